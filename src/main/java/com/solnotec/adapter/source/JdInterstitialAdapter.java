/*
 * Loads a JD interstitial through the JD native SDK and holds the returned ad so that
 * bindNativeView can register the host views on it afterwards. Before loading it may re-initialise
 * the SDK. It then builds a slot from the unified params' placement id, size and show time. A
 * success stores the ad and hands a parsed bean to the load listener; a failure reports an
 * ErrorInfo tagged with the JINGMEI platform name. Binding before a successful load leaves
 * nativeAd null, and the call does nothing.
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

public class JdInterstitialAdapter extends SelfRenderingAdapter {

    /**
     * Written only by the load success callback; each later load replaces it.
     */
    private JadNativeAd nativeAd;
    @Override
    public void bindNativeView(Activity activity, ViewGroup container,  List<View> clickViews, List<View> creativeViews, INativeAdActionListener listener) {
        if (nativeAd !=null){
            // clickViews goes in as the third argument and creativeViews as the fourth, so callers
            // must keep that order. Each event is forwarded only when a listener was given.
            nativeAd.registerNativeView(activity,container,  clickViews,creativeViews, new JadNativeAdInteractionListener() {
                @Override
                public void nativeAdBecomeVisible(JadNativeAd jadNativeAd) {
                    if (listener != null) {
                        listener.nativeAdExposure();
                    }
                }

                @Override
                public void nativeAdDidClick(JadNativeAd jadNativeAd, View view) {
                    if (listener != null) {
                        listener.nativeAdClick(view);
                    }
                }

                @Override
                public void nativeAdDidClose(JadNativeAd jadNativeAd, View view) {
                    if (listener != null) {
                        listener.nativeAdClose(view);
                    }
                }
            });
        }
    }

    @Override
    public void loadNativeAd(Activity activity, UniteAdParams uniteAdParams, SdkConfig sdkConfig, InnerNativeLoadCallbackListener loadListener) {
        // initType 1 in the config's extra JSON re-initialises the SDK with this config's app id
        // before the request.
        if (AdsJsonParser.parseExtra(sdkConfig.getExt()).initType == 1) {
            new JdSdkInitializer().reInit(sdkConfig.getAppId());
        }
        final JadNativeSlot jadSlot = new JadNativeSlot.Builder()
                .setPlacementId(uniteAdParams.placementId)                               // 广告位Id
                .setImageSize(uniteAdParams.width, uniteAdParams.height)
                .setSkipTime(uniteAdParams.showTime)
                .build();
        JadNative.getInstance().loadInterstitialAd(activity, jadSlot, new JadNativeAdCallback() {

            @Override
            public void nativeAdDidFail(JadNativeAd loadCallBack, JadError jadError) {
                if (loadListener != null) {
                    loadListener.onError(new ErrorInfo(jadError.getCode(), jadError.getMessage(), sdkConfig, SdkConfig.Platform.JINGMEI.name()));
                }
            }

            @Override
            public void nativeAdDidLoad(JadNativeAd loadCallBack) {
                // Stored before notifying, so a bind made from within nativeAdLoad sees the ad.
                nativeAd = loadCallBack;
                loadListener.nativeAdLoad(NativeAdParser.fromJingmei(loadCallBack), sdkConfig);
            }

        });
    }
}
