/*
 * Adapts the UMN splash ad to the SDK's SplashAdapter flow. start2 calls the base start2 first,
 * appends a suffix to the log tag, then loads an ad sized from the params. Each UMN listener event
 * is forwarded to the SplashEventListener2, and errors are wrapped as ErrorInfo marked dataError
 * for load failures or renderError for show failures. onShow displays the current ad in the
 * container, and loadAd2 destroys the current ad.
 */
package com.solnotec.ubix2;

import android.app.Activity;
import android.view.ViewGroup;

import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.splash.SplashAdapter;
import com.solnotec.adadapter.template.splash.SplashEventListener2;
import com.solnotec.bean.AdConstant.ErrorType;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;
import com.ubixnow.adtype.splash.api.UMNSplashAd;
import com.ubixnow.adtype.splash.api.UMNSplashInfo;
import com.ubixnow.adtype.splash.api.UMNSplashListener;
import com.ubixnow.adtype.splash.api.UMNSplashParams;
import com.ubixnow.core.api.UMNError;

public class Ubix2SplashAdapter extends SplashAdapter {
    /**
     * The most recently created ad; each loadSplash call replaces it.
     */
    private UMNSplashAd splashAd;

    private void loadSplash(SdkConfig config, UniteAdParams params, SplashEventListener2 splashListener) {
        UMNSplashParams bdSplashParams = new UMNSplashParams.Builder()
                .setSlotId(config.getSlotId())
                .setSplashHeight(params.height)
                .setSplashWidth(params.width).build();
        UMNSplashListener adListener = new UMNSplashListener() {
            @Override
            public void onAdClicked() {
                logDebug(logTag, "onAdClicked");
                if (splashListener != null) {
                    splashListener.onAdClicked();
                }
            }

            @Override
            public void onAdDismiss(boolean b) {
                logDebug(logTag, "onAdDismiss");
                if (splashListener != null) {
                    splashListener.onAdDismiss();
                }
            }

            @Override
            public void onAdExposure() {
                logDebug(logTag, "onAdExposure");
                if (splashListener != null) {
                    splashListener.onAdExposure();
                }
            }

            @Override
            public void onAdLoadSuccess(UMNSplashInfo umnSplashInfo) {
                logDebug(logTag, "onAdLoadSuccess");
                if (splashListener != null) {
                    splashListener.onAdLoadSuccess(config, 0L);
                }
            }

            @Override
            public void onError(UMNError error) {
                logDebug(logTag, "onError");
                if (splashListener != null && error != null) {
                    // A code that is null or not a decimal integer falls back to -1. For example,
                    // "1001" gives 1001 and "E12" gives -1.
                    int errorCode = -1;
                    try {
                        errorCode = Integer.parseInt(error.code);
                    } catch (Exception e) {
                    }
                    // Error events that arrive with a null error are dropped and not forwarded.
                    splashListener.onError(new ErrorInfo(errorCode, error.msg, config, ErrorType.dataError));
                }
            }

            @Override
            public void showError(UMNError error) {
                logDebug(logTag, "showError");
                if (splashListener != null && error != null) {
                    int errorCode = -1;
                    try {
                        errorCode = Integer.parseInt(error.code);
                    } catch (Exception e) {
                    }
                    splashListener.onError(new ErrorInfo(errorCode, error.msg, config, ErrorType.renderError));
                }
            }
        };

        // activity here is an inherited field, not a parameter of this method.
        splashAd = new UMNSplashAd(activity, bdSplashParams, adListener);
        splashAd.loadAd();
    }

    @Override
    public void loadAd2() {
        // Releases the current UMN ad if there is one; the field still points to it afterwards.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public void start2(Activity activity, SdkConfig config, int fatherPlatformId, UniteAdParams adParams, ViewGroup container, SplashEventListener2 splashListener) {
        // The base start2 runs before the load, so any state it sets is in place when loadSplash
        // reads activity.
        super.start2(activity, config, fatherPlatformId, adParams, container, splashListener);
        // The suffix is appended on every call, so repeated start2 calls on one instance keep
        // lengthening the tag.
        logTag += "_聚合2.0";
        loadSplash(config, adParams, splashListener);
    }

    @Override
    public void onShow() {
        super.onShow();
        logDebug(logTag,"-----ubix show");
        // show is called whenever an ad object exists, whether or not onAdLoadSuccess has fired
        // yet.
        if (splashAd != null) {
            splashAd.show(container);
        }
    }
}
