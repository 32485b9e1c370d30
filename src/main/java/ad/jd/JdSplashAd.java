/*
 * Loads a splash ad with JadSplash as soon as the object is constructed and places the rendered
 * view into the given container when showAd is called. The constructor always runs initJd and
 * marks the app id in HlAdClient.initSuccessMap, then builds the placement params and starts
 * loading with this object as the JadListener. Load and render failures are reported and passed to
 * SplashAdCallback.onAdFailed. A successful render is stored and accepted only if the SDK price
 * meets the bean's minimum. showAd has to follow onAdReady, because without a rendered view it
 * just reports the ad as closed.
 */
package ad.jd;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.hling.core.ad.common.AdBean;
import com.hling.core.common.util.TimeUtil;
import com.hling.core.common.utils.MyUtils;
import com.hling.sdk.HlAdClient;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.splash.JadSplash;
import com.jd.ad.sdk.work.JadPlacementParams;

import ads.mediation.core.platform.SplashAd2;
import ads.mediation.core.platform.SplashAdCallback;
import app.ads.init.AdReporter;
import app.ads.init.AdSdkInitializer;

public final class JdSplashAd implements SplashAd2, JadListener {

    private ViewGroup container;
    private JadPlacementParams params;
    private View splashView;
    private SplashAdCallback callback;
    private AdBean adBean;
    private JadSplash splashAd;
    /**
     * Makes onAdExposure reach the callback once per showAd; showAd sets it back to true.
     */
    private boolean awaitingExposure = true;
    private boolean clicked = false;

    public JdSplashAd(
            Activity context,
            AdBean bean,
            ViewGroup container,
            SplashAdCallback callback
    ) {
        this.callback = callback;
        this.container = container;
        adBean = bean;
        try {
            AdSdkInitializer.initJd(bean.appId);
            HlAdClient.initSuccessMap.put(bean.appId, true);
        } catch (Exception e) {
            //sdk初始化异常
            e.printStackTrace();
        }
        int screenWidthDip = MyUtils.getScreenWidthDip(context);
        // Height is width divided by 0.5, i.e. twice the width: a 360 dip wide screen gives 720.
        params = new JadPlacementParams.Builder().setPlacementId(bean.placementId)
                .setSize(screenWidthDip, screenWidthDip / 0.5f)
                .setSplashAdClickAreaType(0)
                .setSkipTime(5) //倒计时
                .build();
        // Loading starts inside the constructor, so listener callbacks can arrive before any
        // showAd call.
        splashAd = new JadSplash(context, params, this);
        splashAd.loadAd();
    }

    @Override
    public final void onAdClicked() {
        if (!clicked) {
            clicked = true;
            callback.onAdClick(adBean);
        }
    }

    @Override
    public final void onAdDismissed() {
        callback.onCloseAd();
    }

    @Override
    public final void onAdExposure() {
        if (awaitingExposure) {
            awaitingExposure = false;
            callback.onAdExposure(adBean);
        }
    }

    @Override
    public final void onAdLoadFailed(int code, String msg) {
        String errMsg = "jdSplash:" +
                " errorTime==" + TimeUtil.currentTime() + "==errorMsg:" + msg + "==errorCode==" + code;
        AdReporter.getInstance();
        AdReporter.report(adBean, "error", "", AdReporter.getInstance().getPosition(), errMsg);
        callback.onAdFailed(msg, code, "sdk_jzt", adBean);
    }

    @Override
    public final void onAdLoadSuccess() {
        // Price is only logged here; the floor check waits for onAdRenderSuccess.
        final int jdPrice = splashAd.getJadExtra().getPrice();
        Log.e("11111", "===price1111===" + jdPrice + "===bean.minPrice====" + adBean.minPrice);
    }

    @Override
    public final void onAdRenderFailed(int code, String msg) {
        String errMsg = "jdSplash:" +
                " errorTime==" + TimeUtil.currentTime() + "==errorMsg:" + msg + "==errorCode==" + code;
        AdReporter.getInstance();
        AdReporter.report(adBean, "error", "", AdReporter.getInstance().getPosition(), errMsg);
        callback.onAdFailed(msg, code, "sdk_jzt", adBean);
    }

    @Override
    public final void onAdRenderSuccess(View view) {
        // Stored before the price check; showAd adds whichever view was rendered last.
        splashView = view;
        final int jdPrice = splashAd.getJadExtra().getPrice();
        Log.e("11111", "===price===" + jdPrice + "===bean.minPrice====" + adBean.minPrice);
        // Inclusive floor: minPrice 30 with price 30 is ready, while price 29 fails with code 102.
        if (adBean.minPrice <= jdPrice) {
            //广告渲染成功
            callback.onAdReady(adBean, "sdk_jzt");
        } else {
            callback.onAdFailed("jdSplash:价格低" + adBean.minPrice + "===jdPrice===" + jdPrice, 102, "sdk_jzt", adBean);
        }
    }

    @Override
    public final void showAd() {
        // Reset so the new display reports its own first click and exposure.
        clicked = false;
        awaitingExposure = true;
        if (container != null && splashView != null) {
            container.addView(splashView);
        } else {
            // With no container or no rendered view there is nothing to show, so the ad is
            // reported closed instead.
            callback.onCloseAd();
        }
    }
}
