/*
 * Loads a self-rendered splash ad through the Jad native API and builds its view locally. The
 * first image is downloaded into an inflated layout, optionally sent for material review, and
 * attached to the host container when onShow runs. start2 stores the config, parses ExtraBean,
 * computes the requested image size and calls loadSplashAd. nativeAdDidLoad validates the response
 * and passes the first image to loadImage, which downloads the bitmap, reports its MD5 and then
 * calls either checkMaterial or showImage. showImage is the one place that reports load success
 * with a price and sets the bitmap, so onShow does nothing until it has run. onShow then registers
 * click and skip views with the SDK and routes exposure, click, close and countdown events to the
 * listener.
 */
package com.solnotec.adapter.source;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.ad.sdk.JadNative;
import com.jd.ad.sdk.core.an.JadMaterialData;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.core.an.JadSplashNativeAdInteractionListener;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.model.error.JadError;
import com.ubix.img.imgcache.ImageLoader;
import com.ubix.util.AndroidUtils;
import com.ubix.util.ULog;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.splash.SplashAdapter;
import com.solnotec.adadapter.template.splash.SplashEventListener2;
import com.solnotec.bean.AdConstant;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.bean.ExtraBean;
import com.solnotec.network.AdEventParams;
import com.solnotec.network.EventTracker;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.sdk.R;
import com.solnotec.util.AdsJsonParser;
import com.solnotec.util.FileUtil;
import com.solnotec.util.MaterialCheckUtils;
import com.solnotec.util.ScreenUtil;
import com.solnotec.util.ui.CountdownView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class JdSplashAdapter2 extends SplashAdapter {
    /**
     * This is the root of the inflated splash layout. It is created in loadImage and attached to
     * the host container only in onShow.
     */
    private ViewGroup adContainer;
    private SdkConfig sdkConfig;
    private JadNativeAd jadAd;
    private ImageView splashImage;
    private ImageView clickButton;
    private TextView skipText;
    /**
     * In bidding mode, a returned price of zero or less is reported as an error instead of a load.
     */
    private boolean bidding;
    /**
     * This is set only in showImage, and onShow treats a non-null value as proof that loading
     * completed.
     */
    private Bitmap bitmap;
    private ExtraBean extraBean;
    private CountdownView countdownView;
    private boolean showSkipButton;
    /**
     * Set by the SDK close callback so that callback reports dismiss at most once.
     */
    private AtomicBoolean dismissed = new AtomicBoolean(false);

    /**
     * Requires jadAd to be set already; it reads the price from the loaded ad. When the listener
     * is null, nothing happens, including setting adLoaded.
     */
    private void showImage(Bitmap bitmap) {
        long price = jadAd.getJadExtra().getPrice();
        if (listener != null) {
            if (bidding && price <= 0) {
                listener.onError(new ErrorInfo(-1, "jd bidding 价格错误", sdkConfig, "dataError"));
            } else {
                this.adLoaded = true;
                this.bitmap = bitmap;
                splashImage.setImageBitmap(bitmap);
                listener.onAdLoadSuccess(sdkConfig, price);
            }
        }
    }

    /**
     * interactionType 1 requests the SDK's shake animation view and 2 its swipe view; any other
     * value adds nothing and leaves the click button visible. When a view is added, the click
     * button is hidden and the view is centred at the bottom with an 80dp margin. The cast assumes
     * adContainer gives RelativeLayout params, and any exception is swallowed so the splash still
     * loads without the animation.
     */
    private void addInteractionView(final View clickButton) {
        View interactionView = null;
        try {
            if (extraBean.interactionType == 1) {
                interactionView = JadNativeAd.getShakeAnimationView(this.activity);
            } else if (extraBean.interactionType == 2) {
                interactionView = JadNativeAd.getSwipeAnimationView(this.activity);
            }
            if (interactionView != null) {
                adContainer.addView(interactionView);
                clickButton.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) interactionView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.bottomMargin = ScreenUtil.dp2px(80);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Null title, description and MD5 are sent as empty strings. A cacheStatus of 1 lets the image
     * proceed to showImage; any other status, or a request failure, ends the load with
     * jdDataError.
     */
    private void checkMaterial(final JadMaterialData jadMaterialData, final String materialUrl, final String materialMd5, final Bitmap bitmap) {
        String materialTitle = jadMaterialData.getAdTitle() == null ? "" : jadMaterialData.getAdTitle();
        String materialDescription = jadMaterialData.getAdDescription() == null ? "" : jadMaterialData.getAdDescription();
        String materialMD5 = materialMd5 == null ? "" : materialMd5;
        ULog.e(logTag, "开始送审");
        MaterialCheckUtils.requestMaterialCheck(1, materialUrl, materialTitle, materialDescription, materialMD5, new MaterialCheckUtils.MaterialCheckListener() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onError(new ErrorInfo(AdConstant.ErrorCode.jdDataError, "京东自渲染广告缓存", sdkConfig, "dataError"));
                }
            }

            @Override
            public void onResponse(int cacheStatus) {
                if (listener != null) {
                    if (cacheStatus == 1) {
                        showImage(bitmap);
                    } else {
                        listener.onError(new ErrorInfo(AdConstant.ErrorCode.jdDataError, "京东自渲染广告缓存", sdkConfig, "dataError"));
                    }
                }
            }
        });
    }

    /**
     * The layout is inflated with no parent and gets MATCH_PARENT params only when onShow adds it.
     * On a successful download, the MD5 is taken from the locally cached file, not from the
     * returned bytes. A missing bitmap or path yields jdImgRenderError, and an empty URL yields
     * jdDataError.
     */
    private void loadImage(final String url, JadMaterialData jadMaterialData) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adContainer = (ViewGroup) inflater.inflate(R.layout.ubix_ks, null);
        splashImage = adContainer.findViewById(R.id.splash_img);
        TextView logoTv = adContainer.findViewById(R.id.tv_logo);
        logoTv.setText("京东广告");
        clickButton = adContainer.findViewById(R.id.ubix_iv_click_btn);
        addInteractionView(clickButton);
        final JadMaterialData finalJadMaterialData = jadMaterialData;
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance(AndroidUtils.getContext()).downloadImage(url,
                    10, new ImageLoader.ImageCallback() {
                        @Override
                        public void onImageLoaded(Bitmap bitmap, byte[] bytes, String src, String localPath) {
                            if (bitmap != null && !TextUtils.isEmpty(localPath)) {
                                String materialMd5 = FileUtil.md5OfFile(new File(localPath));
                                reportMaterial(materialMd5);
                                if (extraBean.checkMaterial == 1) {
                                    checkMaterial(finalJadMaterialData, url, materialMd5, bitmap);
                                } else {
                                    showImage(bitmap);
                                }
                            } else {
                                listener.onError(new ErrorInfo(AdConstant.ErrorCode.jdImgRenderError, "京东图片渲染失败", sdkConfig, "dataError"));
                            }
                        }
                    });
        } else {
            listener.onError(new ErrorInfo(AdConstant.ErrorCode.jdDataError, "京东图片获取失败", sdkConfig, "dataError"));
        }
    }

    /**
     * This builds a material_msg event with status_code 4 and a JSON status_msg holding the first
     * image URL and the MD5, or an empty string if the MD5 is null. It is tracked under
     * "monitor_md". All exceptions are caught so that reporting cannot stop the image from being
     * shown.
     */
    private void reportMaterial(String md5) {
        try {
            Map<String, String> map = AdEventParams.getRequestTypeParams("material_msg", "", "1", placementId);
            map.put("ads_slot_id", placementId);
            map.put("status_code", "4");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("img_url", jadAd.getDataList().get(0).getAdImages().get(0));
                jsonObject.put("img_id", md5 == null ? "" : md5);
            } catch (Exception e) {
                e.printStackTrace();
            }
            map.put("status_msg", jsonObject.toString());
            logDebug("-----jd material ", "  md5值：" + md5 + " url: " + jadAd.getDataList().get(0).getAdImages().get(0));
            EventTracker.getInstance(AndroidUtils.getContext()).track("monitor_md", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * showSkipButton chooses between the started countdown view and the plain text label; either
     * one dismisses on click. Both are looked up regardless, because onShow registers both as skip
     * views.
     */
    private void setupSkipView() {
        skipText = adContainer.findViewById(R.id.timerTv);
        countdownView = (CountdownView) adContainer.findViewById(R.id.ubix_ctdv);
        if (showSkipButton) {
            countdownView.setVisibility(View.VISIBLE);
            countdownView.start();
            countdownView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAd();
                }
            });
        } else {
            skipText.setVisibility(View.VISIBLE);
            skipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAd();
                }
            });
        }
    }

    /**
     * This clears the host container before notifying, and it does not consult the dismissed flag.
     */
    private void dismissAd() {
        if (listener != null) {
            try {
                if (container != null) {
                    container.removeAllViews();
                }
                listener.onAdDismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The real request happens in start2; this only empties the container.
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
    public void start2(Activity activity, final SdkConfig config, final int width, final UniteAdParams params,
                       ViewGroup container, final SplashEventListener2 listener) {
        super.start2(activity, config, width, params, container, listener);
        // The log tag is extended on every call.
        logTag = logTag + "_京东_map    ";
        this.sdkConfig = config;
        this.bidding = params.isBidding;
        this.showSkipButton = params.showNewSkipButton;
        extraBean = AdsJsonParser.parseExtra(config.getExt());
        if (extraBean.initType == 1) {
            JdSdkInitializer initializer = new JdSdkInitializer();
            initializer.reInit(config.getAppId());
        }
        // The configured splash size is in px and is converted to dp. If both values are zero or
        // less, the params size is used instead. If the width is still 0, the screen width is used
        // with a 16:9 portrait height. For example, jdSplashSize {0, 500} skips the first
        // fallback, so width 1080 leads to a height of 1920 and the 500 is overwritten.
        int imgWidth = ScreenUtil.px2dp(extraBean.jdSplashSize[0]);
        int imgHeight = ScreenUtil.px2dp(extraBean.jdSplashSize[1]);
        if (imgWidth <= 0 && imgHeight <= 0) {
            imgWidth = params.width;
            imgHeight = params.height;
        }
        if (imgWidth == 0) {
            imgWidth = ScreenUtil.getScreenWidth(activity);
            imgHeight = (imgWidth * 16) / 9;
        }
        logDebug(logTag, "jd request dp size" + imgWidth + "*" + imgHeight);
        JadNativeSlot slot = new JadNativeSlot.Builder()
                .setPlacementId(params.placementId)
                .setImageSize(imgWidth, imgHeight)
                .setSkipTime(params.showTime)
                .setInteractionType(extraBean.interactionType)
                .build();
        JadNative.getInstance().loadSplashAd(activity, slot, new JadNativeAdCallback() {
            @Override
            public void nativeAdDidFail(JadNativeAd jadNativeAd, JadError jadError) {
                logDebug(logTag, "onError code:" + jadError.getCode() + "  msg: " + jadError.getMessage());
                if (JdSplashAdapter2.this.listener != null) {
                    JdSplashAdapter2.this.listener.onError(new ErrorInfo(jadError.getCode(), jadError.getMessage(), config, "dataError"));
                }
            }

            @Override
            public void nativeAdDidLoad(JadNativeAd jadNativeAd) {
                // Validation needs at least one data item with at least one image, and only the
                // first image of the first item is used.
                jadAd = jadNativeAd;
                logDebug(logTag, "jd nativeAdDidLoad price" + jadAd.getJadExtra().getPrice());
                if (jadAd == null || jadAd.getDataList().size() <= 0 || jadAd.getDataList().get(0).getAdImages() == null
                        || jadAd.getDataList().get(0).getAdImages().size() <= 0) {
                    JdSplashAdapter2.this.listener.onError(new ErrorInfo(AdConstant.ErrorCode.jdDataError, "京东返回数据错误", config, "dataError"));
                    return;
                }
                loadImage(jadAd.getDataList().get(0).getAdImages().get(0), jadAd.getDataList().get(0));
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
        // The container's child count must equal the inherited slot value, which guards against
        // the container having changed before show.
        if (activity == null || activity.isFinishing() || container.getChildCount() != slot) {
            return;
        }
        // Each of these checks is satisfied only after a successful load: jadAd comes from
        // nativeAdDidLoad, splashImage from loadImage and bitmap from showImage, so calling onShow
        // early is a no-op.
        if (jadAd == null) {
            return;
        }
        if (splashImage == null) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        setupSkipView();
        List<View> clickList = new ArrayList<>();
        List<View> skipList = new ArrayList<>();
        // Both skip views are registered even though only one was made visible in setupSkipView.
        skipList.add(skipText);
        skipList.add(countdownView);
        ULog.eNoClassName("------ads_json：", "jd请求广告时传递的SplashClickType：" + extraBean.SplashClickType);
        // A SplashClickType of 2 limits clicks to the button, which addInteractionView may already
        // have hidden. Any other value makes the whole image clickable.
        if (extraBean.SplashClickType == 2) {
            clickList.add(clickButton);
            ULog.eNoClassName("------ads_json：", "如果SplashClickType等于2：，添加点击button跳转");
        } else {
            clickList.add(splashImage);
            ULog.eNoClassName("------ads_json：", "如果SplashClickType不等于2：，点击整个图片都可跳转");

        }
        jadAd.registerNativeView(activity,
                adContainer,
                clickList,
                skipList,
                new JadSplashNativeAdInteractionListener() {

                    @Override
                    public void nativeAdBecomeVisible(JadNativeAd jadNativeAd) {
                        logDebug(logTag, "nativeAdBecomeVisible");
                        if (listener != null) {
                            listener.onAdExposure();
                        }
                    }

                    @Override
                    public void nativeAdDidClick(JadNativeAd jadNativeAd, View view) {
                        logDebug(logTag, "onAdClicked");
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void nativeAdDidClose(JadNativeAd jadNativeAd, View view) {
                        logDebug(logTag, "onAdClose");
                        if (listener != null && !dismissed.get()) {
                            dismissed.set(true);
                            listener.onAdDismiss();
                        }
                    }

                    @Override
                    public void nativeAdForSplashCountdown(JadNativeAd jadNativeAd, int countDown) {
                        ULog.eNoClassName("------ads_json：", "nativeAdForSplashCountdown：" + countDown);
                        if (skipText != null) {
                            // Only the text label is updated from the SDK countdown; the
                            // CountdownView runs its own timer.
                            skipText.setText("跳过" + countDown);
                        }
                    }
                });
        container.addView(adContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
