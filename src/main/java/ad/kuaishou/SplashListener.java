/*
 * Turns Kuaishou splash interaction callbacks into SplashAdCallback events for one SplashAdapter,
 * reading and writing that adapter's listener, flags and AdInfo directly. Clicks and show starts
 * are passed on once each until showSplash resets the owner's flags. Show errors are reported and
 * forwarded as failures. The end of the show and a skip both produce onCloseAd, and a skip also
 * sends an ad_close report.
 */
package ad.kuaishou;

import com.hling.core.common.util.LogUtil;
import com.hling.core.common.util.TimeUtil;
import com.kwad.sdk.api.KsSplashScreenAd;

import app.ads.init.AdReporter;

final class SplashListener
        implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    private SplashAdapter owner;

    SplashListener(SplashAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        LogUtil.log("onADClicked :");
        if (!owner.clicked) {
            owner.clicked = true;
            owner.listener.onAdClick(owner.adInfo);
        }

    }

    @Override
    public void onAdShowError(int code, String msg) {
        String errorLog = "ksSplash: errorTime==" + TimeUtil.currentTime() + "==errorMsg:" + msg + "==errorCode==" + code;
        AdReporter.getInstance();
        AdReporter.report(owner.adInfo, "error", "", AdReporter.getInstance().getPosition(), errorLog);
        // Show errors use the same "ks:" message prefix and SDK code as load errors in
        // SplashAdapter.
        owner.listener.onAdFailed("ks:" + msg, code,"sdk_kuaishou" , owner.adInfo);
    }

    @Override
    public void onAdShowStart() {
        LogUtil.log("onADExposure :");
        if (owner.exposurePending) {
            owner.exposurePending = false;
            owner.listener.onAdExposure(owner.adInfo);
        }
    }

    @Override
    public void onAdShowEnd() {
        LogUtil.log("onADDismissed :");
        owner.listener.onCloseAd();
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public void onDownloadTipsDialogCancel() {
    }

    @Override
    public void onSkippedAd() {
        owner.listener.onCloseAd();
        AdReporter.getInstance();
        // The ad_close report follows the close callback and uses AdReporter's position value.
        AdReporter.report(owner.adInfo, "report", "ad_close", AdReporter.getInstance().getPosition());
    }
}
