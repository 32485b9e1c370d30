/*
 * Fills a splash slot with a GDT unified interstitial ad and lays its own skip control and
 * countdown on top. start2 creates and loads the ad. When rendering succeeds, the eCPM is checked
 * and reported, and onShow displays the ad if the container still holds exactly slot children. On
 * exposure, a black full-size view goes into the container and a small dialog with a five-second
 * countdown is shown. The countdown reaching zero, a tap on the countdown or skip text, and the
 * SDK's own close all end in onADClosed, which the closed flag lets run just once to tear down the
 * dialog, timer and ad.
 */
package com.solnotec.gdt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.ubix.util.AndroidUtils;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.splash.SplashAdapter;
import com.solnotec.adadapter.template.splash.SplashEventListener2;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.network.AdEventParams;
import com.solnotec.network.EventTracker;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.sdk.R;
import com.solnotec.util.MainThreadUtil;
import com.solnotec.util.ScreenUtil;
import com.solnotec.util.ui.CountdownView;
import com.solnotec.util.ui.DialogCreator.ExpressSkipDialog;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GdtSplashAdapter extends SplashAdapter {
    private UnifiedInterstitialAD interstitialAD;
    private UnifiedInterstitialADListener gdtListener;
    private SdkConfig config;
    private boolean bidding;
    private Dialog skipDialog;
    /**
     * Comes from adParams.showNewSkipButton and picks the dialog variant and its width.
     */
    private boolean showSkipButton;
    private CountdownView countdownView;
    /**
     * Seconds left; each timer tick takes one off, and the ad closes when the count reaches 0.
     */
    private int countdownSeconds = 5;
    /**
     * Guards onADClosed so its teardown and onAdDismiss happen once, however many paths call it.
     */
    private boolean closed;
    private TextView skipTextView;
    private Timer countdownTimer;
    /**
     * Runs on the timer thread and only posts to the main thread, since it touches views. Example:
     * starting from 5, the ticks at about 1, 2, 3 and 4 seconds show 跳过4 down to 跳过1, and the tick
     * at about 5 seconds reaches 0 and closes the ad.
     */
    private TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            MainThreadUtil.post(new Runnable() {
                @Override
                public void run() {

                    try {
                        countdownSeconds--;
                        if (countdownSeconds == 0) {
                            if (gdtListener != null) {
                                gdtListener.onADClosed();
                            }
                        } else {
                            if (skipTextView != null) {
                                skipTextView.setText("跳过" + countdownSeconds);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });

        }
    };

    /**
     * Marks the dialog window not focusable so it does not take key focus from the activity, and
     * lets a touch outside cancel the dialog.
     */
    private void setDialogFlags(Dialog dialog) {
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Does its work on the main thread. The catch covers only the posting; exceptions thrown later
     * inside the posted runnable are not caught here.
     */
    private void showSkipDialog() {
        try {
            MainThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    ExpressSkipDialog androidDialog = new ExpressSkipDialog(activity);
                    skipDialog = androidDialog.create(showSkipButton);
                    // Without a dialog there is no way to skip or count down, so the ad is closed
                    // at once and the failure is tracked as a monitor event.
                    if (skipDialog == null) {
                        if (gdtListener != null) {
                            gdtListener.onADClosed();
                        }
                        Map<String, String> stringStringMap = AdEventParams.getErrorParams("创建Dialog失败", "gdt_mapping");
                        EventTracker.getInstance(AndroidUtils.getContext()).track("monitor_md_exception", stringStringMap);
                        return;
                    }
                    Window window = skipDialog.getWindow();
                    window.setGravity(Gravity.RIGHT | Gravity.TOP);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.setBackgroundDrawable(activity.getDrawable(R.drawable.ubix_bg));
                    }
                    // Places the window 15 dp from the right edge and 36 dp from the top; the
                    // width is 50 dp with the new skip button and 70 dp otherwise, and the height
                    // is 50 dp.
                    attributes.x = ScreenUtil.dp2px(15);
                    attributes.y = ScreenUtil.dp2px(36);
                    attributes.width = showSkipButton ? ScreenUtil.dp2px(50) : ScreenUtil.dp2px(70);
                    attributes.height = ScreenUtil.dp2px(50);

                    skipDialog.show();
                    setDialogFlags(skipDialog);
                    // The timer text and countdown views are looked up after show(); either may be
                    // missing, which is why each one is null-checked.
                    skipTextView = window.findViewById(R.id.timerTv);
                    countdownView = window.findViewById(R.id.ubix_ctdv);
                    if (countdownView != null) {
                        countdownView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (gdtListener != null) {
                                    gdtListener.onADClosed();
                                }
                            }
                        });
                    }
                    if (skipTextView != null) {
                        skipTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (gdtListener != null) {
                                    gdtListener.onADClosed();
                                }
                            }
                        });
                    }

                    // Starts the countdown only after the dialog is on screen, so the first tick
                    // comes about a second after it appears.
                    startCountdown();
                }
            });

        } catch (Exception e) {
            if (gdtListener != null) {
                gdtListener.onADClosed();
            }
            Map<String, String> stringStringMap = AdEventParams.getExceptionParams(e, "gdt_mapping");
            EventTracker.getInstance(AndroidUtils.getContext()).track("monitor_md", stringStringMap);
            e.printStackTrace();
        }
    }


    /**
     * Shows the full count first, then ticks every 1000 ms after a 1000 ms delay. A TimerTask can
     * be scheduled only once, so a second call on this adapter throws, and that exception is
     * printed.
     */
    private void startCountdown() {
        try {
            if (skipTextView != null) {
                skipTextView.setText("跳过" + countdownSeconds);
            }
            countdownTimer = new Timer("ubix_md_gdt");
            countdownTimer.schedule(countdownTask, 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void loadAd2() {
        // Destroys any previous interstitial; the field keeps its reference until start2 replaces
        // it.
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
    }

    @Override
    public void start2(Activity activity, SdkConfig config, int slot, UniteAdParams adParams, ViewGroup container, SplashEventListener2 eventListener) {
        super.start2(activity, config, slot, adParams, container, eventListener);
        logTag = logTag + "_广点通_map";
        String pid = adParams.placementId;
        // Kept in fields because the callbacks and onShow read them after start2 returns.
        this.config = config;
        bidding = adParams.isBidding;
        this.showSkipButton = adParams.showNewSkipButton;
        gdtListener = new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                logDebug(tag, "onADReceive");
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADExposure() {
                logDebug(tag, "onADExposure");
                // 插屏以弹窗展示，容器内铺一层黑色背景
                ViewGroup splashView = (ViewGroup) ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ubix_container, null);
                Drawable background = activity.getResources().getDrawable(R.drawable.ubix_d_black);
                splashView.setBackground(background);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                container.addView(splashView, layoutParams);
                showSkipDialog();
                if (listener != null) {
                    listener.onAdExposure();
                }
            }

            @Override
            public void onADClicked() {
                logDebug(tag, "onAdClick");
                if (listener != null) {
                    listener.onAdClicked();
                }

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onNoAD(AdError adError) {
                reportMonitor(SdkConfig.Platform.GDT.name());
                logDebug(tag, "onNoAD" + adError.getErrorMsg());
                if (listener != null) {
                    listener.onError(new ErrorInfo(adError.getErrorCode(), adError.getErrorMsg(), config, "dataError"));
                }
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADClosed() {
                try {
                    if (!closed) {
                        closed = true;
                        logDebug(tag, " onADClosed ");
                        // The dialog is dismissed only while it is showing and the activity is not
                        // finishing. The task and timer are cancelled so no further tick can call
                        // this again.
                        if (skipDialog != null && skipDialog.isShowing() && !activity.isFinishing()) {
                            skipDialog.dismiss();
                        }
                        if (countdownTask != null) {
                            countdownTask.cancel();
                        }
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                        }
                        if (interstitialAD != null) {
                            interstitialAD.destroy();
                        }
                        if (listener != null) {
                            listener.onAdDismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRenderSuccess() {
                logDebug(tag, "onRenderSuccess");
                int ecpm = interstitialAD.getECPM();
                if (listener != null) {
                    // With bidding on, a price of 0 or less is a load error; without bidding, any
                    // price, including 0, counts as loaded.
                    if (bidding && ecpm <= 0) {
                        listener.onError(new ErrorInfo(-1, "bidding价格错误", config, "dataError"));
                    } else {
                        adLoaded = true;
                        listener.onAdLoadSuccess(config, ecpm);
                    }
                }
                // biddingEnabled is the inherited flag. When it is set and the price passed the
                // check, the ad is shown straight from this callback.
                if (biddingEnabled && !(bidding && ecpm <= 0)) {
                    onShow();
                }
            }

            @Override
            public void onRenderFail() {
                reportMonitor(SdkConfig.Platform.GDT.name());
                logDebug(tag, "onRenderFail");
                if (listener != null) {
                    listener.onError(new ErrorInfo(-1, "渲染失败", config, "dataError"));
                }
            }

        };
        interstitialAD = new UnifiedInterstitialAD(activity, pid, gdtListener);
        interstitialAD.loadAD();
    }

    @Override
    public void onShow() {
        super.onShow();
        logDebug(logTag, "show: orginChildCount  " + (container.getChildCount() == slot));
        // Shows only while the activity is alive and the container holds exactly slot children;
        // otherwise, if a listener is present, the show fails with an error.
        if (!activity.isFinishing() && container != null && container.getChildCount() == slot) {
            logDebug(logTag, "show: splashAD " + (interstitialAD != null));
            interstitialAD.show();
        } else if (listener != null) {
            listener.onError(new ErrorInfo(-1, "展示失败", config, "dataError"));
        }
    }

}
