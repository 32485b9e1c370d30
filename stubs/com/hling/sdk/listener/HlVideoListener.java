// Stand-in for the Hling ad SDK (com.hling): reward video listener.
package com.hling.sdk.listener;

public interface HlVideoListener {
    void onSuccess();

    void onAdShow();

    void onAdClick();

    void onPlayEnd();

    void onAdClose();

    void onAdFailed(String msg, int code);
}
