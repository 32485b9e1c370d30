/*
 * Loads a JD banner through the JD native SDK and keeps the returned ad so that a later
 * bindNativeView call can attach the app's views to it. loadNativeAd may first re-initialise the
 * SDK and then builds a slot from the unified ad parameters. On success it stores the ad and
 * passes a parsed bean to the load listener. On failure it reports an ErrorInfo tagged with the
 * JINGMEI platform name. bindNativeView must follow a successful load: until then nativeAd is null
 * and the call does nothing.
 */
package com.solnotec.adapter.source;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.JadNative;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.core.an.JadNativeAdInteractionListener;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.model.error.JadError;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.selfrendering.INativeAdActionListener;
import com.solnotec.adadapter.selfrendering.InnerNativeLoadCallbackListener;
import com.solnotec.adadapter.selfrendering.SelfRenderingAdapter;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.AdsJsonParser;

import java.util.List;

public class JdBannerAdapter extends SelfRenderingAdapter {

    /**
     * Set only in the load success callback, and replaced by each later successful load.
     */
    JadNativeAd nativeAd;

    @Override
    public void bindNativeView(Activity activity, ViewGroup adContainer, List<View> sensitiveViews, List<View> clickViews, INativeAdActionListener nativeAdActionListener) {
        if (nativeAd != null) {
            // sensitiveViews goes in as the third argument and clickViews as the fourth; exposure,
            // click and close events are forwarded only when an action listener was supplied.
            nativeAd.registerNativeView(activity, adContainer, sensitiveViews, clickViews, new JadNativeAdInteractionListener() {

                @Override
                public void nativeAdBecomeVisible(JadNativeAd ad) {
                    if (nativeAdActionListener != null) {
                        nativeAdActionListener.nativeAdExposure();
                    }
                }

                @Override
                public void nativeAdDidClick(JadNativeAd ad, View view) {
                    if (nativeAdActionListener != null) {
                        nativeAdActionListener.nativeAdClick(view);
                    }
                }

                @Override
                public void nativeAdDidClose(JadNativeAd ad, View view) {
                    if (nativeAdActionListener != null) {
                        nativeAdActionListener.nativeAdClose(view);
                    }
                }
            });
        }
    }

    @Override
    public void loadNativeAd(Activity activity, UniteAdParams uniteAdParams, SdkConfig sdkConfig, InnerNativeLoadCallbackListener loadListener) {

        // When the config's extra JSON has initType 1, the SDK is re-initialised with this
        // config's app id before every load, so each load uses that app id.
        if (AdsJsonParser.parseExtra(sdkConfig.getExt()).initType == 1) {
            new JdSdkInitializer().reInit(sdkConfig.getAppId());
        }

        // Width, height and show time come straight from the unified params, with no fallback for
        // zero values.
        final JadNativeSlot jadSlot = new JadNativeSlot.Builder()
                .setPlacementId(uniteAdParams.placementId)                               // 广告位Id
                .setImageSize(uniteAdParams.width, uniteAdParams.height)
                .setSkipTime(uniteAdParams.showTime)
                .build();
        JadNative.getInstance().loadBannerAd(activity, jadSlot, new JadNativeAdCallback() {
            @Override
            public void nativeAdDidLoad(JadNativeAd loadCallBack) {

                // The ad is stored before the listener is told, so a bind made from inside
                // nativeAdLoad already finds it.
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
