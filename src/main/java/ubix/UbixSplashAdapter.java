/*
 * Wraps a Ubix splash ad behind the SplashAd2 interface, and also acts as the SDK's
 * SplashEventListener. The constructor initialises the SDK once per appId through
 * HlAdClient.initSuccessMap, then immediately starts loading a screen-sized splash into the given
 * container. showSplash only tells the manager to show it. The SDK callbacks are forwarded to
 * SplashAdCallback, with exposure and click reported at most once per instance because the flags
 * are never reset.
 */
package ubix;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.hling.core.common.util.AdInfo;
import com.hling.core.common.util.LogUtil;
import com.hling.core.common.util.TimeUtil;
import com.hling.sdk.HlAdClient;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.splash.SplashEventListener;
import com.solnotec.adadapter.template.splash.SplashManger;
import com.solnotec.bean.ErrorInfo;

import app.ads.mediation.adapter.SplashAd2;
import app.ads.mediation.adapter.SplashAdCallback;
import app.ads.init.AdReporter;
import app.ads.init.AdSdkInitializer;

public final class UbixSplashAdapter extends SplashEventListener implements SplashAd2 {

    private Activity activity;
    private SplashAdCallback splashListener;
    private ViewGroup mContainer;
    private AdInfo adInfo;

    private boolean pendingExposure = true;
    private boolean clicked = false;
    private SplashManger splashManager;

    public UbixSplashAdapter(Activity adc, AdInfo ad, ViewGroup parent, SplashAdCallback entry) {
        this.activity = adc;
        splashListener = entry;
        mContainer = parent;
        adInfo = ad;

        Log.e("11111", "===startTime222===" + System.currentTimeMillis());
        // 初始化SDK
        Boolean init = HlAdClient.initSuccessMap.get(adInfo.appId);
        // The map entry is set only after initUbix returns normally, so a failure is retried by
        // the next adapter.
        if (init == null || !init) {
            try {
                AdSdkInitializer.initUbix(adInfo.appId);
                HlAdClient.initSuccessMap.put(adInfo.appId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        UniteAdParams adParams = new UniteAdParams.Builder().setPlacementId(adInfo.slotId)
                .setWidth(AdInfo.getScreenWidth()).setHeight(AdInfo.getScreenHeight()).build();
        splashManager = new SplashManger(activity);
        // The container is handed over at load time, which is why show() takes no view.
        splashManager.loadSplash(adParams, mContainer, this);
    }

    @Override
    public void showSplash() {
        LogUtil.debug("ubix====LoadAndShowAd====");
        // splashManager is always assigned in the constructor, so no null check is needed here.
        splashManager.show();
    }

    @Override
    public void onAdClicked() {
        if (!clicked) {
            clicked = true;
            splashListener.onAdClick(adInfo);
        }
    }

    @Override
    public void onAdDismiss() {
        // Every dismiss becomes onCloseAd.
        splashListener.onCloseAd();
    }

    @Override
    public void onAdExposure() {
        // One exposure per instance, since pendingExposure never returns to true.
        if (pendingExposure) {
            pendingExposure = false;
            LogUtil.debug("ubix" + "====onAdExposure====");
            splashListener.onAdExposure(adInfo);
        }
    }

    @Override
    public void onAdLoadSuccess(String name) {
        LogUtil.debug("ubix" + "====onAdLoadSuccess====" + name);
        // The SDK's name argument is only logged; the listener receives "sdk_ubix".
        splashListener.onAdLoaded(adInfo, "sdk_ubix");
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Log.e("11111", "===startTime555===" + System.currentTimeMillis());
        // The report message records errorInfo.errorType, not errorInfo.code.
        String message = "ubixSplash: errorTime==" + TimeUtil.currentTime() + "==errorMsg:" + errorInfo.errorMsg + "==errorCode==" + errorInfo.errorType;

        AdReporter.report(adInfo, "error", "", AdReporter.getInstance().getPosition(), message);

        // The listener always receives code 1000, whatever errorInfo contains. The SDK's own error
        // type appears only in the report message.
        splashListener.onAdFailed("ubix:" + errorInfo.errorMsg, 1000, "sdk_ubix", adInfo);
    }
}
