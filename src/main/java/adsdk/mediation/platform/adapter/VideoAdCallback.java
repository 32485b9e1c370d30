package adsdk.mediation.platform.adapter;

import com.hling.core.data.model.AdSlot;

/** Video events of a native ad. */
public interface VideoAdCallback {
    void onVideoReady(int durationMs);

    void onVideoStart(AdSlot adSlot);

    void onVideoPause();

    void onVideoComplete(AdSlot adSlot);

    void onVideoError(int code, String msg);
}
