/*
 * Loads a Baidu splash ad into a caller-supplied container and relays its lifecycle to the splash
 * event listener held by the base adapter. start2 creates and loads the SplashAd. When the
 * material is cached, the price is parsed and passed to handleLoadResult, and onShow puts the ad
 * into the container. A show request that arrives before caching is remembered in showRequested
 * and replayed on cache success. The container's child count compared with slot decides whether
 * showing may go ahead, and on failure Baidu views left in the container are removed before the
 * error is reported.
 */
package com.solnotec.baidu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.solnotec.UbixInitConfig;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.splash.SplashAdapter;
import com.solnotec.adadapter.template.splash.SplashEventListener2;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.PriceParser;

import java.util.ArrayList;
import java.util.List;

public class BaiduSplashAdapter2 extends SplashAdapter {


    SplashAd splashAd;

    /**
     * Set by onShow even when no ad is ready yet, so onAdCacheSuccess knows to show as soon as the
     * material is cached.
     */
    private boolean showRequested;

    /**
     * Extra request settings for the Baidu SDK; every value is passed as a string.
     */
    private RequestParameters.Builder buildRequestParameters() {
        RequestParameters.Builder builder = new RequestParameters.Builder();

        builder.addExtra("timeout", "6000");

        builder.addExtra("displayDownloadInfo", "true");
        builder.addExtra("use_dialog_frame", "true");

        return builder;
    }


    @Override
    public void loadAd2() {
        // Destroys and drops any previous SplashAd so a reload starts without the earlier
        // instance.
        if (this.splashAd != null) {
            this.splashAd.destroy();
            this.splashAd = null;
        }
    }

    @Override
    public void start2(Activity activity, SdkConfig config, int slot, UniteAdParams adParams, ViewGroup container, SplashEventListener2 eventListener) {
        super.start2(activity, config, slot, adParams, container, eventListener);
        String pid = adParams.placementId;
        boolean biddingEnabled = adParams.isBidding;
        logTag = logTag + "_百度    ";
        startTime = System.currentTimeMillis();

        SplashInteractionListener splashInteractionListener = new SplashInteractionListener() {

            @Override
            public void onAdDismissed() {
                logDebug(logTag, " onAdDismissed ");
                if (listener != null) {
                    // 展示不足 3 秒即被关闭时走单独的回调
                    long l = System.currentTimeMillis() - showTime;
                    // Example: presented at t and dismissed at t+2500 ms gives l = 2500, so
                    // onAdClosed fires; at t+3500 ms onAdDismiss fires. Exactly 3000 ms also
                    // counts as short.
                    if (l > 3000) {
                        listener.onAdDismiss();
                    } else {
                        listener.onAdClosed();
                    }

                }
            }


            @Override
            public void onAdFailed(String msg) {
                logDebug(logTag, " onAdFailed  msg： " + msg + " " + pid);
                try {
                    // 移除容器中残留的百度视图
                    if (container != null && adLoaded && container.getChildCount() > slot) {
                        // Runs only once the ad was marked loaded and the container holds more
                        // children than slot. Matches are collected first and removed afterwards,
                        // because removing inside the index loop would shift later children and
                        // skip some.
                        List<View> list = new ArrayList<>();

                        for (int i = 0; i < container.getChildCount(); i++) {
                            logDebug(logTag, " onAdFailed  getName： " + container.getChildAt(i).getClass().getName());
                            if (container.getChildAt(i).getClass().getName().contains("baidu")) {
                                list.add(container.getChildAt(i));
                            }
                        }
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                container.removeView(list.get(i));
                            }
                        }

                    }
                } catch (Exception e) {

                }
                if (listener != null) {
                    listener.onError(new ErrorInfo(-1, msg, config, "dataError"));
                }
                reportMonitor(SdkConfig.Platform.BAIDU.name());
            }

            @Override
            public void onAdCacheSuccess() {
                try {
                    logDebug(logTag, " onAdCacheSuccess ");
                    long ecpm = 0;
                    if (splashAd != null) {
                        // The SDK gives the price level as a string and PriceParser turns it into
                        // a number; ecpm stays 0 when there is no ad object.
                        ecpm = PriceParser.parse(splashAd.getECPMLevel());
                    }
                    logDebug(logTag, " onADLoaded price " + ecpm);

                    // Tags the container with the platform name before the load result is handled.
                    container.setTag(SdkConfig.Platform.BAIDU.name());
                    handleLoadResult(biddingEnabled, config, ecpm);

                    // Replays a show that was requested before the ad was cached.
                    if (showRequested) {
                        BaiduSplashAdapter2.this.onShow();
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onError(new ErrorInfo(-1, e.getMessage(), config, "dataError"));
                    }
                }

            }

            @Override
            public void onADLoaded() {

            }

            @Override
            public void onAdPresent() {
                logDebug(logTag, " onAdPresent ");
                showTime = System.currentTimeMillis();
                if (listener != null) {
                    listener.onAdExposure();
                }
            }

            @Override
            public void onAdClick() {
                logDebug(logTag, " onAdClick ");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }


            @Override
            public void onAdCacheFailed() {
                logDebug(logTag, " onAdCacheFailed ");
            }

            @Override
            public void onLpClosed() {
                logDebug(logTag, " onLpClosed ");

            }
        };


        splashAd = new SplashAd(activity, pid, buildRequestParameters().build(), splashInteractionListener);

        if (!activity.isFinishing() && splashAd != null) {
            logDebug(logTag, " bdAppid " + BaiduInit.appSid + " placementId:" + pid);
            // In debug mode the app sid is not set on this ad.
            if (!UbixInitConfig.debug) {
                splashAd.setAppSid(BaiduInit.appSid);
            }
            splashAd.load();
        }
        logDebug(logTag, "-----times " + (System.currentTimeMillis() - startTime));
    }

    @Override
    public void onShow() {
        super.onShow();
        showRequested = true;
        if (splashAd != null) {
            // Shows only while the activity is alive and the container holds exactly slot
            // children, so nothing is shown if other views were added beyond that count.
            if (!activity.isFinishing() && container.getChildCount() == slot) {
                splashAd.show(container);
            }
        }
    }


}
