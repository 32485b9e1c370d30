/*
 * Shows a splash ad built from a KsAdSDK native ad, drawing its first image into an inflated
 * layout that has its own skip control and countdown. start2 requests one native ad, and
 * onNativeAdLoad checks the material type before calling showImage. showImage downloads the image,
 * stores the bitmap and reports load success with the ad's eCPM. onShow then registers the click
 * target, starts the countdown through initSkipView and attaches the layout to the container. The
 * timer, the skip controls and the download-tips dialog callbacks all stop through the same shared
 * timer and task fields, and each ends by clearing the container and reporting dismissal.
 */
package com.solnotec.ks;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.ubix.img.imgcache.ImageLoader;
import com.ubix.util.AndroidUtils;
import com.ubix.util.ULog;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.splash.SplashAdapter;
import com.solnotec.adadapter.template.splash.SplashEventListener2;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.bean.ExtraBean;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.sdk.R;
import com.solnotec.util.AdsJsonParser;
import com.solnotec.util.MainThreadUtil;
import com.solnotec.util.PriceParser;
import com.solnotec.util.ui.CountdownView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//快手 支持外部点击
public class KsNativeSplashAdapter extends SplashAdapter {

    private KsLoadManager.NativeAdListener nativeAdListener;
    private KsNativeAd nativeAd;
    private SdkConfig sdkConfig;
    private ExtraBean extraBean;
    private ImageView adImageView;
    private ImageView clickButton;
    private TextView skipTextView;
    private Bitmap adBitmap;
    /**
     * Chooses between the CountdownView and the plain text skip label in initSkipView.
     */
    private boolean newSkipButton;
    private ViewGroup adContainer;
    /**
     * When true, a loaded ad whose eCPM is zero or less is rejected instead of reported as loaded.
     */
    private boolean bidding;
    /**
     * Seconds left before automatic dismissal; it is only set here and decremented by the timer
     * task on the main thread.
     */
    private int countdownSeconds = 5;
    private TimerTask countdownTimerTask;
    private Timer countdownTimer;
    private CountdownView countdownView;

    public KsNativeSplashAdapter() {
    }

    /**
     * Empties the container before any ad view is added; an exception while clearing is printed
     * and not reported to the listener.
     */
    @Override
    public void loadAd2() {
        try {
            if (container != null) {
                container.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start2(Activity activity, SdkConfig sdkConfig, int timeout, UniteAdParams params, ViewGroup container, SplashEventListener2 splashEventListener) {
        super.start2(activity, sdkConfig, timeout, params, container, splashEventListener);
        logTag = logTag + "_快手_map    ";
        this.sdkConfig = sdkConfig;
        String placementId = params.placementId;
        bidding = params.isBidding;
        newSkipButton = params.showNewSkipButton;
        extraBean = AdsJsonParser.parseExtra(sdkConfig.getExt());
        // The SDK is initialized when the static flag shows no earlier init, and again on every
        // call when the parsed ext sets initType to 1.
        if (!KsSdkInitializer.initialized || extraBean.initType == 1) {
            new KsSdkInitializer().init(sdkConfig.getAppId());
        }
        try {
            // placementId is parsed into the numeric position id, and adNum(1) asks for a single
            // ad; only the first list item is used in any case. Any exception from building the
            // scene or starting the load goes to listener.onError with code -1.
            KsScene scene = new KsScene.Builder(PriceParser.parseLong(placementId)).adNum(1).build();
            nativeAdListener = new KsLoadManager.NativeAdListener() {
                @Override
                public void onError(int code, String msg) {
                    logDebug(logTag, "onError code：" + code + "  msg:" + msg);
                    if (listener != null) {
                        listener.onError(new ErrorInfo(code, msg, sdkConfig, "dataError"));
                    }
                }

                @Override
                public void onNativeAdLoad(List<KsNativeAd> ksNativeAds) {
                    logDebug(tag, "ks onNativeAdLoad");
                    if (ksNativeAds != null && ksNativeAds.size() > 0) {
                        nativeAd = ksNativeAds.get(0);
                        logDebug(tag, "ks getMaterialType" + nativeAd.getMaterialType());
                        // Only material types 2 and 3 continue to the image path. Any other type
                        // fails with -6001, and a null or empty list fails with -6002.
                        if (nativeAd.getMaterialType() == 2 || nativeAd.getMaterialType() == 3) {
                            showImage();
                        } else {
                            listener.onError(new ErrorInfo(-6001, "快手图片返回个数错误", sdkConfig, "dataError"));
                        }
                    } else {
                        listener.onError(new ErrorInfo(-6002, "快手没有返回广告", sdkConfig, "dataError"));
                    }
                }
            };
            KsAdSDK.getLoadManager().loadNativeAd(scene, nativeAdListener);
        } catch (Exception e) {
            listener.onError(new ErrorInfo(-1, e.getMessage(), sdkConfig, "dataError"));
        }
    }


    @Override
    public void onShow() {
        super.onShow();
        // The show runs only with a live activity and when the container's child count equals
        // slot. It also returns early until nativeAd, the inflated image view and the downloaded
        // bitmap all exist, and the bitmap is set only after showImage's download callback
        // succeeds.
        if (null != this.activity && !this.activity.isFinishing() && this.container.getChildCount() == this.slot) {
            if (nativeAd == null || adImageView == null || adBitmap == null) {
                return;
            }
            // The countdown starts before the layout is added to the container further down.
            initSkipView();
            List<View> clickableList = new ArrayList<>();
            ULog.e("------ads_json：", "ks请求广告时传递的SplashClickType：" + extraBean.SplashClickType);
            // With SplashClickType 2 only the button inside the layout is clickable; any other
            // value makes the whole image the click target.
            if (extraBean.SplashClickType == 2) {
                clickableList.add(clickButton);
                ULog.e("------ads_json：", "如果SplashClickType等于2：，添加点击button跳转");
            } else {
                clickableList.add(adImageView);
                ULog.e("------ads_json：", "如果SplashClickType不等于2：，点击整个图片都可跳转");
            }
            nativeAd.registerViewForInteraction(activity, container, clickableList, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    logDebug(logTag, "onAdClicked");
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    logDebug(logTag, "onAdShow");
                    if (listener != null) {
                        listener.onAdExposure();
                    }
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    logDebug(logTag, "onDownloadTipsDialogShow");
                    if (listener != null) {
                        listener.showAd();
                    }
                    // Stopping the timer while the download-tips dialog is open keeps the
                    // countdown from dismissing the ad underneath it. Nothing restarts the timer;
                    // the dialog's dismissal closes the ad instead.
                    if (countdownTimerTask != null) {
                        countdownTimerTask.cancel();
                    }

                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    logDebug(logTag, "onDownloadTipsDialogDismiss");
                    if (listener != null) {
                        listener.cancelAd();
                    }
                    // closeAd runs after cancelAd; it clears the container, cancels the already
                    // stopped timer again and reports onAdDismiss.
                    closeAd();
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    return false;
                }
            });
            // The parentless layout from showImage gets full-size params here, when it is attached
            // to the container.
            container.addView(adContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        }
    }

    /**
     * Both views are looked up in the layout inflated by showImage, so that must have run first.
     * With newSkipButton the CountdownView is shown and started, otherwise the text label is
     * shown; either one closes the ad when clicked. startCountdown runs in both cases but
     * schedules the timer only when the text label was found.
     */
    private void initSkipView() {
        skipTextView = adContainer.findViewById(R.id.timerTv);
        countdownView = adContainer.findViewById(R.id.ubix_ctdv);
        if (newSkipButton) {
            countdownView.setVisibility(View.VISIBLE);
            countdownView.start();
            countdownView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeAd();
                }
            });
        } else {
            skipTextView.setVisibility(View.VISIBLE);
            skipTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeAd();
                }
            });
        }
        startCountdown();
    }

    /**
     * The layout is inflated without a parent and the first image URL is downloaded through
     * ImageLoader. A null or empty image list, or an empty first URL, fails with -6003, and a null
     * bitmap or null last callback string fails with -6004.
     */
    private void showImage() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adContainer = (ViewGroup) inflater.inflate(R.layout.ubix_ks, null);
        adImageView = adContainer.findViewById(R.id.splash_img);
        clickButton = adContainer.findViewById(R.id.ubix_iv_click_btn);
        if (nativeAd.getImageList() != null && nativeAd.getImageList().size() > 0 && !TextUtils.isEmpty(nativeAd.getImageList().get(0).getImageUrl())) {
            ImageLoader.getInstance(AndroidUtils.getContext()).downloadImage(nativeAd.getImageList().get(0).getImageUrl(), 10, new ImageLoader.ImageCallback() {
                @Override
                public void onImageLoaded(Bitmap bitmap, byte[] bytes, String s, String s1) {
                    if (bitmap != null && s1 != null) {
                        // Example: with bidding on and an eCPM of 0, an error is reported, no
                        // bitmap is stored, and the check below also skips onShow. With bidding
                        // off, any eCPM, even 0, counts as a success.
                        long bidPrice = nativeAd.getECPM();
                        if (listener != null) {
                            if (bidding && bidPrice <= 0) {
                                listener.onError(new ErrorInfo(-1, "bidding价格错误", sdkConfig, "dataError"));
                            } else {
                                adLoaded = true;
                                adBitmap = bitmap;
                                adImageView.setImageBitmap(adBitmap);
                                listener.onAdLoadSuccess(sdkConfig, bidPrice);
                            }
                        }
                        // With biddingEnabled the adapter shows itself right after a successful
                        // load; otherwise the caller triggers onShow.
                        if (biddingEnabled && !(bidding && bidPrice <= 0)) {
                            onShow();
                        }
                    } else {
                        listener.onError(new ErrorInfo(-6004, "快手图片渲染失败", sdkConfig, "dataError"));
                    }
                }
            });
        } else {
            listener.onError(new ErrorInfo(-6003, "快手返回图片为空", sdkConfig, "dataError"));
        }
    }


    /**
     * The timer thread only posts each tick to the main thread, so the counter and the views
     * change only there. Example with the default of 5: the first tick, one second in, sets 4 and
     * relabels the skip text. The fifth tick, about five seconds in, reaches 0, empties the
     * container, reports onAdDismiss and stops both the task and the timer.
     */
    private void createTimerTask() {
        countdownTimerTask = new TimerTask() {
            public void run() {
                MainThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            countdownSeconds--;
                            if (countdownSeconds == 0) {
                                if (listener != null) {
                                    if (container != null) {
                                        container.removeAllViews();
                                    }
                                    listener.onAdDismiss();
                                    // cancel() resolves to the enclosing TimerTask, since the
                                    // Runnable has no method of that name.
                                    cancel();
                                    if (countdownTimer != null) {
                                        countdownTimer.cancel();
                                    }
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
    }


    /**
     * Shared by both skip controls and the dialog dismissal, and it does nothing when listener is
     * null. An exception during teardown is printed, and onAdDismiss is then not reported.
     */
    private void closeAd() {
        if (listener != null) {
            try {
                if (container != null) {
                    container.removeAllViews();
                }
                if (countdownTimerTask != null) {
                    countdownTimerTask.cancel();
                }
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                listener.onAdDismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * The label shows the full count at once. The first tick follows one second later and then one
     * every second on a named timer thread. Each call creates a fresh Timer and task and replaces
     * both fields.
     */
    private void startCountdown() {
        try {
            if (skipTextView != null) {
                skipTextView.setText("跳过" + countdownSeconds);
                countdownTimer = new Timer("ubix_md_ks");
                createTimerTask();
                countdownTimer.schedule(countdownTimerTask, 1000, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
