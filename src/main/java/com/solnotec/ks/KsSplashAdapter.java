/*
 * Loads and shows a KsAdSDK full-screen splash ad. The first time, start2 initializes the SDK on a
 * new background thread and loads from that thread; once the SDK is initialized, it loads straight
 * away. loadSplashAd stores the returned ad and lets the base class judge the result through
 * handleLoadResult. When biddingEnabled is set and adLoaded is true, it calls onShow itself.
 * onShow asks the ad for its view, places it in the container and maps the ad's show, click, end
 * and skip callbacks onto the event listener.
 */
package com.solnotec.ks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.splash.SplashAdapter;
import com.solnotec.adadapter.template.splash.SplashEventListener2;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.bean.ExtraBean;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.AdsJsonParser;
import com.solnotec.util.PriceParser;

public class KsSplashAdapter extends SplashAdapter {
    private KsSplashScreenAd splashScreenAd;


    public KsSplashAdapter() {
    }


    /**
     * Nothing is prepared here; all loading starts in start2.
     */
    @Override
    public void loadAd2() {
    }

    @Override
    public void start2(Activity activity, SdkConfig sdkConfig, int timeout, UniteAdParams params, ViewGroup container, SplashEventListener2 splashEventListener) {
        super.start2(activity, sdkConfig, timeout, params, container, splashEventListener);
        logTag = logTag + "_快手    ";
        // startTime is recorded before any init or load work.
        startTime = System.currentTimeMillis();
        boolean bidding = params.isBidding;
        // On the first-time path, prepare runs on the calling thread with the activity, and then
        // init and the load request run on a new thread. Any exception there goes to the
        // splashEventListener argument with code -1. The ext initType is not read on this path.
        if (!KsSdkInitializer.initialized) {
            KsSdkInitializer.prepare(activity);
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        new KsSdkInitializer().init(sdkConfig.getAppId());
                        logDebug(logTag, "-----Thread-placementId" + placementId);
                        loadSplashAd(sdkConfig, bidding);
                    } catch (Exception e) {
                        if (splashEventListener != null) {
                            splashEventListener.onError(new ErrorInfo(-1, e.getMessage(), sdkConfig, "dataError"));
                        }
                    }
                }
            });
            t.start();
        } else {
            logDebug(logTag, "-----loadAd-placementId" + placementId + " appid " + sdkConfig.getAppId());
            ExtraBean extraBean = AdsJsonParser.parseExtra(sdkConfig.getExt());
            // Once the SDK is initialized, an ext initType of 1 forces another init before
            // loading.
            if (extraBean.initType == 1) {
                new KsSdkInitializer().init(sdkConfig.getAppId());
            }
            loadSplashAd(sdkConfig, bidding);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // The view is requested only with a live activity, a container child count equal to slot
        // and a stored ad; otherwise onShow does nothing further.
        if (null != this.activity && !this.activity.isFinishing() && this.container.getChildCount() == this.slot) {
            if (this.splashScreenAd != null) {
                showSplashAd(activity, splashScreenAd, container, listener);
            }
        }
    }


    private void showSplashAd(Activity activity, KsSplashScreenAd splashScreenAd, ViewGroup container, SplashEventListener2 adListener) {
        // Most callbacks report to the adListener argument. Show errors use the listener field
        // instead and also call reportMonitor. The download-tips dialog callbacks do nothing.
        View rootView = splashScreenAd.getView(activity.getBaseContext(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShowError(int i, String extra) {
                logDebug(logTag, "onAdShowError code:" + i + "  extra:" + extra);
                if (listener != null) {
                    listener.onError(new ErrorInfo(i, extra, SdkConfig.Platform.KUAISHOU.name(), "renderError"));
                }
                reportMonitor(SdkConfig.Platform.KUAISHOU.name());
            }

            @Override
            public void onAdClicked() {
                logDebug(logTag, "onAdClicked");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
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
            public void onAdShowStart() {
                logDebug(logTag, "onAdShowStart");
                if (adListener != null) {
                    adListener.onAdExposure();
                }
            }

            // A natural end maps to onAdDismiss while a skip maps to onAdClosed, so the listener
            // tells the two apart by method.
            @Override
            public void onAdShowEnd() {
                logDebug(logTag, "onAdShowEnd");
                if (adListener != null) {
                    adListener.onAdDismiss();
                }
            }

            @Override
            public void onSkippedAd() {
                logDebug(logTag, "onSkippedAd");
                if (adListener != null) {
                    adListener.onAdClosed();
                }

            }
        });
        // addView gives a child without params default ones from the container. That is why
        // getLayoutParams is read after adding, and the params are then widened to fill the
        // container.
        if (rootView != null) {
            container.addView(rootView);
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        } else {
            // A null view is reported as a render error only when both adListener and the listener
            // field are non-null.
            if (null != adListener && listener != null) {
                listener.onError(new ErrorInfo(-1, "没有广告", SdkConfig.Platform.KUAISHOU.name(), "renderError"));
            }
        }
    }

    private void loadSplashAd(SdkConfig sdkConfig, boolean isBidding) {
        // The position id comes from the base class's placementId field, and the mini window is
        // turned off for this scene.
        KsScene scene = new KsScene.Builder(PriceParser.parseLong(placementId)).needShowMiniWindow(false).build();
        logDebug(logTag, "----placementId" + placementId);
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                logDebug(logTag, "onError code：" + code + "  msg:" + msg + " appid:" + sdkConfig.getAppId());
                if (listener != null) {
                    listener.onError(new ErrorInfo(code, msg, sdkConfig, "dataError"));
                }
            }

            @Override
            public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd splashScreenAd) {
                try {
                    // The ad is stored before handleLoadResult and onShow, so a show triggered
                    // from here finds it. Any exception in this block is reported to the listener.
                    KsSplashAdapter.this.splashScreenAd = splashScreenAd;
                    logDebug(logTag, "Success: " + (container.getChildCount() == slot) + " bidPrice: " + sdkConfig.getBidPrice() + " appid:" + sdkConfig.getAppId());
                    // The ad's own eCPM, not the getBidPrice value logged above, goes to
                    // handleLoadResult together with isBidding.
                    long bidPrice = splashScreenAd.getECPM();
                    handleLoadResult(isBidding, sdkConfig, bidPrice);
                    // With biddingEnabled the adapter shows itself right after a successful load;
                    // otherwise the caller triggers onShow.
                    if (biddingEnabled && adLoaded) {
                        onShow();
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onError(new ErrorInfo(-1, e.getMessage(), sdkConfig, "dataError"));
                    }
                }
            }

            // Only logs; success is reported through onSplashScreenAdLoad.
            @Override
            public void onRequestResult(int adNumber) {
                logDebug(logTag, "onRequestResult");
            }
        });
    }
}
