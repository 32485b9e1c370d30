/*
 * Loads and plays a KsAdSDK rewarded video and forwards its events to a RewardInnerListener.
 * loadAd initializes the SDK when needed and builds a scene whose reward callback data carries the
 * user id and extra data. It keeps the first ad that loads. show later builds a play config and
 * passes that stored ad to showRewardVideo, so a load must have finished first. The listener given
 * to loadAd is kept in a field and reused for both load and playback events.
 */
package com.solnotec.ks;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.reward.RewardAdapter;
import com.solnotec.adadapter.template.reward.RewardInnerListener;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.bean.ExtraBean;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.AdsJsonParser;
import com.solnotec.util.PriceParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsRewardVideoAdapter extends RewardAdapter {
    private KsRewardVideoAd rewardVideoAd;
    private RewardInnerListener rewardListener;


    public KsRewardVideoAdapter() {
    }


    @Override
    public void loadAd(Activity activity, SdkConfig sdkConfig, UniteAdParams params, RewardInnerListener rewardAdListener) {
        super.loadAd(activity, sdkConfig, params, rewardAdListener);
        // Kept in a field because show receives only an activity and must reuse the listener from
        // loading.
        this.rewardListener = rewardAdListener;
        logTag = logTag + "_快手    ";
        ExtraBean extraBean = AdsJsonParser.parseExtra(sdkConfig.getExt());
        // Initialize when the static flag is unset, and again on every load when ext sets initType
        // to 1.
        if (!KsSdkInitializer.initialized || extraBean.initType == 1) {
            new KsSdkInitializer().init(sdkConfig.getAppId());
        }
        String placementId = params.placementId;
        long posId = PriceParser.parseLong(placementId);
        KsScene.Builder scene = new KsScene.Builder(posId).screenOrientation(params.orientation);
        // Both values go into the scene's reward callback extra data under fixed keys. A HashMap
        // accepts nulls, so an unset userId or extraData is passed on as null.
        Map<String, String> map = new HashMap<>();
        map.put("thirdUserId", params.userId);
        map.put("extraData", params.extraData);
        scene.rewardCallbackExtraData(map);
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene.build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                logDebug(logTag, "onError code: " + i + "  msg:" + s);
                if (rewardListener != null) {
                    rewardListener.onError(new ErrorInfo(i, s, sdkConfig, "dataError"));
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                if (list != null) {
                    logDebug(logTag, "onRequestResult number:" + list.size());

                }
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                logDebug(logTag, "onRewardVideoAdLoad size " + (list == null ? 0 : list.size()));
                // A null or empty list reports neither success nor error to the listener.
                if (list != null && list.size() > 0) {
                    rewardVideoAd = list.get(0);
                    if (rewardListener != null) {
                        rewardListener.onAdLoadSuccess(sdkConfig);
                    }
                }
            }
        });
    }

    @Override
    public void show(Activity activity) {
        // An orientation of 0 requests landscape playback; any other value leaves showLandscape
        // false.
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(adParams.orientation == 0).build();
        showRewardVideo(activity, rewardVideoAd, rewardListener, config);
    }

    private void showRewardVideo(Activity activity, KsRewardVideoAd rewardVideoAd, RewardInnerListener adListener, KsVideoPlayConfig config) {
        // When no ad is stored or isAdEnable returns false, nothing is shown and the listener
        // receives no call.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onPageDismiss() {
                    logDebug(logTag, "onPageDismiss");
                    if (adListener != null) {
                        adListener.onAdDismiss();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    logDebug(logTag, "onVideoPlayError code" + code + "   extra:" + extra);
                    if (adListener != null) {
                        // Play errors carry the platform name rather than the SdkConfig, and the
                        // extra code becomes the message text.
                        adListener.onError(new ErrorInfo(code, extra + "", SdkConfig.Platform.KUAISHOU.name(), "renderError"));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    logDebug(logTag, "onVideoPlayEnd ");
                    if (adListener != null) {
                        adListener.onVideoPlayEnd();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    logDebug(logTag, "onVideoPlayStart ");
                    if (adListener != null) {
                        // Exposure is reported before play start, both from the SDK's start
                        // callback.
                        adListener.onAdExposure();
                        adListener.onVideoPlayStart();
                    }
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    logDebug(logTag, "onVideoSkipToEnd ");
                    if (adListener != null) {
                        adListener.onVideoSkipToEnd(l);
                    }
                }

                @Override
                public void onRewardVerify() {
                    logDebug(logTag, "onRewardVerify ");
                    if (adListener != null) {
                        adListener.onRewardVerify();
                    }
                }

                // Step and extra reward callbacks are not forwarded; only onRewardVerify reaches
                // the listener.
                @Override
                public void onRewardStepVerify(int i, int i1) {
                    logDebug(logTag, "onRewardStepVerify ");
                }

                @Override
                public void onExtraRewardVerify(int i) {
                }

                @Override
                public void onAdClicked() {
                    logDebug(logTag, "onAdClicked");
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }
            });
            // The interaction listener is set before showRewardVideoAd, so playback events from
            // the start are delivered to it.
            rewardVideoAd.showRewardVideoAd(activity, config);

        }
    }


}
