/*
 * Loads and shows BeiZi splash ads through the splash template. start2 stores the request through
 * the base class and posts a SplashLoader to the main thread, which creates the SplashAd and
 * starts its load. BeiZiSplashAdListener forwards SDK events to the template listener and writes
 * load and timing state back onto the adapter. onShow puts a loaded ad into the container, either
 * when the template calls it or straight from the load callback. showTime, written by the shown
 * and tick callbacks, decides which close event is reported.
 */
package com.solnotec.beizi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.RequiresPermission;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.splash.SplashAdapter;
import com.solnotec.adadapter.template.splash.SplashEventListener2;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.MainThreadUtil;

public class BeiZiSplashAdapter extends SplashAdapter {

    /**
     * Written on the main thread by SplashLoader.run and read by onShow, loadAd2 and the load
     * callback.
     */
    SplashAd splashAd;
    /**
     * The same container the base class stores, kept here for onShow.
     */
    private ViewGroup container2;

    @Override
    public void loadAd2() {
        // Any exception from cancel is printed and not passed to the caller.
        try {
            if (splashAd != null) {
                splashAd.cancel(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresPermission(Manifest.permission.INTERNET)
    @Override
    public void start2(Activity activity, SdkConfig config, int slot, UniteAdParams adParams, ViewGroup container, SplashEventListener2 listener) {
        super.start2(activity, config, slot, adParams, container, listener);
        this.container2 = container;

        logTag += "_adhub ";
        final String placementId = this.adParams.placementId;
        boolean isBidding = adParams.isBidding;
        try {
            // The load runs on the main thread. An exception while posting it is printed, and no
            // error reaches the listener.
            MainThreadUtil.runOnMainThread(new SplashLoader(this, activity, listener, placementId, config, isBidding));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        try {
            // The ad is shown only while the activity is alive and the container holds exactly
            // slot children; otherwise the call does nothing.
            if (activity != null && !activity.isFinishing()
                    && container2.getChildCount() == slot) {
                if (splashAd != null) {
                    splashAd.show(container2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Static, so it reaches the adapter only through its adapter field.
     */
    static class SplashLoader implements Runnable {
        final Activity activity;

        final SplashEventListener2 listener;
        final String placementId;
        final SdkConfig config;
        final boolean isBidding;
        final BeiZiSplashAdapter adapter;

        SplashLoader(final BeiZiSplashAdapter adapter, Activity activity, final SplashEventListener2 listener, String placementId, SdkConfig config, boolean isBidding) {
            this.adapter = adapter;
            this.activity = activity;

            this.listener = listener;
            this.placementId = placementId;
            this.config = config;
            this.isBidding = isBidding;
        }

        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            // The load timeout is adParams.parallelTimeout when above 100, else 500. For example,
            // 80 gives 500 and 3000 gives 3000.
            adapter.splashAd = new SplashAd(activity, null, adapter.adParams.placementId, new BeiZiSplashAdListener(this),
                    adapter.adParams.parallelTimeout > 100 ? adapter.adParams.parallelTimeout : 500);
            adapter.splashAd.loadAd();

        }

        static class BeiZiSplashAdListener implements AdListener {
            private final SplashLoader loader;

            BeiZiSplashAdListener(SplashLoader loader) {
                this.loader = loader;
            }

            @Override
            public void onAdClicked() {
                loader.adapter.logDebug(loader.adapter.logTag, "onAdClicked");
                if (loader.listener != null) {
                    loader.listener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                loader.adapter.logDebug(loader.adapter.logTag, "onAdClosed");
                if (loader.listener != null) {
                    // showTime is 0 until onAdShown stores a timestamp, and each onAdTick then
                    // overwrites it with the tick value. A close with showTime at 100 or below is
                    // reported as onAdDismiss; above 100 it is reported as onAdClosed.
                    if (loader.adapter.showTime > 100) {
                        loader.listener.onAdClosed();
                    } else {
                        loader.listener.onAdDismiss();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                loader.adapter.logDebug(loader.adapter.logTag, "onAdFailedToLoad " + i);
                if (loader.listener != null) {
                    loader.listener.onError(new ErrorInfo(i, "adhub 加载失败", loader.config, "dataError"));
                }
            }

            @Override
            public void onAdLoaded() {
                // A callback arriving while no ad is held is ignored.
                if (loader.adapter.splashAd == null) return;
                if (loader.listener != null) {
                    loader.adapter.adLoaded = true;
                    // This one price drives both the show decision and the bid check below.
                    long price = loader.adapter.splashAd.getECPM();
                    loader.adapter.logDebug(loader.adapter.logTag, "onAdLoaded 广告位id：" + this.loader.placementId + " price " + price);
                    final SdkConfig sdkConfig = loader.config;
                    // When biddingEnabled is set, the ad is shown straight from the load callback,
                    // unless its bidding price is refused below.
                    if (loader.adapter.biddingEnabled && !(price <= 0 && loader.isBidding)) {
                        // The show happens before onAdLoadSuccess below, so the ad is placed (if
                        // onShow's checks pass) before the listener learns of the load.
                        loader.adapter.onShow();
                    } else {
                        loader.config.toBuilder().setBidPrice(price).build();
                    }
                    if (loader.listener != null) {
                        loader.adapter.adLoaded = true;
                        // Example: a bidding load with price 0 goes to filterBelowFloor and
                        // reports no success. Price 0 without bidding, or 50 with it, reports
                        // success with that price.
                        if (price <= 0) {
                            if (loader.isBidding) {
                                loader.adapter.filterBelowFloor(loader.listener, sdkConfig);
                                return;
                            }
                        }
                        loader.adapter.logDebug(loader.adapter.logTag, " isBidding " + loader.isBidding);
                        loader.listener.onAdLoadSuccess(sdkConfig, price);
                    }
                }
            }


            @Override
            public void onAdShown() {
                loader.adapter.logDebug(loader.adapter.logTag, "onAdShown");
                if (loader.listener != null) {
                    // Set just before the exposure is forwarded, so a close after exposure is
                    // reported as onAdClosed unless a later tick lowered the value.
                    loader.adapter.showTime = System.currentTimeMillis();
                    loader.listener.onAdExposure();
                }
            }


            @Override
            public void onAdTick(long l) {
                // Overwrites the timestamp stored by onAdShown with the tick value.
                loader.adapter.showTime = l;
            }


        }


    }


}
