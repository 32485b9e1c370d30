// Stand-in for the UBiX ad SDK (com.ubix): feed ad load listener.
package com.ubix.view.feed;

public interface UbixFeedLoadListener {
    void loadSucess(IUbixFeedAd ad);

    void onFailure(int code, String msg);
}
