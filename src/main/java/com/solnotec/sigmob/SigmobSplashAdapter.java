/*
 * Loads a Sigmob splash ad without showing it, then shows it in the host container under one
 * guard: the activity is still running and the container holds exactly slot children. That check
 * runs in the load callback when bidding is enabled, and again when the framework calls onShow.
 * Load, exposure and close go to the inherited listener, while clicks go to the eventListener
 * passed to start2. showTime, set when the ad is presented, later decides whether a close counts
 * as a dismiss or a close.
 */
package com.solnotec.sigmob;

import android.app.Activity;
import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.splash.SplashAdapter;
import com.solnotec.adadapter.template.splash.SplashEventListener2;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

public class SigmobSplashAdapter extends SplashAdapter {
    private WindSplashAD splashAd;

    private ViewGroup splashContainer;

    @Override
    public void loadAd2() {

    }

    @Override
    public void start2(Activity activity, SdkConfig sdkConfig, int slot, UniteAdParams uam, ViewGroup container, SplashEventListener2 eventListener) {
        super.start2(activity, sdkConfig, slot, uam, container, eventListener);
        // Kept for onShow, which shows the ad into this same container later.
        splashContainer = container;
        logTag += "_sigmob    ";

        String placeId = uam.placementId;


        WindSplashAdRequest request = new WindSplashAdRequest(placeId, "", null);


        request.setDisableAutoHideAd(false);
        logDebug(tag, " parallelTimeout " + uam.parallelTimeout);
        // parallelTimeout is in milliseconds, the fetch delay in seconds
        if (uam.parallelTimeout > 1000) {
            // Converts milliseconds to whole seconds: 3500 gives 3, and values of 1000 or less
            // leave the fetch delay unset.
            request.setFetchDelay(uam.parallelTimeout / 1000);
        }

        splashAd = new WindSplashAD(
                activity,
                request,
                new WindSplashADListener() {
                    @Override
                    public void onSplashAdSuccessLoad() {
                        logDebug(tag, " onSplashAdSuccessLoad ");
                        if (null != listener) {
                            listener.onAdLoadSuccess(sdkConfig, sdkConfig.getBidPrice());
                        }
                        adLoaded = true;
                        // With bidding enabled the ad shows as soon as it loads, but only into a
                        // container with exactly slot children; for example, slot 1 needs one
                        // existing child.
                        if (biddingEnabled && !activity.isFinishing() && container.getChildCount() == slot) {
                            splashAd.showAd(splashContainer);
                        }
                    }

                    @Override
                    public void onSplashAdFailToLoad(WindAdError error, String placementId) {
                        // The failure is also passed to reportMonitor with the platform name
                        // before the error reaches the listener.
                        reportMonitor(SdkConfig.Platform.SIGMOB.name());
                        if (null != listener && error != null) {
                            listener.onError(new ErrorInfo(error.getErrorCode(), error.getMessage(), sdkConfig, "dataError"));
                        }
                    }


                    @Override
                    public void onSplashClosed() {
                        logDebug(logTag, " onSplashClosed ");
                        if (null != listener) {

                            long time = System.currentTimeMillis() - showTime;
                            // Shown at t and closed at t+3500 ms gives 3500 > 3000, so
                            // onAdDismiss; closed at t+2000 gives onAdClosed.
                            if (time > 3000) {
                                listener.onAdDismiss();
                            } else {
                                listener.onAdClosed();
                            }
                        }
                    }

                    @Override
                    public void onSplashAdSuccessPresent() {
                        logDebug(logTag, "onSplashAdSuccessPresent ");

                        // Recorded here so onSplashClosed can measure how long the ad was on
                        // screen.
                        showTime = System.currentTimeMillis();
                        if (null != listener) {
                            listener.onAdExposure();
                        }
                    }

                    @Override
                    public void onSplashAdClicked() {
                        logDebug(logTag, " onSplashAdClicked ");
                        // Clicks use the eventListener argument, not the inherited listener used
                        // by the other callbacks.
                        if (null != eventListener) {
                            eventListener.onAdClicked();
                        }
                    }
                });
        splashAd.loadAdOnly();

    }


    @Override
    public void onShow() {
        super.onShow();
        // The same guard as the load callback, checked against splashContainer.
        if (!activity.isFinishing() &&
                splashContainer.getChildCount() == slot) {
            splashAd.showAd(splashContainer);
        }


    }

}
