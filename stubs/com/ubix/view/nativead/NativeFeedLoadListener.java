// Stand-in for the UBiX ad SDK (com.ubix): self-rendered ad load listener.
package com.ubix.view.nativead;

public interface NativeFeedLoadListener {
    void onLoadSuccess(IUbixNativeFeedAd ad);

    void onFailure(int code, String msg);
}
