/*
 * Loads a Pangle rewarded video and plays it on request. loadRewardVideo asks for the ad by
 * placement id, stores it, reports success and then attaches the interaction listener. That
 * listener maps show, click, close, video error, completion, skip and a verified reward onto the
 * RewardInnerListener. show posts the play call to the main thread after a delay, and checks the
 * ad and activity only when that call runs.
 */
package com.solnotec.pangle;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.reward.RewardAdapter;
import com.solnotec.adadapter.template.reward.RewardInnerListener;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.MainThreadUtil;

/**
 * Rewarded video adapter. loadAd delegates to loadRewardVideo, and the loaded ad is kept in
 * rewardVideoAd for show().
 */
public class ToutiaoRewardAdapter extends RewardAdapter {
    /**
     * Replaced by every loadRewardVideo call.
     */
    TTAdNative adNative;
    /**
     * Null until onRewardVideoAdLoad runs. The delayed show skips playback while it is null.
     */
    TTRewardVideoAd rewardVideoAd;

    @Override
    public void show(final Activity current) {
        try {
            logDebug(logTag, "-----videoShow");
            // Runs 500 ms later on the main thread, and the ad and activity checks happen then, so
            // an ad that loads within that delay still plays. The surrounding try covers only the
            // posting.
            MainThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rewardVideoAd != null && current != null && !current.isFinishing()) {
                        rewardVideoAd.showRewardVideoAd(current);
                    }
                }
            }, 500L);

        } catch (Exception e) {

        }
    }

    @Override
    public void loadAd(Activity activity, SdkConfig config, UniteAdParams params, RewardInnerListener listener) {
        super.loadAd(activity, config, params, listener);
        // The base setup runs before the request is made.
        loadRewardVideo(activity, config, params, listener);
    }

    public void loadRewardVideo(Activity activity, final SdkConfig config, UniteAdParams params, final RewardInnerListener listener) {
        // Appended on every call, so repeated loads lengthen the log tag.
        logTag = logTag + ":toutiao    ";

        // Only the placement id and load type are set. No ad count or size is requested here.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(params.placementId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                logDebug(logTag, "onError code：" + i + "  msg:" + s);
                // Errors go out with the SDK's code and message. With no listener they are only
                // logged.
                if (listener != null) {
                    listener.onError(new ErrorInfo(i, s, config, "dataError"));
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                logDebug(logTag, "onRewardVideoAdLoad");
                // Stored before onAdLoadSuccess so that a show issued from that callback finds the
                // ad.
                rewardVideoAd = ad;
                if (listener != null) {
                    listener.onAdLoadSuccess(config);
                }
                // Attached right after success is reported, while show() waits 500 ms before
                // playing.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        logDebug(logTag, "onAdShow");
                        if (listener != null) {
                            // One show event produces both exposure and play start, in that order.
                            listener.onAdExposure();
                            listener.onVideoPlayStart();
                        }

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        logDebug(logTag, "onAdVideoBarClick");
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        logDebug(logTag, "onAdClose");
                        if (listener != null) {
                            listener.onAdDismiss();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        logDebug(logTag, "onVideoError");
                        if (listener != null) {
                            // The SDK supplies no code here, so -1 and a fixed message are sent.
                            listener.onVideoPlayError(-1, "播放失败");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        logDebug(logTag, "onVideoComplete");
                        if (listener != null) {
                            listener.onVideoPlayEnd();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        logDebug(logTag, "onSkippedVideo");
                        if (listener != null) {
                            listener.onVideoSkip();
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle rwBundle) {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String des = "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        logDebug(logTag, "onRewardVerify  " + des);
                        // The reward is granted only when the SDK has verified it. A false result
                        // is only logged, with its amount, name and error details.
                        if (rewardVerify && listener != null) {
                            listener.onRewardVerify();
                        }
                    }
                });
            }

            // Both cache callbacks only log. Success was already reported on load.
            @Override
            public void onRewardVideoCached() {
                logDebug(logTag, "onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd customAd) {
                logDebug(logTag, "onRewardVideoCached  TTRewardVideoAd");
            }
        });
    }

}
