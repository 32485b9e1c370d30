/*
 * Loads and shows a Baidu express interstitial and relays its events to the caller's listener.
 * loadAd keeps the listener, builds a new ExpressInterstitialAd for the placement id and hands off
 * to prepare. prepare initializes the Baidu config when UbixInitConfig.initBaidu is false,
 * attaches the callback bridge, sets the app sid under the same flag and starts the load. show
 * displays the ad afterwards, so loadAd must come first. prepare dereferences expressAd, so
 * calling it before loadAd throws a NullPointerException.
 */
package com.solnotec.baidu;

import android.app.Activity;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.ubix.util.AndroidUtils;
import com.solnotec.UbixInitConfig;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.IInnerEventListener;
import com.solnotec.adadapter.template.interstitial.InterstitialAdapter;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

/**
 * Interstitial adapter that wraps Baidu's ExpressInterstitialAd and forwards its callbacks to the
 * IInnerEventListener passed to loadAd.
 */
public class BaiduInterstitialAdapter extends InterstitialAdapter {

    /**
     * Replaced on every loadAd, so show acts on the ad from the latest load; it stays null until
     * the first load, which show checks.
     */
    private ExpressInterstitialAd expressAd = null;
    /**
     * Listener the Baidu callbacks report to; each callback checks it for null before forwarding.
     */
    private IInnerEventListener listener2 = null;

    private String logTag = logPrefix + "baidu";

    @Override
    public void loadAd(Activity activity, SdkConfig config, UniteAdParams adParams, IInnerEventListener listener) {
        super.loadAd(activity, config, adParams, listener);

        // Stored before prepare runs, so callbacks fired during the load already find the
        // listener.
        this.listener2 = listener;
        expressAd = new ExpressInterstitialAd(activity, adParams.placementId);
        prepare(config, adParams.placementId);
    }

    @Override
    public void prepare(SdkConfig config, String blockId) {
        super.prepare(config, blockId);

        // BDAdConfig is built and initialized here only when UbixInitConfig.initBaidu is false. It
        // reads the activity field and passes dialog type 0, animation style 0 and HTTPS off.
        if (!UbixInitConfig.initBaidu) {
            BDAdConfig adConfig = new BDAdConfig.Builder()
                    .setAppName(AndroidUtils.getAppName())
                    .setAppsid(BaiduInit.appSid)
                    .setDialogParams(new BDDialogParams.Builder()
                            .setDlDialogType(0)
                            .setDlDialogAnimStyle(0)
                            .build())
                    .setHttps(false)
                    .build(activity);
            adConfig.init();
        }
        // Attached before load() so no load callback is missed. Loaded maps to onAdLoadSuccess
        // with the config passed to prepare, close to onAdDismiss, exposure to onAdExposure and
        // click to onAdClicked.
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onADLoaded() {
                logDebug(logTag, "onADLoaded");
                if (listener2 != null) {
                    listener2.onAdLoadSuccess(config);
                }
            }

            @Override
            public void onAdFailed(int i, String s) {
                logDebug(logTag, "onAdFailed");
                if (listener2 != null) {
                    listener2.onError(new ErrorInfo(i, s, config, "dataError"));
                }
            }

            @Override
            public void onAdClose() {
                logDebug(logTag, "onAdClose");
                if (listener2 != null) {
                    listener2.onAdDismiss();
                }
            }

            @Override
            public void onADExposed() {
                logDebug(logTag, "onADExposed");
                if (listener2 != null) {
                    listener2.onAdExposure();
                }
            }

            // Only logged, so a failed exposure reaches the listener as neither an error nor an
            // exposure.
            @Override
            public void onADExposureFailed() {
                logDebug(logTag, "onADExposureFailed");
            }

            @Override
            public void onAdClick() {
                logDebug(logTag, "onAdClick");
                if (listener2 != null) {
                    listener2.onAdClicked();
                }
            }

            // The cache, landing page and video download events below are only logged.
            @Override
            public void onAdCacheSuccess() {
                logDebug(logTag, "onAdCacheSuccess");
            }

            @Override
            public void onAdCacheFailed() {
                logDebug(logTag, "onAdCacheFailed");
            }

            @Override
            public void onLpClosed() {
                logDebug(logTag, "onLpClosed");
            }

            // No fill is reported exactly like onAdFailed, with the SDK's code and message and the
            // "dataError" type.
            @Override
            public void onNoAd(int i, String s) {
                logDebug(logTag, "onNoAd");
                if (listener2 != null) {
                    listener2.onError(new ErrorInfo(i, s, config, "dataError"));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                logDebug(logTag, "onVideoDownloadSuccess");
            }

            @Override
            public void onVideoDownloadFailed() {
                logDebug(logTag, "onVideoDownloadFailed");
            }
        });
        // The app sid is set only when UbixInitConfig.initBaidu is false. Any Throwable is swallowed so
        // that the load below still runs.
        try {
            if (!UbixInitConfig.initBaidu) {
                logDebug(logTag, "setAppSid " + BaiduInit.appSid);
                expressAd.setAppSid(BaiduInit.appSid);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        expressAd.load();
    }


    @Override
    public void show() {
        super.show();
        // Shows only with a live activity and an ad; otherwise the call does nothing and reports
        // nothing.
        if (activity != null && !activity.isFinishing() && expressAd != null) {
            expressAd.show();
        }
    }
}
