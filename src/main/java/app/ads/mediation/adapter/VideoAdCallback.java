package app.ads.mediation.adapter;

import com.hling.core.common.util.AdInfo;

/** Video events of a native ad. */
public interface VideoAdCallback {
    void onVideoReady(int durationMs);

    void onVideoStart(AdInfo adInfo);

    void onVideoComplete(AdInfo adInfo);
}
