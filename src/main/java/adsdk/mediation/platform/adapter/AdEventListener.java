package adsdk.mediation.platform.adapter;

import com.hling.core.data.model.AdSlot;

/** What a reward video adapter tells its owner. */
public interface AdEventListener {
    void onAdLoaded(String source, AdSlot adSlot);

    void onError(String msg, int code, String source, AdSlot adSlot);

    void onAdShow(AdSlot adSlot);

    void onAdClicked(AdSlot adSlot);

    void onPlayEnd();

    void onAdClose();
}
