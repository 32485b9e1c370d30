package adsdk.mediation.platform.adapter;

import com.hling.core.data.model.AdSlot;

/** What a splash adapter tells its owner. */
public interface SplashAdCallback {
    void onAdLoaded(AdSlot adSlot, String source);

    void onError(String msg, int code, String source, AdSlot adSlot);

    void onAdClicked(AdSlot adSlot);

    void onAdShow(AdSlot adSlot);

    void onCloseAd();
}
