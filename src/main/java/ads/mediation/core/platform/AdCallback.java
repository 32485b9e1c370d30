package ads.mediation.core.platform;

import android.view.View;

import com.hling.core.ad.common.AdBean;

/**
 * What a native ad adapter tells its owner. onAdReady hands over the ad view; showTime is how long
 * to show it in ms (0 for a video ad).
 */
public interface AdCallback {
    void onAdReady(View view, String source, AdBean adBean, int showTime);

    void onAdFailed(String msg, int code, String source, AdBean adBean);

    void onAdClick(View view, AdBean adBean);

    void onAdExposure(View view, AdBean adBean);

    void onADClose(View view);
}
