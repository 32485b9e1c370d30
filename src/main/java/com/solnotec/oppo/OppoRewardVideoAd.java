/*
 * Loads and plays an OPPO reward video for a slot and relays its SDK callbacks to the
 * RewardInnerListener held in rewardListener. loadAd builds the SDK ad with a fetch timeout from
 * adParams and maps success, failure, click, reward, play start, play end, play error and close
 * onto that listener before starting the load. show plays the ad only after the SDK reports that
 * it is ready. Landing-page events are logged but not forwarded.
 */
package com.solnotec.oppo;

import android.app.Activity;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.reward.RewardAdapter;
import com.solnotec.adadapter.template.reward.RewardInnerListener;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

public class OppoRewardVideoAd extends RewardAdapter {
    private RewardVideoAd rewardVideoAd;
    /**
     * Set on every loadAd call. Every callback below checks it for null before forwarding.
     */
    private RewardInnerListener rewardListener;

    @Override
    public void show(Activity activity) {
        // Nothing happens if loadAd has not run or the SDK has not finished loading.
        if (rewardVideoAd != null && rewardVideoAd.isReady())
            rewardVideoAd.showAd();
    }

    @Override
    public void loadAd(Activity activity, SdkConfig config, UniteAdParams adSlot, RewardInnerListener rewardVideoAdListener) {
        super.loadAd(activity, config, adSlot, rewardVideoAdListener);
        rewardListener = rewardVideoAdListener;
        // The suffix is appended on every loadAd call, so repeated loads lengthen the tag.
        logTag += "_oppo ";
        // The SDK fetch timeout comes from adParams.parallelTimeout.
        RewardVideoAdParams params = new RewardVideoAdParams.Builder()
                .setFetchTimeout(adParams.parallelTimeout).build();
        // Each load creates a new SDK ad, which replaces the one that show would play.
        rewardVideoAd = new RewardVideoAd(activity, config.getSlotId(), new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                logDebug(logTag, "onAdSuccess ");
                if (rewardListener != null) {
                    rewardListener.onAdLoadSuccess(config);
                }
            }

            @Override
            public void onAdFailed(String s) {

            }

            @Override
            public void onAdFailed(int i, String s) {
                logDebug(logTag, "onAdFailed ");
                if (rewardListener != null) {
                    // Load failures keep the SDK's code and message and are tagged "dataError".
                    rewardListener.onError(new ErrorInfo(i, s, config, "dataError"));
                }
            }

            @Override
            public void onAdClick(long time) {
                logDebug(logTag, "onAdClick ");
                if (rewardListener != null) {
                    rewardListener.onAdClicked();
                }
            }

            @Override
            public void onLandingPageOpen() {
                logDebug(logTag, "onLandingPageOpen ");
            }

            @Override
            public void onLandingPageClose() {
                logDebug(logTag, "onLandingPageClose ");
            }

            @Override
            public void onReward(Object... args) {
                logDebug(logTag, "onReward ");
                if (rewardListener != null) {
                    // The SDK's reward arguments are ignored. Only the fact of the reward is
                    // reported.
                    rewardListener.onRewardVerify();
                }
            }

            @Override
            public void onVideoPlayStart() {
                logDebug(logTag, "onVideoPlayStart ");
                // One SDK play-start event produces two calls: exposure first, then video start.
                if (rewardListener != null) {
                    rewardListener.onAdExposure();
                    rewardListener.onVideoPlayStart();
                }
            }

            @Override
            public void onVideoPlayComplete() {
                logDebug(logTag, "onVideoPlayComplete ");
                if (rewardListener != null) {
                    rewardListener.onVideoPlayEnd();
                }
            }

            @Override
            public void onVideoPlayError(String s) {
                logDebug(logTag, "onVideoPlayError ");
                if (rewardListener != null) {
                    // Play errors use code -1 and the platform name instead of the config. The ""
                    // + s turns a null message into the text "null".
                    rewardListener.onError(new ErrorInfo(-1, "" + s, SdkConfig.Platform.OPPO.name(), "renderError"));
                }
            }

            @Override
            public void onVideoPlayClose(long time) {
                logDebug(logTag, "onVideoPlayClose ");
                if (rewardListener != null) {
                    // The close time is dropped, and the close is reported as a dismiss.
                    rewardListener.onAdDismiss();
                }
            }
        });

        // Loading starts only after the listener is set, with the timeout parameters built above.
        rewardVideoAd.loadAd(params);
    }
}
