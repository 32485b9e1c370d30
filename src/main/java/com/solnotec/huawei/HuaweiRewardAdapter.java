/*
 * Loads a Huawei rewarded video for a placement and shows it later, translating SDK callbacks into
 * the shared RewardInnerListener events. loadAd creates the RewardAd once, keeps the listener in
 * innerListener, and reports load success or failure. show only acts once the ad reports it is
 * loaded. During playback, opening maps to exposure plus play start, and earning the reward maps
 * to reward verification plus play end.
 */
package com.solnotec.huawei;

import android.app.Activity;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.ubix.util.AndroidUtils;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.reward.RewardAdapter;
import com.solnotec.adadapter.template.reward.RewardInnerListener;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

public class HuaweiRewardAdapter extends RewardAdapter {

    /**
     * Created on the first load and reused by later loads on the same adapter.
     */
    private RewardAd rewardAd;

    @Override
    public void show(Activity activity) {
        // Before a successful load this does nothing, and no listener event is sent.
        if (rewardAd != null && rewardAd.isLoaded()) {
            rewardAd.show(activity, new RewardAdStatusListener() {
                @Override
                public void onRewardAdOpened() {
                    super.onRewardAdOpened();
                    logDebug(logTag, "onRewardAdOpened");
                    if (innerListener != null) {
                        innerListener.onAdExposure();
                        innerListener.onVideoPlayStart();
                    }
                }

                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    super.onRewardAdFailedToShow(errorCode);
                    logDebug(logTag, "onRewardAdFailedToShow");
                    if (innerListener != null) {
                        // The SDK error code is not forwarded; -1 is reported instead.
                        innerListener.onVideoPlayError(-1, "视频播放失败");
                    }
                }

                @Override
                public void onRewardAdClosed() {
                    super.onRewardAdClosed();
                    logDebug(logTag, "onRewardAdClosed");
                    if (innerListener != null) {
                        innerListener.onAdDismiss();
                    }
                }

                @Override
                public void onRewarded(Reward reward) {
                    super.onRewarded(reward);
                    logDebug(logTag, "onRewarded");
                    if (innerListener != null) {
                        // Reward verification is reported before play end.
                        innerListener.onRewardVerify();
                        innerListener.onVideoPlayEnd();
                    }
                }
            });
        }
    }

    /**
     * Set by loadAd and read by the show callbacks, so show must follow a load.
     */
    private RewardInnerListener innerListener;

    @Override
    public void loadAd(Activity activity, SdkConfig sdkConfig, UniteAdParams params, RewardInnerListener listener) {
        super.loadAd(activity, sdkConfig, params, listener);
        String slotId = params.placementId;
        // Appended on every load call.
        logTag += ":华为    ";
        if (rewardAd == null) {
            // Built with the application context from AndroidUtils rather than the passed
            // activity.
            rewardAd = new RewardAd(AndroidUtils.getContext(), slotId);
        }
        innerListener = listener;
        RewardAdLoadListener rewardAdLoadListener = new RewardAdLoadListener() {
            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                super.onRewardAdFailedToLoad(errorCode);
                logDebug(logTag, "onRewardAdFailedToLoad");
                if (listener != null) {
                    // The load error code is likewise replaced by -1.
                    listener.onError(new ErrorInfo(-1, "视频加载失败", sdkConfig, "dataError"));
                }
            }

            @Override
            public void onRewardedLoaded() {
                super.onRewardedLoaded();
                logDebug(logTag, "onRewardedLoaded");
                if (listener != null) {
                    listener.onAdLoadSuccess(sdkConfig);
                }
            }
        };
        AdParam adParam = new AdParam.Builder().build();
        // The outcome arrives later through rewardAdLoadListener.
        rewardAd.loadAd(adParam, rewardAdLoadListener);
    }

}
