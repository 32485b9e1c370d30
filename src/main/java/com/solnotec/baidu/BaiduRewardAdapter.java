/*
 * Loads a Baidu rewarded video and relays its events to a RewardInnerListener. loadAd runs the
 * base setup and hands off to loadRewardAd. That method resets the download flag, builds a new
 * RewardVideoAd with a callback bridge, and sets the user id, extra data and, when
 * UbixInitConfig.initBaidu is false, the app sid before starting the load. Success is reported on
 * video download, not on onAdLoaded, and the isVideoDownloaded flag the callbacks share then mutes
 * later onAdFailed errors. show plays the ad from the latest load.
 */
package com.solnotec.baidu;

import android.app.Activity;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.solnotec.UbixInitConfig;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.reward.RewardAdapter;
import com.solnotec.adadapter.template.reward.RewardInnerListener;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

import java.util.HashMap;
import java.util.Map;

public class BaiduRewardAdapter extends RewardAdapter {


    /**
     * Replaced on each loadRewardAd; show ignores its activity argument and does nothing while
     * this is null.
     */
    private RewardVideoAd rewardVideoAd = null;

    /**
     * Set once the video is downloaded and reset when a new load starts. After that, onAdFailed is
     * no longer reported for the current load.
     */
    private boolean isVideoDownloaded = false;

    @Override
    public void show(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.show();
        }
    }

    @Override
    public void loadAd(Activity activity, SdkConfig config, UniteAdParams adParams, RewardInnerListener listener) {
        super.loadAd(activity, config, adParams, listener);
        loadRewardAd(activity, config, adParams, listener);
    }

    public void loadRewardAd(Activity activity, SdkConfig config, UniteAdParams adParams, RewardInnerListener rewardListener) {
        String blockId = adParams.placementId;
        // Reset first, so a new load's failures are reported even if the previous ad finished
        // downloading.
        isVideoDownloaded = false;
        logTag = logTag + "_百度    ";
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("thirdUserId", adParams.userId);
        hashMap.put("extraData", adParams.extraData);

        // The listener is fixed per ad object, so each load's callbacks report to that load's
        // rewardListener.
        rewardVideoAd = new RewardVideoAd(activity, blockId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                logDebug(logTag, "onAdShow");
                if (rewardListener != null) {
                    rewardListener.onAdExposure();
                }
            }

            @Override
            public void onAdFailed(String s) {
                logDebug(logTag, "onAdFailed " + " Msg：" + s);
                // Failures after the video has been downloaded are not reported.
                if (rewardListener != null && !isVideoDownloaded) {
                    rewardListener.onError(new ErrorInfo(-1, s, config, "dataError"));
                }
            }

            @Override
            public void onAdClick() {
                logDebug(logTag, "onAdClick");
                if (rewardListener != null) {
                    rewardListener.onAdClicked();
                }
            }

            // Reported whatever isVideoDownloaded is, and the ErrorInfo carries the platform name
            // instead of the config.
            @Override
            public void onVideoDownloadFailed() {
                logDebug(logTag, "onVideoDownloadFailed");
                if (rewardListener != null) {
                    rewardListener.onError(new ErrorInfo(-1, "视频下载失败", SdkConfig.Platform.BAIDU.toString()));
                }
            }

            @Override
            public void playCompletion() {
                logDebug(logTag, "playCompletion");
                if (rewardListener != null) {
                    rewardListener.onVideoPlayEnd();
                }
            }

            // The float argument is ignored; any close is reported as a dismiss.
            @Override
            public void onAdClose(float v) {
                logDebug(logTag, "onAdClose");
                if (rewardListener != null) {
                    rewardListener.onAdDismiss();
                }

            }

            // Only logged; success is reported from onVideoDownloadSuccess instead.
            @Override
            public void onAdLoaded() {

                logDebug(logTag, "onAdLoaded");
            }

            @Override
            public void onVideoDownloadSuccess() {
                logDebug(logTag, "onVideoDownloadSuccess");
                // Set before success is reported, so an onAdFailed arriving during or after the
                // success callback is dropped.
                isVideoDownloaded = true;
                if (rewardListener != null) {
                    rewardListener.onAdLoadSuccess(config);
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {

                logDebug(logTag, "onRewardVerify");
                // A false verification is logged but not forwarded.
                if (rewardListener != null && rewardVerify) {
                    rewardListener.onRewardVerify();
                }
            }

            @Override
            public void onAdSkip(float v) {

                logDebug(logTag, "onAdSkip");
                if (rewardListener != null) {
                    rewardListener.onVideoSkip();
                }
            }
        });

        rewardVideoAd.setDownloadAppConfirmPolicy(1);
        rewardVideoAd.setUserId(adParams.userId);
        rewardVideoAd.setExtraInfo(adParams.extraData);
        // Same rule as the interstitial: the app sid is set only when UbixInitConfig.initBaidu is
        // false.
        if (!UbixInitConfig.initBaidu) {
            rewardVideoAd.setAppSid(BaiduInit.appSid);
        }
        rewardVideoAd.load();
        rewardVideoAd.setShowDialogOnSkip(true);
        rewardVideoAd.setUseRewardCountdown(false);
    }
}
