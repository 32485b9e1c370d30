/*
 * Builds an OPPO HotSplashAd for the config's slot when start2 runs, using a fetch timeout of 5000
 * and the preload page enabled, and relays its callbacks to SplashEventListener2. A ready ad
 * reports load success with the config's bid price. A failure becomes onError tagged "dataError".
 * Show, click and dismiss map to exposure, clicked and dismiss. onShow displays the stored ad on
 * the inherited activity, and it does nothing until start2 has created the ad.
 */
package com.solnotec.oppo;

import android.app.Activity;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.ad.HotSplashAd;
import com.heytap.msp.mobad.api.listener.IHotSplashListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.splash.SplashAdapter;
import com.solnotec.adadapter.template.splash.SplashEventListener2;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

/**
 * OPPO hot splash adapter. The ad is built in start2 and displayed by onShow().
 */
public class OppoSplashAd extends SplashAdapter {
    /**
     * Set by start2 and read by onShow, so start2 must run first for a display to happen.
     */
    HotSplashAd splashAd;

    @Override
    public void loadAd2() {

    }

    @Override
    public void start2(Activity activity, SdkConfig config, int containerId, UniteAdParams adSlot, ViewGroup viewGroup, SplashEventListener2 splashListener) {
        super.start2(activity, config, containerId, adSlot, viewGroup, splashListener);
        logTag += "_oppo    ";
        // Together with the earlier start2 suffix, each start2 call appends "_oppo" to logTag
        // again.
        SplashAdParams splashAdParams = new SplashAdParams.Builder().setFetchTimeout(5000L).setShowPreLoadPage(true).build();
        splashAd = new HotSplashAd(activity, config.getSlotId(), new IHotSplashListener() {
            @Override
            public void onAdShow(String s) {
                logDebug(logTag, " onAdShow");
                splashListener.onAdExposure();
            }

            @Override
            public void onAdFailed(int i, String s) {
                logDebug(logTag, " onAdFailed" + s);
                splashListener.onError(new ErrorInfo(i, s, config, "dataError"));
            }

            @Override
            public void onAdReady() {
                logDebug(logTag, " onAdReady " + (splashListener != null));
                if (splashListener != null) {
                    // The reported price comes from config.getBidPrice(), not from the SDK.
                    splashListener.onAdLoadSuccess(config, config.getBidPrice());
                }
            }

            @Override
            public void onAdClick() {
                logDebug(logTag, " onAdClick");
                splashListener.onAdClicked();
            }

            @Override
            public void onAdDismissed() {
                logDebug(logTag, " onAdDismissed");
                if (splashListener != null) {
                    splashListener.onAdDismiss();
                }
            }
        }, splashAdParams);
    }

    @Override
    public void onShow() {
        // The base onShow runs before the SDK display call.
        super.onShow();
        logDebug(logTag, "---show");
        if (splashAd != null) {
            splashAd.showAd(activity);
        }
    }
}
