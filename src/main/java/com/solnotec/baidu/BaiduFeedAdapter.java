/*
 * Adapts Baidu feed ads to the feed template. loadNativeFeed requests feed ads and keeps the whole
 * response list in nativeAds. It converts up to adParams.adNum of them for the callback and
 * reports the first ad's eCPM through notifyBidResult. bindFeedViews later takes an index into
 * that same list. For a video ad it reuses or creates the video view cached at that index and puts
 * it in the container, then registers the container and click views with the Baidu ad for click
 * and exposure events. destroy pauses every cached video view.
 */
package com.solnotec.baidu;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XNativeView;
import com.solnotec.UbixInitConfig;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.selfrendering.INativeFeedAdActionListener;
import com.solnotec.adadapter.selfrendering.feed.NativeFeedAdapter;
import com.solnotec.adadapter.selfrendering.feed.NativeFeedInnerLoadCallbackListener;
import com.solnotec.adapter.source.NativeAdParser;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.MainThreadUtil;
import com.solnotec.util.PriceParser;

import java.util.ArrayList;
import java.util.List;

public class BaiduFeedAdapter extends NativeFeedAdapter {
    /**
     * Replaced by each onNativeLoad callback; the indexes passed to bindFeedViews refer to this
     * list.
     */
    private List<NativeResponse> nativeAds;//百度广告信息
    /**
     * Holds at most one video view per ad index, with null where no video ad was bound, so binding
     * the same index again reuses its view.
     */
    private List<XNativeView> videoViews = new ArrayList<>();

    @Override
    public void loadAd2() {

    }

    @Override
    public void bindFeedViews(final int index, ViewGroup container, List<View> clickViews, List<ImageView> closeViews,
                              final INativeFeedAdActionListener listener) {
        try {
            super.bindFeedViews(index, container, clickViews, closeViews, listener);
            // An index out of range, or a bind before any load, gets only the base binding.
            if (nativeAds != null && index >= 0 && index < nativeAds.size()) {
                if ("video".equals(nativeAds.get(index).getAdMaterialType())) {
                    final XNativeView nativeVideoView;
                    // Empty slots are appended up to index, so the view always sits at position index.
                    while (index >= videoViews.size()) {
                        videoViews.add(null);
                    }
                    if (videoViews.get(index) == null) {
                        // The view is created with the context from MainThreadUtil, not with an
                        // activity.
                        videoViews.set(index, new XNativeView(MainThreadUtil.getContext()));
                    }
                    nativeVideoView = videoViews.get(index);
                    nativeVideoView.setNativeItem(nativeAds.get(index));
                    nativeVideoView.resume();
                    nativeVideoView.render();
                    // Existing children are removed, so the container holds only the video view.
                    container.removeAllViews();
                    container.addView(nativeVideoView);

                    // The impression is recorded against the video view right after it is
                    // attached.
                    nativeAds.get(index).recordImpression(nativeVideoView);
                    //设置进度条相关属性
                    nativeVideoView.setShowProgress(true);
                    nativeVideoView.setProgressBarColor(Color.GRAY);
                    nativeVideoView.setProgressBackgroundColor(Color.BLACK);
                    nativeVideoView.setProgressHeightInDp(1);//设置进度条高度

                    //设置视频组件点击事件
                    nativeVideoView.setNativeViewClickListener(new XNativeView.INativeViewClickListener() {
                        @Override
                        public void onNativeViewClick(XNativeView nativeView) {
                            logDebug(tag, "当前播放的视频组件是=" + nativeView);
                        }
                    });

                    //设置视频播放变化事件
                    final NativeResponse boundAd = nativeAds.get(index);
                    // boundAd is taken once per bind, so a later load that replaces nativeAds does
                    // not change which title these callbacks log.
                    nativeVideoView.setNativeVideoListener(new INativeVideoListener() {
                        @Override
                        public void onRenderingStart() {
                            // These read the ad captured when the view was bound.
                            Log.i(tag, "onRenderingStart: " + boundAd.getTitle());
                        }

                        @Override
                        public void onCompletion() {
                            Log.i(tag, "onCompletion: " + boundAd.getTitle());
                        }

                        @Override
                        public void onError() {
                            Log.i(tag, "onError: " + boundAd.getTitle());
                        }

                        @Override
                        public void onPause() {
                            Log.i(tag, "onPause: " + boundAd.getTitle());
                        }

                        @Override
                        public void onResume() {
                            Log.i(tag, "onResume: " + boundAd.getTitle());
                        }
                    });
                    // This puts the video view among the views passed to
                    // registerViewForInteraction below. There clickViews fills both view lists,
                    // and the same call runs for non-video ads.
                    clickViews.add(nativeVideoView);
                }
                //绑定视图至百度SDK，点击view可响应点击事件
                nativeAds.get(index).registerViewForInteraction(container, clickViews, clickViews,
                        new NativeResponse.AdInteractionListener() {
                            @Override
                            public void onAdClick() {
                                logDebug("------BDFeed ", "onAdClick");
                                // Clicks and exposures go to the base class's onAdClick2 and
                                // onAdExposure, while union clicks below go straight to the bind
                                // listener with no ad object.
                                onAdClick2();
                            }

                            @Override
                            public void onADExposed() {
                                onAdExposure();
                            }

                            @Override
                            public void onADStatusChanged() {

                            }

                            @Override
                            public void onAdUnionClick() {
                                logDebug("------BDFeed ", "onAdUnionClick");
                                if (listener != null) {
                                    listener.nativeAdClick(null);
                                }
                            }

                            @Override
                            public void onADExposureFailed(int i) {

                            }
                        });

                logDebug(logPrefix, "---registerNativeView getAdMaterialType: " + index + " " + nativeAds.get(index).getAdMaterialType());
            }
        } catch (Throwable throwable) {
        }
    }


    @Override
    public void loadNativeFeed(Activity activity, final SdkConfig sdkConfig, final UniteAdParams adParams, final NativeFeedInnerLoadCallbackListener listener) {
        logPrefix += "BD ";
        final boolean isBidding = adParams.isBidding;
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(activity, adParams.placementId);
        logDebug("-------百度信息流", "----------load BD placementId " + adParams.placementId);
        if (!UbixInitConfig.initBaidu) {
            baiduNativeManager.setAppSid(BaiduInit.appSid);
        }
        baiduNativeManager.loadFeedAd(new RequestParameters.Builder()
                        .downloadAppConfirmPolicy(1).addExtra("sex", "0")
                        .build()
                ,
                new BaiduNativeManager.FeedAdListener() {
                    @Override
                    public void onNativeLoad(List<NativeResponse> list) {
                        try {
                            nativeAds = list;
                            logDebug("----------BD onNativeLoad ", "--- " + nativeAds.size() + adParams.adNum);
                            List nativeAdObjectList = new ArrayList<>();
                            // Example: with adNum 3 and five ads returned, three are converted;
                            // with two returned, only two are. nativeAds still holds every
                            // returned ad.
                            int rightNum = adParams.adNum;
                            if (rightNum > list.size()) {
                                rightNum = list.size();
                            }
                            logDebug("----------BD onNativeLoad ", "--- adNum" + adParams.adNum);
                            for (int i = 0; i < rightNum; i++) {
                                nativeAdObjectList.add(NativeAdParser.fromBaidu(list.get(i)));
                            }
                            // Only the first ad's eCPM level is used as the price, and an empty
                            // list gives 0.
                            long ecpmLevel = list.size() > 0 ? PriceParser.parse(list.get(0).getECPMLevel()) : 0;
                            // The bidding flag is passed on, so any price filtering happens in
                            // notifyBidResult rather than here.
                            notifyBidResult(isBidding, listener, sdkConfig, ecpmLevel, nativeAdObjectList);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onNativeFail(int code, String message) {
                        if (listener != null) {
                            // A load failure and an empty fill are both reported as errors with
                            // the same "renderError" label.
                            listener.onError(new ErrorInfo(code, message, sdkConfig, "renderError"));
                        }
                    }

                    @Override
                    public void onNoAd(int code, String message) {
                        if (listener != null) {
                            listener.onError(new ErrorInfo(code, message, sdkConfig, "renderError"));
                        }
                    }

                    @Override
                    public void onVideoDownloadSuccess() {

                    }

                    @Override
                    public void onVideoDownloadFailed() {
                    }

                    @Override
                    public void onLpClosed() {

                    }
                });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Views are only paused and stay in videoViews.
        for (int i = 0; i < videoViews.size(); i++) {
            if (videoViews.get(i) != null) {
                videoViews.get(i).pause();
            }
        }
    }

}
