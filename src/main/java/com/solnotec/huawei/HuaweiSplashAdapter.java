/*
 * Loads a Huawei splash ad into a caller-supplied container and turns SDK callbacks into the
 * inherited listener's load, exposure, click, dismiss and error events. start2 moves the work onto
 * the main thread, where loadSplashAd creates the SplashView, adds it to the container and starts
 * the load. The flags exposed, failed and finished are shared by the callbacks as guards, so later
 * callbacks stay quiet once a failure or end has been reported. loadAd2 destroys the current view.
 */
package com.solnotec.huawei;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.solnotec.adadapter.IBaseListener;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.splash.SplashAdapter;
import com.solnotec.adadapter.template.splash.SplashEventListener2;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.MainThreadUtil;

public class HuaweiSplashAdapter extends SplashAdapter {


    private SplashView splashView;
    /**
     * Set when the ad is shown; decides whether a dismiss is a normal end or no fill.
     */
    private boolean exposed;
    /**
     * Set when an error has been reported, so a second error path stays silent.
     */
    private boolean failed;
    /**
     * Set once the ad ends by failure, dismiss or the post-click timer; most callbacks check it.
     */
    private boolean finished;

    private void addSplashView(ViewGroup splashContainer, SplashView splashView) {
        if (splashContainer != null) {
            splashContainer.addView(splashView);
            // The container is stretched to fill its parent in both directions.
            splashContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            splashContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    private void loadSplashAd(Activity context, SdkConfig sdkConfig, int originChildCount, UniteAdParams params, ViewGroup splashContainer, SplashEventListener2 eventListener) {
        AdParam adParam = new AdParam.Builder().build();
        String slotId = params.placementId;
        // splashContainer must be non-null here, since getChildCount is called before any check.
        logDebug(logTag, "请求华为广告 当前子view数量：" + splashContainer.getChildCount());

        splashView = new SplashView(context);

        // A finishing activity, or a container whose child count differs from the count the caller
        // recorded, means the view cannot be added, so an error is sent instead.
        if (context.isFinishing() || splashContainer.getChildCount() != originChildCount) {
            IBaseListener adLoadListener = listener;
            if (adLoadListener != null) {
                adLoadListener.onError(new ErrorInfo(-1, "huawei 不能addview", sdkConfig, "dataError"));
                return;
            }
        } else {
            addSplashView(splashContainer, splashView);
        }

        SplashView.SplashAdLoadListener splashAdLoadListener = new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                logDebug(logTag, "onAdLoaded");
                // adLoaded is set even when finished suppresses the callback.
                adLoaded = true;
                if (listener != null && !finished) {
                    listener.onAdLoadSuccess(sdkConfig, sdkConfig.getBidPrice());
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                logDebug(logTag, "onAdFailedToLoad");
                if (listener != null && !failed && !finished) {
                    failed = true;
                    finished = true;
                    try {
                        // A failed removal only prints the trace; the error is still reported.
                        splashContainer.removeView(splashView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A monitor report tagged with the platform name is sent before the error.
                    reportMonitor(SdkConfig.Platform.HUAWEI.name());
                    listener.onError(new ErrorInfo(i, "华为 暂无广告", sdkConfig, "dataError"));
                }
            }

            @Override
            public void onAdDismissed() {
                super.onAdDismissed();
                // Dismissal after a show ends the ad normally. Dismissal with no prior show is
                // treated as no fill. For example, showTime 10000 and a dismiss at 13500 gives
                // 3500 ms, which is over 3000, so the ad counts as played out.
                if (exposed) {
                    if (listener != null && !finished) {
                        logDebug(logTag, "onAdDismissed");
                        finished = true;
                        // shown for more than 3 seconds counts as played out, otherwise as dismissed
                        if ((System.currentTimeMillis() - showTime) > 3000) {
                            listener.onAdDismiss();
                        } else {
                            listener.onAdDismiss();
                        }
                    }
                } else {
                    // A dismiss before any show is reported as an error, using the platform name
                    // in place of the config.
                    if (listener != null && !failed && !finished) {
                        logDebug(logTag, "onAdDismissed + error");
                        failed = true;
                        listener.onError(new ErrorInfo(-1, "华为 暂无广告", SdkConfig.Platform.HUAWEI.name(), "dataError"));
                    }
                }
            }
        };
        splashView.setAudioFocusType(1);

        SplashAdDisplayListener splashAdDisplayListener = new SplashAdDisplayListener() {
            @Override
            public void onAdShowed() {
                super.onAdShowed();
                logDebug(logTag, "onAdShowed");
                // showTime is recorded even if finished blocks the exposure event; onAdDismissed
                // measures from it.
                showTime = System.currentTimeMillis();
                if (listener != null && !finished) {
                    exposed = true;
                    listener.onAdExposure();
                }
            }

            @Override
            public void onAdClick() {
                super.onAdClick();
                logDebug(logTag, "onAdClick");
                if (listener != null && !finished) {
                    listener.onAdClicked();
                    // One second after a click the ad is ended with a dismiss, unless another path
                    // has already set finished.
                    MainThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!finished) {
                                finished = true;
                                listener.onAdDismiss();
                            }
                        }
                    }, 1000L);
                }
            }
        };
        splashView.setAdDisplayListener(splashAdDisplayListener);
        // params.orientation is passed straight to the SDK; the result comes through the two
        // listeners.
        splashView.load(slotId, params.orientation, adParam, splashAdLoadListener);

    }

    @Override
    public void loadAd2() {
        if (splashView != null) {
            splashView.destroyView();
        }
    }

    @Override
    public void start2(Activity context, SdkConfig sdkConfig, int originChildCount, UniteAdParams params, ViewGroup splashContainer, SplashEventListener2 eventListener) {
        super.start2(context, sdkConfig, originChildCount, params, splashContainer, eventListener);
        // Appended on every start2 call.
        logTag += "_华为    ";
        try {
            // A null activity is reported as an error and nothing loads.
            if (context == null) {
                listener.onError(new ErrorInfo(-1, " context 为空", sdkConfig, "dataError"));
                return;
            }
            // The view is created and added only on the main thread; when called from another
            // thread, the load is posted there.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                loadSplashAd(context, sdkConfig, originChildCount, params, splashContainer, eventListener);
            } else {
                MainThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        loadSplashAd(context, sdkConfig, originChildCount, params, splashContainer, eventListener);
                    }
                });
            }
        } catch (Exception e) {
            // Any exception in this block is reported with the same message as a null context.
            listener.onError(new ErrorInfo(-1, " context 为空", sdkConfig, "dataError"));
            e.printStackTrace();
        }
    }

}
