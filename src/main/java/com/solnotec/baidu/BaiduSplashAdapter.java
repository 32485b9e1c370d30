/*
 * Shows a Baidu express interstitial as a splash ad with its own skip dialog and countdown. start2
 * stores the config, bidding flag and skip style, builds adListener and loads the ad. onADLoaded
 * prices the ad from its ECPM level, reports success or a bidding error and, when biddingEnabled,
 * shows it at once through onShow. Exposure adds a black overlay to the container and opens a
 * top-right skip dialog with a 5-second countdown that runs on a Timer and posts each tick to the
 * main thread. Tapping skip or reaching zero calls adListener.onAdClose, which dismisses the
 * dialog, stops the timer, destroys the ad and reports the close.
 */
package com.solnotec.baidu;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.ubix.util.AndroidUtils;
import com.solnotec.UbixInitConfig;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.splash.SplashAdapter;
import com.solnotec.adadapter.template.splash.SplashEventListener2;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.network.AdEventParams;
import com.solnotec.network.EventTracker;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.sdk.R;
import com.solnotec.util.MainThreadUtil;
import com.solnotec.util.PriceParser;
import com.solnotec.util.ScreenUtil;
import com.solnotec.util.ui.CountdownView;
import com.solnotec.util.ui.DialogCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BaiduSplashAdapter extends SplashAdapter {

    /**
     * Built in start2 and called directly by the skip views, the countdown and the dialog error
     * paths, so every close runs the same cleanup in onAdClose.
     */
    private ExpressInterstitialListener adListener = null;
    /**
     * Kept for onShow, which takes no config argument and reports its error with this one.
     */
    private SdkConfig sdkConfig = null;
    /**
     * Copied from adParams in start2; together with a price of 0 or less it turns a load into an
     * error.
     */
    private boolean isBidding = false;

    private ExpressInterstitialAd splashAd = null;
    /**
     * Seconds shown on the skip label; decremented once per tick, and the ad closes when it
     * reaches 0.
     */
    private int countdownSeconds = 5;
    /**
     * Created in startCountdown and cancelled in onAdClose.
     */
    private Timer countdownTimer;
    private TextView skipText;
    private CountdownView countdownView;
    private Dialog skipDialog;
    /**
     * Selects the DialogCreator variant and the dialog width: 50dp when true, 70dp otherwise.
     */
    private boolean showNewSkipButton = false;

    /**
     * Applied after the dialog is shown. FLAG_NOT_FOCUSABLE keeps input focus on the window
     * underneath, and Android also treats such a window as not touch modal, so touches outside the
     * dialog reach the ad.
     */
    private void setupDialog(Dialog dialog) {
        Window window = dialog.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        dialog.setCanceledOnTouchOutside(true);
    }

    // Shows the skip button as a small dialog in the top right corner over the interstitial ad.
    private void showSkipDialog() {
        // The dialog is created and shown on the main thread. The catch handles exceptions that
        // reach this method and, like a null dialog, closes the ad and records a monitor event.
        try {
            MainThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DialogCreator.ExpressSkipDialog dialogCreator = new DialogCreator.ExpressSkipDialog(activity);
                    skipDialog = dialogCreator.create(showNewSkipButton);
                    // A null dialog closes the ad at once, and returning here means no countdown
                    // is started.
                    if (skipDialog == null) {
                        if (adListener != null) {
                            adListener.onAdClose();
                        }
                        Map<String, String> params = AdEventParams.getErrorParams("创建Dialog失败", "bd_mapping");
                        EventTracker.getInstance(AndroidUtils.getContext()).track("monitor_md_exception", params);

                        return;
                    }

                    Window window = skipDialog.getWindow();
                    // Pinned 15dp in from the right edge and 36dp down from the top, because with
                    // RIGHT gravity Android measures x from the right edge.
                    window.setGravity(Gravity.TOP | Gravity.RIGHT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.setBackgroundDrawable(activity.getDrawable(R.drawable.ubix_bg));
                    }
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.x = ScreenUtil.dp2px(15);
                    params.y = ScreenUtil.dp2px(36);

                    params.width = showNewSkipButton ? ScreenUtil.dp2px(50) : ScreenUtil.dp2px(70);
                    params.height = ScreenUtil.dp2px(50);
                    skipDialog.show();
                    setupDialog(skipDialog);
                    countdownView = window.findViewById(R.id.ubix_ctdv);
                    skipText = window.findViewById(R.id.timerTv);
                    // Either view may be absent from the layout. Each one found closes the ad on
                    // tap, the same as the countdown reaching 0.
                    if (skipText != null) {
                        skipText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (adListener != null) {
                                    adListener.onAdClose();
                                }
                            }
                        });
                    }
                    if (countdownView != null) {
                        countdownView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (adListener != null) {
                                    adListener.onAdClose();
                                }
                            }
                        });
                    }
                    // Started only after the views are looked up, since every tick writes to
                    // skipText.
                    startCountdown();
                }
            });

        } catch (Exception e) {
            if (adListener != null) {
                adListener.onAdClose();
            }
            Map<String, String> map = AdEventParams.getExceptionParams(e, "bd_mapping");
            EventTracker.getInstance(AndroidUtils.getContext()).track("monitor_md", map);
            e.printStackTrace();
        }
    }

    /**
     * One task serves the whole adapter. It runs on the Timer thread and posts to the main thread,
     * so countdownSeconds and skipText change only there. Java lets a TimerTask be scheduled only
     * once, so a second startCountdown throws IllegalStateException, which its catch absorbs.
     */
    private TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {

            MainThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        countdownSeconds--;

                        // Example starting from 5: the ticks at 1s to 4s show 跳过4 down to 跳过1, and
                        // the tick at 5s reaches 0 and closes the ad without updating the label.
                        if (countdownSeconds == 0) {
                            if (adListener != null) {
                                adListener.onAdClose();
                            }
                        } else if (skipText != null) {
                            skipText.setText("跳过" + countdownSeconds);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Sets the label to the full count at once. The first tick comes after 1000 ms and then every
     * 1000 ms, on a thread named ubix_md_bd.
     */
    private void startCountdown() {
        try {
            if (skipText != null) {
                skipText.setText("跳过" + countdownSeconds);
            }
            countdownTimer = new Timer("ubix_md_bd");
            countdownTimer.schedule(countdownTask, 1000, 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Only destroys an ad left from an earlier start2; the load itself happens in start2.
     */
    @Override
    public void loadAd2() {
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public void start2(Activity activity, SdkConfig config, int requestType,
                       UniteAdParams adParams, ViewGroup container, SplashEventListener2 listenerParam) {
        super.start2(activity, config, requestType, adParams, container, listenerParam);
        logTag = logTag + "_百度_map";

        String blockId = adParams.placementId;
        sdkConfig = config;
        isBidding = adParams.isBidding;
        showNewSkipButton = adParams.showNewSkipButton;
        adListener = new ExpressInterstitialListener() {
            @Override
            public void onADLoaded() {
                logDebug(logTag, " onAdCacheSuccess " + config.hashCode());

                // Price stays 0 when no ad object exists; otherwise PriceParser turns the ECPM
                // level into a number. Example: with isBidding true and a price of 0, onShow is
                // skipped and the caller gets the bidding error instead of success.
                long price = 0;
                if (splashAd != null) {
                    price = PriceParser.parse(splashAd.getECPMLevel());
                }
                logDebug(logTag, " onADLoaded price " + price);
                // The container is tagged with the platform name before any show or report.
                container.setTag(SdkConfig.Platform.BAIDU.name());
                // With bidding enabled, the ad is shown immediately, before the load result is
                // reported, unless the bidding price is invalid.
                if (biddingEnabled && !(price <= 0 && isBidding)) {
                    onShow();
                }
                // adLoaded is set even when the bidding price is rejected, so a later failure
                // callback still cleans the container.
                if (listener != null) {
                    adLoaded = true;
                    // A bidding request without a valid price counts as a failure.
                    if (price <= 0 && isBidding) {
                        listener.onError(new ErrorInfo(-1, "bidding价格错误", config, "dataError"));
                    } else {
                        listener.onAdLoadSuccess(config, price);
                    }
                }

            }

            @Override
            public void onAdFailed(int i, String s) {
                logDebug(logTag, " onAdFailed  msg： " + s + " " + blockId);
                // Cleanup runs only after a load was reported, and only when the container has
                // more children than requestType. Any exception is swallowed so that the error
                // below is still reported.
                if (container != null && adLoaded) {
                    try {
                        // Remove the views the Baidu SDK added to the container.
                        if (container.getChildCount() > requestType) {

                            // Matching children are collected first and removed afterwards,
                            // because removing by index inside the loop would shift the later
                            // children and skip some.
                            List<View> views = new ArrayList<>();
                            for (int childIndex = 0; childIndex < container.getChildCount(); childIndex++) {
                                logDebug(logTag, " onAdFailed  getName： " + container.getChildAt(childIndex).getClass().getName());
                                if (container.getChildAt(childIndex).getClass().getName().contains("baidu")) {
                                    views.add(container.getChildAt(childIndex));
                                }
                            }
                            if (views.size() > 0) {
                                for (int j = 0; j < views.size(); j++) {
                                    container.removeView(views.get(j));
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                if (listener != null) {
                    listener.onError(new ErrorInfo(-1, s, config, "dataError"));
                }
                reportMonitor(SdkConfig.Platform.BAIDU.name());
            }

            @Override
            public void onAdClose() {
                logDebug(logTag, "onAdClose");
                try {
                    // The dismiss is skipped for a finishing activity. Cancelling both the task
                    // and the timer stops further ticks, so the countdown cannot call onAdClose
                    // again after this cleanup.
                    if (skipDialog != null && skipDialog.isShowing()) {
                        if (!activity.isFinishing()) {
                            skipDialog.dismiss();
                        }
                    }
                    if (countdownTask != null) {
                        countdownTask.cancel();
                    }
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                    if (splashAd != null) {
                        splashAd.destroy();
                    }
                    if (listener != null) {
                        // Closing within 3 seconds of exposure is reported differently from a normal dismiss.
                        if (System.currentTimeMillis() - showTime > 1000L * 3) {

                            // Example: exposure at time T and a close at T+2000 ms give
                            // onAdClosed, while a close at T+3500 ms gives onAdDismiss. Exactly
                            // 3000 ms still gives onAdClosed, because the test is strictly
                            // greater.
                            listener.onAdDismiss();
                        } else {

                            listener.onAdClosed();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onLpClosed() {
            }

            // No fill gets the same container cleanup, error and monitor report as onAdFailed,
            // using the SDK's message.
            @Override
            public void onNoAd(int i, String s) {
                logDebug(logTag, " onNoAd  msg： " + s + " " + blockId + " hashcode: " + config.hashCode());
                if (container != null && adLoaded) {
                    try {
                        if (container.getChildCount() > requestType) {
                            List<View> views = new ArrayList<>();
                            for (int childIndex = 0; childIndex < container.getChildCount(); childIndex++) {
                                logDebug(logTag, " onAdFailed  getName： " + container.getChildAt(childIndex).getClass().getName());
                                if (container.getChildAt(childIndex).getClass().getName().contains("baidu")) {
                                    views.add(container.getChildAt(childIndex));
                                }
                            }
                            if (views.size() > 0) {
                                for (int j = 0; j < views.size(); j++) {
                                    container.removeView(views.get(j));
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                if (listener != null) {
                    listener.onError(new ErrorInfo(-1, s, config, "dataError"));
                }
                reportMonitor(SdkConfig.Platform.BAIDU.name());
            }

            @Override
            public void onADExposed() {
                logDebug(logTag, " onAdPresent ");
                // Exposure time that onAdClose uses to choose between onAdDismiss and onAdClosed.
                showTime = System.currentTimeMillis();
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                // A black full-size overlay is added on exposure, which raises the container's
                // child count seen by later checks.
                ViewGroup mContainer = (ViewGroup) inflater.inflate(R.layout.ubix_container, null);
                mContainer.setBackground(activity.getResources().getDrawable(R.drawable.ubix_d_black));
                container.addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The skip dialog opens before the exposure is reported.
                showSkipDialog();
                if (listener != null) {
                    listener.onAdExposure();
                }
            }

            // Exposure failure uses the same cleanup and monitor report as onAdFailed, with a
            // fixed message instead of the SDK's.
            @Override
            public void onADExposureFailed() {
                logDebug(logTag, " onADExposureFailed  msg： onADExposureFailed " + blockId);
                if (container != null && adLoaded) {
                    try {
                        if (container.getChildCount() > requestType) {
                            List<View> views = new ArrayList<>();
                            for (int childIndex = 0; childIndex < container.getChildCount(); childIndex++) {
                                logDebug(logTag, " onAdFailed  getName： " + container.getChildAt(childIndex).getClass().getName());
                                if (container.getChildAt(childIndex).getClass().getName().contains("baidu")) {
                                    views.add(container.getChildAt(childIndex));
                                }
                            }
                            if (views.size() > 0) {
                                for (int j = 0; j < views.size(); j++) {
                                    container.removeView(views.get(j));
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                if (listener != null) {
                    listener.onError(new ErrorInfo(-1, "曝光失败", config, "dataError"));
                }
                reportMonitor(SdkConfig.Platform.BAIDU.name());
            }

            // Cache, landing page and video download events are ignored or only logged.
            @Override
            public void onAdCacheFailed() {
                logDebug(logTag, " onAdCacheFailed ");
            }

            @Override
            public void onAdCacheSuccess() {
                logDebug(logTag, " onAdCacheSuccess ");
            }

            @Override
            public void onAdClick() {
                logDebug(logTag, " onAdClick ");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }
        };

        // The listener is attached before load() so that the load results reach adListener.
        splashAd = new ExpressInterstitialAd(activity, blockId);
        splashAd.setLoadListener(adListener);

        try {
            // Same app sid rule as the interstitial: set only when UbixInitConfig.initBaidu is false, and
            // any Throwable is swallowed.
            if (!UbixInitConfig.initBaidu) {
                logDebug(tag, "setAppSid " + BaiduInit.appSid);
                splashAd.setAppSid(BaiduInit.appSid);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        splashAd.load();
    }


    @Override
    public void onShow() {
        // Reached from onADLoaded when biddingEnabled is set.
        super.onShow();
        // Shows only when the container holds exactly slot children and the activity is
        // alive. Otherwise it reports an error through sdkConfig.
        if (splashAd == null || activity.isFinishing() || container.getChildCount() != slot) {
            if (listener != null) {
                // Before start2 runs, both splashAd and sdkConfig are null, so this error carries
                // a null config.
                listener.onError(new ErrorInfo(-1, "展示失败", sdkConfig, "dataError"));
            }
            return;
        }
        splashAd.show();
    }
}
