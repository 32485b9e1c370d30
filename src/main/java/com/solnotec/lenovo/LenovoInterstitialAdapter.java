/*
 * Builds one Lenovo QcInterstitial per loadAd, starts its load, and lets show() display the
 * instance built last. SDK events are logged and mapped onto IInnerEventListener calls: receive
 * becomes load success, exposure stays exposure, click stays click, close becomes dismiss, and an
 * error becomes an ErrorInfo tagged dataError.
 */
package com.solnotec.lenovo;

import android.app.Activity;

import com.lenovo.sdk.open.QcError;
import com.lenovo.sdk.open.QcInterActionListener;
import com.lenovo.sdk.open.QcInterstitial;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.IInnerEventListener;
import com.solnotec.adadapter.template.interstitial.InterstitialAdapter;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

/**
 * Interstitial adapter over QcInterstitial. SDK callbacks are forwarded to the listener saved
 * during loadAd.
 */
public class LenovoInterstitialAdapter extends InterstitialAdapter {
    /**
     * Replaced on every loadAd, after which this class keeps no reference to the previous
     * instance.
     */
    private QcInterstitial interstitial;
    private IInnerEventListener listener3;

    @Override
    public void loadAd(Activity activity2, SdkConfig sdkConfig, UniteAdParams adParams, IInnerEventListener listener2) {
        super.loadAd(activity2, sdkConfig, adParams, listener2);
        // Callbacks read this field when they fire, so a later loadAd redirects events from earlier
        // ads to the newest listener.
        listener3 = listener2;
        logPrefix = logPrefix + "_lenovo    ";
        interstitial = new QcInterstitial(activity2, sdkConfig.getSlotId(), new QcInterActionListener() {
            @Override
            public void onClicked() {
                logDebug(logPrefix, "onClicked ");
                if (listener3 != null) {
                    listener3.onAdClicked();
                }
            }

            @Override
            public void onClosed() {
                logDebug(logPrefix, "onClosed ");
                if (listener3 != null) {
                    listener3.onAdDismiss();
                }
            }

            @Override
            public void onError(QcError qcError) {
                logDebug(logPrefix, "onError code " + qcError.getErrorCode() + " msg:" + qcError.getErrorMessage());
                if (listener3 != null) {
                    // The SDK's error code and message pass through unchanged, wrapped with the
                    // current config.
                    listener3.onError(new ErrorInfo(qcError.getErrorCode(), qcError.getErrorMessage(), sdkConfig, "dataError"));
                }
            }

            @Override
            public void onExposure() {
                logDebug(logPrefix, "onExposure ");
                if (listener3 != null) {
                    listener3.onAdExposure();
                }
            }

            @Override
            public void onReceive() {
                logDebug(logPrefix, "onReceive ");
                if (listener3 != null) {
                    listener3.onAdLoadSuccess(sdkConfig);
                }
            }
        });
        // The outcome of load arrives through the listener above, as onReceive or onError.
        interstitial.load();
    }

    @Override
    public void show() {
        super.show();
        // Calling show() before any loadAd does nothing beyond super.show().
        if (interstitial != null) {
            interstitial.show();
        }
    }
}
