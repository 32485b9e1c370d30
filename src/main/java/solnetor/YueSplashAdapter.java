/*
 * Wraps a Yue splash ad behind the SplashAd2 interface. The constructor does all the setup: it
 * initialises the SDK once per appId through HlAdClient.initSuccessMap, then builds full-screen
 * parameters and starts loading straight away. showSplash later renders the loaded ad into the
 * container given at construction. Each SDK callback is mapped onto SplashAdCallback, and a load
 * timeout and a dismiss both end in onCloseAd. The exposure and click flags are never reset,
 * because each instance loads only once.
 */
package solnetor;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.hling.core.common.util.AdInfo;
import com.hling.core.common.util.TimeUtil;
import com.hling.sdk.HlAdClient;
import com.yuemediation.yuead.adapter.AdParam;
import com.yuemediation.yuead.adapter.INative.IYueSplashListener;
import com.yuemediation.yuead.adapter.INative.YueSplashAd;
import com.yuemediation.yuead.adbase.YueAdUtil;

import app.ads.mediation.adapter.SplashAd2;
import app.ads.mediation.adapter.SplashAdCallback;
import app.ads.init.AdReporter;
import app.ads.init.AdSdkInitializer;

public final class YueSplashAdapter implements SplashAd2, IYueSplashListener {

    private Activity activity;
    private SplashAdCallback splashListener;
    private ViewGroup mContainer;
    private AdInfo adInfo;

    private boolean pendingExposure = true;
    private boolean clicked = false;
    private YueSplashAd splashAd;

    public YueSplashAdapter(Activity adc, AdInfo ad, ViewGroup parent, SplashAdCallback entry) {
        this.activity = adc;
        this.splashListener = entry;
        mContainer = parent;
        adInfo = ad;

        Log.e("11111", "===startTime222===" + System.currentTimeMillis());
        // 初始化SDK
        Boolean init = HlAdClient.initSuccessMap.get(adInfo.appId);
        // If initYue throws, the map entry is not set, so a later adapter retries the
        // initialisation.
        if (init == null || !init) {
            try {
                AdSdkInitializer.initYue(adc, adInfo.appId, adInfo.appKey);
                HlAdClient.initSuccessMap.put(ad.appId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Asks for an ad the size of the screen, with a load timeout of 5 * 1000 = 5000 ms.
        AdParam.Builder builder = new AdParam.Builder()
                .setHight(AdInfo.getScreenHeight()).setWidth(AdInfo.getScreenWidth()).setLoadAdTimeOut(5 * 1000).setSlotId(adInfo.slotId);
        AdParam adParam = builder.build();
        splashAd = YueAdUtil.getAdManager().createSplashAd();
        // Loading starts while the adapter is still being built, so callbacks can reach
        // splashListener at any point after this.
        splashAd.load(activity, adParam, this);
    }

    @Override
    public void showSplash() {
        // No null check is needed because splashAd is always assigned in the constructor.
        splashAd.show(activity, mContainer);
    }

    @Override
    public void onAdLoadTimeout() {
        // A timeout is reported as a close, not as a failure, so the caller gets onCloseAd and no
        // onAdFailed.
        splashListener.onCloseAd();
    }

    /**
     * Deeplink results are ignored.
     */
    @Override
    public void onDeeplinkCallback(boolean state) {

    }

    /**
     * Download confirmation is ignored.
     */
    @Override
    public void onDownloadConfirm(Context ctx) {

    }

    @Override
    public void onNoAdError(String error) {
        Log.e("11111", "===startTime555===" + System.currentTimeMillis());
        String message = "ymSplash: errorTime==" + TimeUtil.currentTime() + "==errorMsg:" + error;

        // The splash error report passes getPosition(), whereas the reward adapters pass
        // getAdActionTime().
        AdReporter.report(adInfo, "error", "", AdReporter.getInstance().getPosition(), message);

        // The code is always 0, and the error text is prefixed with "ym:".
        splashListener.onAdFailed("ym:" + error, 0, "sdk_solnetor", adInfo);
    }

    @Override
    public void onAdClick() {
        // Only the first click of this instance is forwarded.
        if (!clicked) {
            clicked = true;
            splashListener.onAdClick(adInfo);
        }
    }

    @Override
    public void onAdShow() {
        // One exposure per instance, since this flag is never set back to true.
        if (pendingExposure) {
            pendingExposure = false;
            splashListener.onAdExposure(adInfo);
        }
    }

    @Override
    public void onAdDismiss() {
        splashListener.onCloseAd();
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        // isTimeout is ignored, so a load is reported as loaded whatever its value.
        splashListener.onAdLoaded(adInfo, "sdk_solnetor");
    }
}
