/*
 * Adapts a Kuaishou splash ad to the SplashAd2 contract. Construction initialises the SDK, builds
 * a scene from the position id and at once asks for a splash ad, with this object as the load
 * listener. A loaded ad yields a View built with a SplashListener, which reads and updates this
 * adapter's package-visible listener, flags and AdInfo. showSplash then puts that view into the
 * caller's container, so it has an effect only after onSplashScreenAdLoad has stored the view.
 */
package ad.kuaishou;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.hling.core.common.util.AdInfo;
import com.hling.core.common.util.TimeUtil;
import com.hling.sdk.HlAdClient;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import app.ads.init.AdReporter;
import app.ads.init.AdSdkInitializer;

import app.ads.mediation.adapter.SplashAd2;
import app.ads.mediation.adapter.SplashAdCallback;

public final class SplashAdapter implements SplashAd2, KsLoadManager.SplashScreenAdListener {
    SplashAdCallback listener;
    private Activity activity;
    private ViewGroup container;
    /**
     * Package-visible so SplashListener can clear it on the first show start; showSplash sets it
     * again when it places the view.
     */
    boolean exposurePending = true;
    /**
     * Package-visible so SplashListener can set it on the first click; showSplash clears it again.
     */
    boolean clicked = false;
    private long presentedAt;
    private View adView;
    private KsScene scene;
    AdInfo adInfo;

    public SplashAdapter(
            Activity activity,
            AdInfo adInfo,
            ViewGroup container,
            SplashAdCallback listener) {
        this.activity = activity;
        this.listener = listener;
        this.container = container;
        this.adInfo = adInfo;
        try {
            AdSdkInitializer.initKuaishou(adInfo.appId);
            HlAdClient.initSuccessMap.put(adInfo.appId, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        scene =
                new KsScene.Builder(Long.parseLong(adInfo.posId))
                        .build();
        // Loading starts inside the constructor, so load callbacks can reach the listener passed
        // in as soon as the SDK answers; a missing load manager fails at once with code 100.
        KsLoadManager mLoadManager = KsAdSDK.getLoadManager();
        if (mLoadManager != null) {
            mLoadManager.loadSplashScreenAd(scene, this);
        } else {
            this.listener.onAdFailed("ks:初始化失败", 100,"sdk_kuaishou" , this.adInfo);
        }
    }

    @Override
    public void showSplash() {
        // Recorded even when there is no view to place.
        presentedAt = System.currentTimeMillis();

        // Reset the exposure and click gates for this show
        if (null != scene && null != adView) {
            exposurePending = true;
            clicked = false;

            // Clearing the container first leaves the ad view as its only child, sized to fill it
            // in both dimensions.
            container.removeAllViews();
            adView.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            container.addView(adView);
        }
    }

    @Override
    public void onError(int code, String msg) {
        String errorLog = "ksSplash: errorTime==" + TimeUtil.currentTime() + "==errorMsg:" + msg + "==errorCode==" + code;
        AdReporter.getInstance();
        // Load errors are reported with AdReporter's position value and forwarded with a "ks:"
        // prefix and the SDK code.
        AdReporter.report(adInfo, "error", "", AdReporter.getInstance().getPosition(), errorLog);
        listener.onAdFailed("ks:" + msg, code,"sdk_kuaishou" , adInfo);
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
        if (splashScreenAd != null) {
            // The view is only built here; it is added to the container by showSplash.
            adView = splashScreenAd.getView(activity, new SplashListener(this));

            listener.onAdLoaded(adInfo,"sdk_kuaishou" );
        } else {
            listener.onAdFailed("ks:ksSplashScreenAd=null", 0,"sdk_kuaishou" , adInfo);
        }
    }

    @Override
    public void onRequestResult(int i) {
    }
}
