package ads.mediation.core.platform;

import com.hling.core.ad.common.AdBean;

/** What a splash adapter tells its owner. */
public interface SplashAdCallback {
    void onAdReady(AdBean adBean, String source);

    void onAdFailed(String msg, int code, String source, AdBean adBean);

    void onAdClick(AdBean adBean);

    void onAdExposure(AdBean adBean);

    void onCloseAd();
}
