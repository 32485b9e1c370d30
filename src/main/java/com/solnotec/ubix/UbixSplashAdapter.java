/*
 * Loads and shows a Ubix splash ad inside the container given to start2. start2 stores the request
 * through the base class and loads directly when the SDK is marked launched. Otherwise it reports
 * a launch, marks the SDK launched and hands a ReinitLaunchTask to a new thread that relaunches
 * and loads. loadSplashAd creates the UbixSplash and maps its callbacks onto SplashEventListener2.
 * The price callback drives handleLoadResult and, in bidding-enabled mode, the show, while onShow
 * asks the SDK to show the created ad.
 */
package com.solnotec.ubix;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ubix.AdParams;
import com.ubix.view.splash.UbixSplash;
import com.ubix.view.splash.UbixSplashActionListener;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.splash.SplashAdapter;
import com.solnotec.adadapter.template.splash.SplashEventListener2;
import com.solnotec.bean.AdConstant;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

public class UbixSplashAdapter extends SplashAdapter{
    private boolean showSkipButton;
    private UbixSplash  splashAd;
    /**
     * Guards onAdTimeOver so that dismiss reaches the listener at most once per start2.
     */
    private boolean dismissed = false;
    private boolean bidding = false;
    @Override
    public void loadAd2() {
        // Destroys the splash from the last load, if there is one.
        if(splashAd!=null){
            splashAd.onDestroy();
        }

    }

    void loadSplashAd(final SdkConfig config, final SplashEventListener2 listener) {
        // A null or non-UBIX config ends the load with platformParamsError tagged "dataError".
        if (config == null || config.getPlatformId() != SdkConfig.Platform.UBIX) {
            listener.onError(new ErrorInfo(AdConstant.ErrorCode.platformParamsError, "参数异常",config,"dataError"));
            return;
        }
        logDebug(logTag ,"----loadAd： "+config.getSlotId());
        AdParams adParams = new AdParams.Builder()
                .setPlacementId(config.getSlotId())
                .setShowSkipBtn(showSkipButton)
                .build();

        // Create UbixSplashObj with the defined parameters
        splashAd = new UbixSplash(activity, adParams, new UbixSplashActionListener() {
            @Override
            public void onAdLoadSuccess() {
            }
            @Override
            public void showPrice(long l) {
                // Any exception from result handling or the show becomes an error with code -1
                // tagged "dataError".
                try {
                    logDebug(logTag, bidding+" showPrice "+l + " bidding 底价" + config.getBidPrice());
                    // Passes the SDK-reported price to handleLoadResult. When biddingEnabled is
                    // set, showing follows a successful load right away in this callback.
                    handleLoadResult(bidding, config, l);
                    if (biddingEnabled && adLoaded)
                        onShow();
                } catch (Exception e) {
                    if (null != listener)
                        listener.onError(new ErrorInfo(-1, e.getMessage(), config, "dataError"));
                }
            }

            @Override
            public void onAdClicked(View view) {
                logDebug(logTag, "onAdClicked");
                if (null != listener) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdRenderSuccess(View view) {
                logDebug(logTag, "onAdRenderSuccess");
                 // The view is added only while the activity is alive and the container holds
                 // exactly slot children. With slot 0, an empty container gets the view, but a
                 // container already holding one child drops it.
                 if (activity == null || activity.isFinishing()||container.getChildCount()!=slot){
                     return;
                 }
                container.addView(view);
            }

            @Override
            public void onAdExposure() {
                logDebug(logTag, "onAdExposure");
                if (null != listener) {
                    listener.onAdExposure();
                }
            }

            @Override
            public void onAdSkip() {
                // A skip is reported as closed, not as dismissed, and leaves the dismissed flag
                // unchanged.
                logDebug(logTag, "onAdSkip");
                if (null != listener) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdTimeOver() {
                logDebug(logTag, "onAdTimeOver");
                if (null != listener && !dismissed) {
                    listener.onAdDismiss();
                    dismissed = true;
                }
            }

            @Override
            public void onError(int code, String message) {
                logDebug(logTag, " load Ad onError " + message);
                // The failure is sent to reportMonitor under the UBIX platform name before the
                // listener hears of it.
                reportMonitor(SdkConfig.Platform.UBIX.name());
                if (null != listener) {
                    listener.onError(new ErrorInfo(code, message,config,"dataError"));
                }
            }



        });

        splashAd.loadData();
    }

    @Override
    public void start2(final Activity activity, final SdkConfig config, int slot, final UniteAdParams adParams, final ViewGroup container, final SplashEventListener2 listener) {
        super.start2(activity, config, slot, adParams, container, listener);
        // Reset on each start so the time-over dismiss can fire again on a reused instance.
        dismissed = false;
        logTag += "_ubix    ";
        // The skip button choice comes from the adParams stored by super.start2, and the bidding
        // mode comes from the argument.
        this.showSkipButton = this.adParams.showNewSkipButton;
        this.bidding = adParams.isBidding;
        if(!UbixSdkInitializer.initialized) {
            // Because the flag is set here, a start2 that arrives before the worker thread
            // finishes loads directly instead of relaunching.
            UbixSdkInitializer.reportLaunch(activity);
            new Thread(new ReinitLaunchTask(this, activity, listener, config)).start();
        }else{
            loadSplashAd(config, listener);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
            logDebug(logTag,"-----ubix show");

        if (splashAd != null) {
            splashAd.showAd();
        }
    }
}
