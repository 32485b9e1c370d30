/*
 * Loads a JD splash ad and registers the host's views on it. Exposure, click, close and countdown
 * events are forwarded to a splash listener. loadSplash may re-initialise the SDK, then picks the
 * image size in three steps: first the px size from the config's extra JSON converted to dp, then
 * the unified params, then full screen width at a 9:16 ratio. It stores the loaded ad and hands a
 * parsed bean to the listener. bindSplashViews does nothing until a load has succeeded and
 * nativeAd is set.
 */
package com.solnotec.adapter.source;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.JadNative;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.core.an.JadSplashNativeAdInteractionListener;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.model.error.JadError;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.selfrendering.InnerNativeLoadCallbackListener;
import com.solnotec.adadapter.selfrendering.splash.ISplashAdInteractionListener;
import com.solnotec.adadapter.selfrendering.splash.NativeSplashAdapter;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.bean.ExtraBean;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.AdsJsonParser;
import com.solnotec.util.ScreenUtil;

import java.util.List;

public class JdSplashAdapter extends NativeSplashAdapter {

    /**
     * Set by the load success callback and read by bindSplashViews.
     */
    JadNativeAd nativeAd;

    @Override
    public void bindSplashViews(Activity activity, ViewGroup adContainer, List<View> adShowViews, List<View> clickViews, ISplashAdInteractionListener splashListener) {
        if (nativeAd != null) {
            // The splash listener type adds the countdown callback to the usual exposure, click
            // and close events.
            nativeAd.registerNativeView(activity, adContainer, adShowViews, clickViews, new JadSplashNativeAdInteractionListener() {
                @Override
                public void nativeAdBecomeVisible(JadNativeAd ad) {
                    if (splashListener != null) {
                        splashListener.nativeAdExposure();
                    }
                }

                @Override
                public void nativeAdDidClick(JadNativeAd ad, View view) {
                    if (splashListener != null) {
                        splashListener.nativeAdClick(view);
                    }
                }

                @Override
                public void nativeAdForSplashCountdown(JadNativeAd ad, int milliSecond) {
                    if (splashListener != null) {
                        // The remaining time is passed through in the SDK's milliseconds without
                        // conversion.
                        splashListener.nativeSplashCountdown(milliSecond);
                    }
                }

                @Override
                public void nativeAdDidClose(JadNativeAd ad, View view) {
                    if (splashListener != null) {
                        splashListener.nativeAdClose(view);
                    }
                }
            });
        }
    }

    @Override
    public void loadSplash(Activity activity, UniteAdParams uniteAdParams, SdkConfig sdkConfig, InnerNativeLoadCallbackListener loadListener) {
        ExtraBean extraBean = AdsJsonParser.parseExtra(sdkConfig.getExt());
        if (extraBean.initType == 1) {
            new JdSdkInitializer().reInit(sdkConfig.getAppId());
        }
        // jdSplashSize holds width and height in px and is converted to dp here.
        int width = ScreenUtil.px2dp(extraBean.jdSplashSize[0]);
        int height = ScreenUtil.px2dp(extraBean.jdSplashSize[1]);
        // The unified params are used only when both configured sides are non-positive, for
        // example a configured size of (0, 0).
        if (width <=0 && height <=0){
            width = uniteAdParams.width;
            height = uniteAdParams.height;
        }
        // Fall back to full screen width with a 9:16 aspect ratio
        if (width == 0) {
            width = ScreenUtil.getScreenWidth(activity);
            // A width of 1080 gives 16 * 1080 / 9 = 1920. This branch also replaces a positive
            // configured height whenever width is still 0, as when the configured width converts
            // to 0 while its height does not.
            height = 16 * width / 9;
        }
        final JadNativeSlot jadSlot = new JadNativeSlot.Builder()
                .setPlacementId(uniteAdParams.placementId)                               // 广告位Id
                .setImageSize(width, height)
                .setSkipTime(uniteAdParams.showTime)
                .build();
        JadNative.getInstance().loadSplashAd(activity, jadSlot, new JadNativeAdCallback() {
            @Override
            public void nativeAdDidLoad(JadNativeAd loadCallBack) {

                // Assigned before the listener runs, so a bind made from inside nativeAdLoad finds
                // the ad.
                nativeAd = loadCallBack;
                loadListener.nativeAdLoad(NativeAdParser.fromJingmei(loadCallBack), sdkConfig);
            }

            @Override
            public void nativeAdDidFail(JadNativeAd loadCallBack, JadError jadError) {
                if (loadListener != null) {
                    loadListener.onError(new ErrorInfo(jadError.getCode(), jadError.getMessage(), sdkConfig, SdkConfig.Platform.JINGMEI.name()));
                }
            }
        });
    }


}
