/*
 * Loads self-rendered feed ads through the SDK's NativeUnifiedAD and attaches them to views the
 * caller supplies. loadNativeFeed requests params.adNum ads. On success it keeps the raw ads in
 * adDataList, converts each with NativeAdParser and reports them with the first ad's eCPM.
 * bindFeedViews later looks up an ad by the same index, binds it to the caller's container and
 * wires either the SDK event listener or a media listener. Both turn exposure and click into the
 * base class's onAdExposure and onAdClick2, and destroy releases every held ad.
 */
package com.solnotec.gdt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListenerWithClickInfo;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.selfrendering.INativeFeedAdActionListener;
import com.solnotec.adadapter.selfrendering.feed.NativeFeedAdapter;
import com.solnotec.adadapter.selfrendering.feed.NativeFeedInnerLoadCallbackListener;
import com.solnotec.adapter.source.NativeAdParser;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeFeedAd extends NativeFeedAdapter {
    private NativeUnifiedAD nativeAd;
    /**
     * Holds the raw ads from the last successful load, in SDK order. The converted list given to
     * the listener is built in the same order, so an index means the same ad in both lists.
     */
    private List<NativeUnifiedADData> adDataList;

    @Override
    public void loadNativeFeed(Activity activity, SdkConfig sdkConfig, UniteAdParams params, NativeFeedInnerLoadCallbackListener listener) {
        this.activity = activity;
        String placementId = params.placementId;
        logPrefix += "GDT ";
        boolean bidding = params.isBidding;
        nativeAd = new NativeUnifiedAD(this.activity, placementId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {

                try {
                    List resultList = new ArrayList<>();
                    // A null or empty list is reported as an error with code -1, not as a
                    // successful load with no ads.
                    if (list != null && list.size() > 0) {

                        adDataList = list;
                        for (int i = 0; i < list.size(); i++) {
                            resultList.add(NativeAdParser.fromGdt(list.get(i)));
                        }
                        // The first ad's eCPM prices the whole batch, whether or not the request
                        // is bidding.
                        long ecpm = list.get(0).getECPM();
                        logDebug(logPrefix, "  onADLoaded price" + ecpm + " isBidding " + bidding);
                        notifyBidResult(bidding, listener, sdkConfig, ecpm, resultList);
                    } else {
                        if (listener != null) {
                            listener.onError(new ErrorInfo(-1, "广告数据为空", sdkConfig, "dataError"));
                        }
                    }


                } catch (Exception e) {
                }

            }

            @Override
            public void onNoAD(AdError adError) {
                logDebug(logPrefix, "  onNoAD ");
                if (listener != null) {
                    listener.onError(new ErrorInfo(adError.getErrorCode(), adError.getErrorMsg(), sdkConfig, "dataError"));
                }
            }
        });
        nativeAd.loadData(params.adNum);

    }


    @Override
    public void loadAd2() {

    }

    /**
     * Binds the ad at index i to view, which must be a NativeAdContainer. A negative index, an
     * index past the end of adDataList, or a call before any load does nothing beyond the base
     * call. Any throwable, including a failed cast of view or of views.get(0), is caught and only
     * logged.
     */
    @Override
    public void bindFeedViews(int i, ViewGroup view, List<View> views, List<ImageView> imageViews, INativeFeedAdActionListener listener) {
        try {

            logDebug(logPrefix, "---registerNativeView " + (adDataList != null));
            super.bindFeedViews(i, view, views, imageViews, listener);
            if (i >= 0) {
                if (adDataList != null && adDataList.size() > i) {
                    adDataList.get(i).bindAdToView(activity, ((NativeAdContainer) view), new FrameLayout.LayoutParams(0, 0), views);
                    // Pattern type 2 takes the MediaView path, which gets a media listener but no
                    // event listener, so its exposure and click come only from video start and
                    // video click. Every other type gets the event listener.
                    if (adDataList.get(i).getAdPatternType() != 2) {
                        bindAdEventListener(adDataList.get(i), listener);
                    } else {
                        VideoOption.Builder builder = new VideoOption.Builder();
                        builder.setAutoPlayMuted(true);
                        builder.setDetailPageMuted(false);
                        builder.setNeedCoverImage(true);
                        builder.setNeedProgressBar(true);
                        builder.setEnableDetailPage(true);
                        builder.setEnableUserControl(false);
                        VideoOption videoOption = builder.build();
                        // The first entry of views must be the MediaView. With an empty list the
                        // ad is still bound to the container, but no media is set up or started.
                        if (views.size() > 0) {
                            adDataList.get(i).resume();

                            adDataList.get(i).bindMediaView((MediaView) views.get(0), videoOption, new NativeADMediaListener() {
                                @Override
                                public void onVideoInit() {

                                }

                                @Override
                                public void onVideoLoading() {

                                }

                                @Override
                                public void onVideoReady() {
                                    logDebug(logPrefix, "  onVideoReady ");
                                    // Playback is resumed again once the video is ready, on top of
                                    // the resume called before binding.
                                    adDataList.get(i).resume();

                                }

                                @Override
                                public void onVideoStart() {
                                    // On this path video start is reported as the exposure, since
                                    // no event listener is attached.
                                    onAdExposure();
                                    logDebug(logPrefix, "  onVideoStart ");
                                }

                                @Override
                                public void onVideoPause() {
                                    logDebug(logPrefix, "  onVideoPause  ");
                                }

                                @Override
                                public void onVideoResume() {
                                    logDebug(logPrefix, "  onVideoResume  ");
                                }

                                @Override
                                public void onVideoCompleted() {

                                }

                                @Override
                                public void onVideoStop() {
                                    logDebug(logPrefix, "  onVideoStop  ");
                                }

                                @Override
                                public void onVideoLoaded(int i) {

                                }

                                @Override
                                public void onVideoError(AdError adError) {
                                    logDebug(logPrefix, "  onVideoError  " + adError.getErrorMsg());
                                }

                                @Override
                                public void onVideoClicked() {
                                    onAdClick2();
                                    logDebug(logPrefix, "  onVideoClicked  ");
                                }
                            });
                            adDataList.get(i).startVideo();
                        }

                    }

                }


            }
        } catch (Throwable t) {
            logDebug(logPrefix, "注册异常" + ((t != null) ? t.getMessage() : ""));
        }
    }

    /**
     * Forwards exposure and click from the SDK event listener to the base class. Errors are only
     * logged, and status changes are ignored.
     */
    private void bindAdEventListener(NativeUnifiedADData adData, INativeFeedAdActionListener listener) {
        adData.setNativeAdEventListener(new NativeADEventListenerWithClickInfo() {
            @Override
            public void onADExposed() {
                logDebug(logPrefix, "  nativeAdExposure  ");
                onAdExposure();
            }

            @Override
            public void onADClicked(View view) {
                logDebug(logPrefix, "  nativeAdClick  ");
                onAdClick2();
            }

            @Override
            public void onADError(AdError adError) {
                logDebug(logPrefix, "  onADError  " + adError.getErrorMsg());
            }

            @Override
            public void onADStatusChanged() {
            }
        });

    }


    @Override
    public void destroy() {
        super.destroy();
        // Every ad from the last load is destroyed, including ones never bound to a view, and the
        // list itself is kept.
        if (adDataList != null && adDataList.size() > 0) {
            for (int i = 0; i < adDataList.size(); i++) {
                adDataList.get(i).destroy();
            }
        }
    }
}
