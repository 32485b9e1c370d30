// Stand-in for the OPPO (heytap) ad SDK (com.heytap.msp.mobad.api): interstitial callbacks.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdReady();

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
