package app.ads.mediation.adapter;

import com.hling.core.common.util.AdInfo;

/** What a splash adapter tells its owner; source names the network, e.g. "sdk_kuaishou". */
public interface SplashAdCallback {
    void onAdLoaded(AdInfo adInfo, String source);

    void onAdFailed(String msg, int code, String source, AdInfo adInfo);

    void onAdClick(AdInfo adInfo);

    void onAdExposure(AdInfo adInfo);

    void onCloseAd();
}
