/*
 * Loads one Huawei native ad, maps it into a NativeAdBean for the shared feed layer, and later
 * binds the SDK ad to the caller's layout. loadNativeFeed builds a loader whose loaded listener
 * stores the SDK ad in the nativeAd field and hands a one-item list to the load callback. The ad
 * listener forwards failures, clicks and impressions to inherited hooks. bindFeedViews must run
 * after a load succeeds, since it attaches that stored ad to the view, and destroy releases it.
 */
package com.solnotec.huawei;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.selfrendering.INativeFeedAdActionListener;
import com.solnotec.adadapter.selfrendering.NativeAdBean;
import com.solnotec.adadapter.selfrendering.feed.NativeFeedAdapter;
import com.solnotec.adadapter.selfrendering.feed.NativeFeedInnerLoadCallbackListener;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

import java.util.ArrayList;
import java.util.List;

public class HuaweiNativeFeedAdapter extends NativeFeedAdapter {

    INativeFeedAdActionListener actionListener;
    /**
     * Set by the loaded callback, read by bindFeedViews and released by destroy.
     */
    NativeAd nativeAd;

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            // Clearing the field makes a repeated destroy call do nothing.
            nativeAd = null;
        }
        actionListener = null;
    }

    @Override
    public void bindFeedViews(int layoutId, ViewGroup adView, List<View> clickViews, List<ImageView> creativeViewList, INativeFeedAdActionListener actionListener) {
        try {
            super.bindFeedViews(layoutId, adView, clickViews, creativeViewList, actionListener);
            this.actionListener = actionListener;
            // The ad view must be a Huawei NativeView; otherwise the cast throws and the catch
            // below skips binding.
            NativeView nativeView = (NativeView) adView;
            // Only the first click view is checked, and it becomes the media view if it is a
            // MediaView; an empty list skips this step.
            if (clickViews.size() > 0 && clickViews.get(0) instanceof MediaView) {
                nativeView.setMediaView(((MediaView) clickViews.get(0)));
            }
            nativeView.setNativeAd(nativeAd);
        } catch (Throwable e) {

        }
    }

    @Override
    public void loadNativeFeed(Activity context, SdkConfig sdkConfig, UniteAdParams params, NativeFeedInnerLoadCallbackListener adLoadListener) {
        activity = context;

        // Appended on every call, so repeated loads on one instance add the marker again.
        logPrefix += "HW ";
        String slotId = params.placementId;
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(context, slotId);
        NativeAd.NativeAdLoadedListener nativeAdLoadedListener = new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                logDebug(logPrefix, "onNativeAdLoaded");
                // Kept in the field so bindFeedViews can attach it and destroy can release it; the
                // local bean below shadows the name, hence the qualified reads.
                nativeAd = ad;
                List<NativeAdBean> adList = new ArrayList<>();
                NativeAdBean nativeAd = new NativeAdBean();
                nativeAd.title = HuaweiNativeFeedAdapter.this.nativeAd.getTitle();
                nativeAd.description = HuaweiNativeFeedAdapter.this.nativeAd.getDescription();
                // creative type 106 is a video ad
                nativeAd.materialType = HuaweiNativeFeedAdapter.this.nativeAd.getCreativeType() ==
                        106 ? 1 :
                        0;
                nativeAd.platformName = SdkConfig.Platform.HUAWEI.name();
                adList.add(nativeAd);
                // Each loaded SDK ad yields a list of exactly one bean.
                adLoadListener.nativeAdLoad(adList, sdkConfig);
            }
        };
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailed(int i) {
                super.onAdFailed(i);
                logDebug(logPrefix, "onAdFailed");
                if (adLoadListener != null) {
                    // The SDK's error code is passed through unchanged.
                    adLoadListener.onError(new ErrorInfo(i, "华为加载失败", sdkConfig, "dataError"));
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                logDebug(logPrefix, "nativeAdClick");
                onAdClick2();
            }

            @Override
            public void onAdLeave() {
                super.onAdLeave();
            }

            @Override
            public void onAdImpression() {

                super.onAdImpression();
                // An impression is reported through the inherited exposure hook.
                onAdExposure();
                logDebug(logPrefix, "nativeAdExposure");

            }
        };
        builder.setNativeAdLoadedListener(nativeAdLoadedListener).setAdListener(adListener);
        VideoConfiguration mVideoConfiguration = new VideoConfiguration.Builder()
                .setStartMuted(true)
                .build();
        // Videos start muted and several images are requested per ad.
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                .setChoicesPosition(2)
                .setVideoConfiguration(mVideoConfiguration)
                .setRequestMultiImages(true)
                .build();
        builder.setNativeAdOptions(adConfiguration);
        NativeAdLoader nativeAdLoader = builder.build();
        AdParam adParam = new AdParam.Builder().build();
        // Results arrive later through the two listeners set on the builder.
        nativeAdLoader.loadAd(adParam);
    }
}
