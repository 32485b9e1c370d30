package app.ads.mediation.adapter;

import android.view.View;

import com.hling.core.common.util.AdInfo;

/**
 * What a native ad adapter tells its owner. onAdReady hands over the ad view; showTime is how long
 * to show it in ms (0 for a video ad, which ends by itself).
 */
public interface AdCallback {
    void onAdReady(View view, String source, AdInfo adInfo, int showTime);

    void onAdFailed(String msg, int code, String source, AdInfo adInfo);

    void onAdClick(View view, AdInfo adInfo);

    void onAdExposure(View view, AdInfo adInfo);
}
