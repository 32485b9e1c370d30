/*
 * Binds Sigmob native feed ads into the host's self-rendered feed framework. loadNativeFeed
 * requests ads through a Sigmob unified ad, keeps the raw NativeADData list in a field, and gives
 * the framework one parsed NativeAdBean per ad in the same order. bindFeedViews later receives a
 * position in that list and attaches the host's views to the matching raw ad. Exposure and click
 * events then flow back through the base adapter. Binding therefore relies on a successful load
 * having filled the list first.
 */
package com.solnotec.sigmob;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADData;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.selfrendering.INativeFeedAdActionListener;
import com.solnotec.adadapter.selfrendering.NativeAdBean;
import com.solnotec.adadapter.selfrendering.feed.NativeFeedAdapter;
import com.solnotec.adadapter.selfrendering.feed.NativeFeedInnerLoadCallbackListener;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.adapter.source.NativeAdParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SigmobFeedAdapter extends NativeFeedAdapter {

    /**
     * Sigmob unified native ad that requests and returns the batch of ads; it is created on the
     * first load and reused afterwards.
     */
    private WindNativeUnifiedAd nativeUnifiedAd;
    /**
     * Raw ads from the latest successful load; positions here match the bean list given to the
     * framework, which is how bindFeedViews finds its ad.
     */
    private List<NativeADData> nativeAdDataList;

    @Override
    public void loadAd2() {


    }

    @Override
    public void bindFeedViews(int index, ViewGroup container, List<View> clickViews, List<ImageView> creatives, INativeFeedAdActionListener feedAdActionListener) {

        try {
            super.bindFeedViews(index, container, clickViews, creatives, feedAdActionListener);
            // Negative positions and positions past the loaded list are ignored, e.g. index 2 with
            // two ads loaded returns without binding.
            if (index < 0) return;

            if (nativeAdDataList == null || nativeAdDataList.size() <= index) {
                return;
            }
            // The first click view also serves as the ad's root view and the first creative as its
            // image; an empty list throws, the catch absorbs it, and nothing is bound.
            logDebug("-----SigmobFeed", "-----registerNativeView " + creatives.size());
            // 绑定广告相关数据

            nativeAdDataList.get(index).bindViewForInteraction(activity, clickViews.get(0), clickViews, clickViews, creatives.get(0), new NativeADEventListener() {
                @Override
                public void onADError(WindAdError error) {
                    logDebug("--------Sigmob ", "onADError");
                }

                @Override
                public void onADExposed() {
                    logDebug("--------Sigmob ", "onADExposed");
                    // Only exposure and click are forwarded to the base adapter's reporting;
                    // errors and status changes are just logged.
                    onAdExposure();
                }

                @Override
                public void onADStatusChanged(String s) {
                    logDebug("--------Sigmob ", "onADStatusChanged");
                }

                @Override
                public void onADClicked() {
                    logDebug("--------Sigmob ", "onADClicked");
                    onAdClick2();
                }
            });

            // pattern type 4: video ad
            if (nativeAdDataList.get(index).getAdPatternType() == 4) {
                // Video ads render into the first click view cast to ViewGroup, so for video ads
                // that view must be a container.
                nativeAdDataList.get(index).bindMediaView(activity, (ViewGroup) clickViews.get(0), new NativeADData.NativeADMediaListener() {
                    @Override
                    public void onVideoError(WindAdError windAdError) {

                    }

                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoLoad() {

                    }

                    @Override
                    public void onVideoCompleted() {

                    }
                });
            } else {
                // Other ads get their images bound into the creative image views instead.
                nativeAdDataList.get(index).bindImageViews(activity, creatives, 0);
            }
        } catch (Throwable e) {

        }

    }


    @Override
    public void loadNativeFeed(Activity activity, SdkConfig sdkConfig, UniteAdParams uam, NativeFeedInnerLoadCallbackListener nativeListener) {
        // Stored for bindFeedViews, which passes it to the Sigmob bind calls.
        this.activity = activity;
        String placeId = uam.placementId;
        logPrefix += "Sigmob";

        if (nativeUnifiedAd == null) {
            // The request is built only while no unified ad exists, so later loads on this adapter
            // keep the placement id of the first call.
            WindNativeAdRequest adRequest = new WindNativeAdRequest(placeId, "", 3, new HashMap<>());
            nativeUnifiedAd = new WindNativeUnifiedAd(this.activity, adRequest);
        }
        nativeUnifiedAd.loadAd(
                new WindNativeUnifiedAd.NativeAdLoadListener() {
                    /**
                     * 请求原生广告成功时的回调
                     * @param placementId 请求时的placementId
                     */
                    @Override
                    public void onFeedAdLoad(String placementId) {
                        // Returns without notifying the framework if the unified ad reference is
                        // gone when the callback runs.
                        if (nativeUnifiedAd == null) return;
                        nativeAdDataList  = nativeUnifiedAd.getNativeADDataList();
                        List<NativeAdBean> list = new ArrayList<>();
                        logDebug("-----SigmobFeed", "-----size " + (nativeAdDataList == null ? 0 : nativeAdDataList.size()));
                        if (nativeAdDataList != null) {
                            for (int i = 0; i < nativeAdDataList.size(); i++) {
                                // Each raw ad is parsed at the same index, keeping bean position i
                                // tied to nativeAdDataList position i.
                                list.add(NativeAdParser.fromSigmob(nativeAdDataList.get(i)));
                            }
                        }
                        // When Sigmob returns no list, the framework still receives nativeAdLoad,
                        // with an empty list.
                        if (nativeListener != null)
                            nativeListener.nativeAdLoad(list, sdkConfig);
                    }

                    /**
                     * 请求原生广告失败时的回调
                     * @param error 失败原因
                     * @param placementId 请求ID
                     */
                    @Override
                    public void onError(WindAdError error, String placementId) {
                        if (nativeListener != null) {
                            // The Sigmob error code and message are carried over, tagged as a data
                            // error with this source's config.
                            ErrorInfo ubixError = new ErrorInfo(error.getErrorCode(), error.getMessage(), sdkConfig, "dataError");
                            nativeListener.onError(ubixError);
                        }
                    }
                });

    }
}
