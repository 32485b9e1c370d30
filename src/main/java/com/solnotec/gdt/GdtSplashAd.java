/*
 * Fetches a splash ad through the SDK's SplashAD without showing it, then places it in the
 * container given to start2. start2 builds the ad on the context from MainThreadUtil and calls
 * fetchAdOnly. onADLoaded passes the eCPM to handleLoadResult and may call onShow itself.
 * Exposure, click, dismiss and no-fill are forwarded to the SplashEventListener2.
 */
package com.solnotec.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.splash.SplashAdapter;
import com.solnotec.adadapter.template.splash.SplashEventListener2;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.MainThreadUtil;

public class GdtSplashAd extends SplashAdapter {
    /**
     * Built from logTag when the field is initialised, while onShow logs with the base logTag
     * instead.
     */
    private String logTag2 = logTag + "_gdt    ";
    private SplashAD splashAd;
    /**
     * Holds the last countdown value from onADTick, used only in the dismiss log.
     */
    long remainingMillis = 0;

    @Override
    public void loadAd2() {


    }

    @Override
    public void start2(Activity activity, SdkConfig sdkConfig, int slot, UniteAdParams params, ViewGroup container, SplashEventListener2 listener) {
        super.start2(activity, sdkConfig, slot, params, container, listener);
        String placementId = params.placementId;
        boolean bidding = params.isBidding;

        startTime = System.currentTimeMillis();
        SplashADListener splashADListener = new SplashADListener() {


            @Override
            public void onADLoaded(long l) {


                try {

                    logDebug(logTag2, "onADLoaded " + l + " getECPM " + splashAd.getECPM());
                    // Any exception in this block, including one from getECPM or handleLoadResult,
                    // is reported to the listener as an error with code -1 and does not reach the
                    // SDK.
                    int ecpm = splashAd.getECPM();
                    handleLoadResult(bidding, sdkConfig, ecpm);
                    // If biddingEnabled is set at this point, the ad is shown right after a
                    // successful load result. Otherwise showing waits for an outside call to
                    // onShow.
                    if (biddingEnabled && adLoaded) {
                        onShow();
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onError(new ErrorInfo(-1, e.getMessage(), sdkConfig, "dataError"));
                    }
                }


            }

            @Override
            public void onNoAD(AdError adError) {
                reportMonitor(SdkConfig.Platform.GDT.name());
                logDebug(logTag2, "onNoAD code: " + adError.getErrorCode() + "   msg:" + adError.getErrorMsg());
                if (listener != null) {
                    listener.onError(new ErrorInfo(adError.getErrorCode(), adError.getErrorMsg(), sdkConfig, "dataError"));
                }
            }


            @Override
            public void onADExposure() {
                logDebug(logTag2, "onADExposure");

                if (listener != null) {
                    listener.onAdExposure();

                }
            }

            @Override
            public void onADClicked() {
                logDebug(logTag2, "onADClicked");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
            }

            @Override
            public void onADDismissed() {
                logDebug(logTag2, " onADDismissed " + remainingMillis);
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }


            @Override
            public void onADPresent() {
                logDebug(logTag2, "onADPresent");
            }


        };
        splashAd = new SplashAD(MainThreadUtil.getContext(), placementId,
                splashADListener);
        splashAd.fetchAdOnly();

        // Measures the time from startTime to here, which covers building the ad and the fetch
        // call but not the load result.
        logDebug(logTag2, "-----times " + (System.currentTimeMillis() - startTime));

    }

    @Override
    public void onShow() {
        super.onShow();


        logDebug(logTag, "show: orginChildCount  " + (container.getChildCount() == slot));
        // The ad is shown only while the activity is not finishing and the container holds exactly
        // slot children. For slot 1, a container with 0 or 2 children is left untouched and
        // nothing is shown.
        if (activity.isFinishing() || container == null || container.getChildCount() != slot) {
            return;
        }

        logDebug(logTag, "show: splashAD " + (splashAd != null));

        // Shows the ad already fetched by fetchAdOnly inside container.
        splashAd.showAd(container);
    }
}
