/*
 * Loads a GDT unified interstitial ad for the configured slot and forwards its callbacks to the
 * listener set up by the base class's loadAd. loadAd has to run before show, since it creates the
 * ad object that show displays. Exposure, click and close become onAdExposure, onAdClicked and
 * onAdDismiss. A no-fill or a failed render reaches the listener as an ErrorInfo of type
 * dataError.
 */
package com.solnotec.gdt;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.IInnerEventListener;
import com.solnotec.adadapter.template.interstitial.InterstitialAdapter;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

public class GdtInterstitialAdapter extends InterstitialAdapter {
    private UnifiedInterstitialAD interstitialAD;
    /**
     * Built when the adapter is constructed, from logPrefix as it stands at that time.
     */
    private String logTag = logPrefix + "_GDT    ";

    @Override
    public void loadAd(Activity activity, SdkConfig config, UniteAdParams adParams, IInnerEventListener eventListener) {
        // The base call runs first; the callbacks below use the listener it provides.
        super.loadAd(activity, config, adParams, eventListener);
        try {
            tag = "------GDTInterstial";
            UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    logDebug(logTag, "onADReceive");
                }

                @Override
                public void onVideoCached() {
                    logDebug(logTag, "onVideoCached");
                }

                @Override
                public void onADExposure() {
                    logDebug(logTag, "onADExposure");
                    // Called without a null check, so listener must already be set before the SDK
                    // reports any event.
                    listener.onAdExposure();
                }

                @Override
                public void onADClicked() {
                    logDebug(logTag, "onADClicked");
                    listener.onAdClicked();
                }

                @Override
                public void onADLeftApplication() {
                    logDebug(logTag, "onADLeftApplication");
                }

                @Override
                public void onNoAD(AdError adError) {
                    logDebug(logTag, "onNoAD");
                    // The SDK's error code and message are passed through unchanged.
                    listener.onError(new ErrorInfo(adError.getErrorCode(), adError.getErrorMsg(), config, "dataError"));
                }

                @Override
                public void onADOpened() {
                    logDebug(logTag, "onADOpened");
                }

                @Override
                public void onADClosed() {
                    logDebug(logTag, "onADClosed");
                    listener.onAdDismiss();
                }

                @Override
                public void onRenderSuccess() {
                    logDebug(logTag, "onRenderSuccess");
                    // Load success is reported only after rendering. onRenderFail reports a load
                    // error to the listener.
                    listener.onAdLoadSuccess(config);
                }

                @Override
                public void onRenderFail() {
                    logDebug(logTag, "onRenderFail");
                    listener.onError(new ErrorInfo(-1, "onRenderFail", config, "dataError"));
                }
            };
            // The slot id comes from config rather than from adParams.
            interstitialAD = new UnifiedInterstitialAD(activity, config.getSlotId(), unifiedInterstitialADListener);
            interstitialAD.loadAD();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        // Shows only while the activity is alive and loadAd has created the ad.
        if (activity != null && !activity.isFinishing()) {
            if (interstitialAD != null) {
                interstitialAD.show();
            }
        }
    }

}
