package app.ads.mediation.adapter;

import com.hling.core.common.util.AdInfo;

/** What a reward video adapter tells its owner. */
public interface AdEventListener {
    void onAdLoaded(String source, AdInfo adInfo);

    void onAdFailed(String msg, int code, String source, AdInfo adInfo);

    void onAdExposure(AdInfo adInfo);

    void onAdClick(AdInfo adInfo);

    void onPlayEnd();

    void onAdClose();
}
