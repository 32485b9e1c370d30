// Stand-in for the UBiX ad SDK (com.ubix): feed ad event listener.
package com.ubix.view.feed;

public interface UbixFeedActionListener {
    void onAdShow();

    void onAdItemClick();

    void onAdClosed();
}
