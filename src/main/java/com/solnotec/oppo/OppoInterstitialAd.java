/*
 * Wraps an OPPO InterstitialAd so that its SDK callbacks reach the mediation IInnerEventListener.
 * loadAd builds the ad for the config's slot and attaches a listener that turns click, close,
 * failure, ready and show into onAdClicked, onAdDismiss, onError, onAdLoadSuccess and
 * onAdExposure, then starts the load. show needs both the inherited activity and the ad from the
 * latest loadAd, and it skips display while the activity is finishing.
 */
package com.solnotec.oppo;

import android.app.Activity;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.IInnerEventListener;
import com.solnotec.adadapter.template.interstitial.InterstitialAdapter;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

/**
 * Adapts the OPPO interstitial ad to the mediation event listener. show does nothing until loadAd
 * has created interstitialAd.
 */
public class OppoInterstitialAd extends InterstitialAdapter {
    /**
     * Built once from the inherited logPrefix when the object is created, so a later change to
     * logPrefix does not reach this tag.
     */
    private String logTag = logPrefix + "_OPPO    ";
    private InterstitialAd interstitialAd;

    @Override
    public void loadAd(Activity activity, SdkConfig config, UniteAdParams adSlot, IInnerEventListener eventListener) {
        super.loadAd(activity, config, adSlot, eventListener);
        // Each loadAd call replaces any earlier ad, so show always acts on the most recent load.
        interstitialAd = new InterstitialAd(activity, config.getSlotId());
        // Each SDK callback is forwarded only when the eventListener passed to loadAd is non-null.
        interstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdClick() {
                logDebug(logTag, "onAdClick");
                if (eventListener != null)
                    eventListener.onAdClicked();
            }

            @Override
            public void onAdClose() {
                logDebug(logTag, "onAdClose");
                if (eventListener != null)
                    eventListener.onAdDismiss();
            }

            @Override
            public void onAdFailed(int code, String s) {
                logDebug(logTag, "onAdFailed code:" + code + " msg:" + s);
                // The SDK's code and message pass through unchanged and are tagged "dataError"
                // along with the config.
                if (eventListener != null)
                    eventListener.onError(new ErrorInfo(code, s, config, "dataError"));
            }

            @Override
            public void onAdFailed(String s) {
                logDebug(logTag, "onAdFailed");
            }

            @Override
            public void onAdReady() {
                logDebug(logTag, "onAdReady");
                if (eventListener != null)
                    eventListener.onAdLoadSuccess(config);
            }

            @Override
            public void onAdShow() {
                logDebug(logTag, "onAdShow");
                if (eventListener != null)
                    eventListener.onAdExposure();
            }

        });
        // The listener is attached before loading starts, so the ready or failure result of this
        // load reaches it.
        interstitialAd.loadAd();
    }

    @Override
    public void show() {
        super.show();
        if (activity != null && !activity.isFinishing() && interstitialAd != null)
            interstitialAd.showAd();

    }
}
