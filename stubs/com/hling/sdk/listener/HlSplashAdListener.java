// Stand-in for the Hling ad SDK (com.hling): splash listener.
package com.hling.sdk.listener;

public interface HlSplashAdListener {
    void onDisplayAd();

    void onClickAd();

    void onAdSkip();

    void onCloseAd();

    void onAdError(String msg, int code);
}
