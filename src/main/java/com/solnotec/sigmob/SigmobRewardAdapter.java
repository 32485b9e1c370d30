/*
 * Wraps a Sigmob rewarded video for the host's reward template. loadAd builds a fresh request and
 * WindRewardedVideoAd for the placement, attaches a listener that turns each Sigmob callback into
 * RewardInnerListener calls, and starts the load. show plays the most recently loaded ad and does
 * nothing until Sigmob reports it ready.
 */
package com.solnotec.sigmob;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.reward.RewardAdapter;
import com.solnotec.adadapter.template.reward.RewardInnerListener;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

import java.util.HashMap;

public class SigmobRewardAdapter extends RewardAdapter {


    /**
     * Replaced on every loadAd call; show acts on the latest one.
     */
    private WindRewardedVideoAd rewardedVideoAd;

    @Override
    public void show(Activity activity) {
        try {

            // Calling show before a load, or before the ad is ready, does nothing; an exception
            // from the SDK is printed, not rethrown.
            if (null != rewardedVideoAd && rewardedVideoAd.isReady()) {
                rewardedVideoAd.show(activity, (HashMap) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void loadAd(Activity activity,  SdkConfig sdkConfig,UniteAdParams uam, RewardInnerListener rewardListener) {

        String placeId = uam.placementId;
        logTag += ":sigmob    ";


        WindRewardAdRequest request = new WindRewardAdRequest(placeId, "", null);


        rewardedVideoAd = new WindRewardedVideoAd(activity, request);
        rewardedVideoAd.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {

            @Override
            public void onVideoAdLoadSuccess(String placeId) {
                logDebug(logTag, "onVideoAdLoadSuccess");
                if (rewardListener != null) {
                    rewardListener.onAdLoadSuccess(sdkConfig);
                }
            }

            @Override
            public void onVideoAdPreLoadSuccess(String placeId) {
                logDebug(logTag, "onVideoAdPreLoadSuccess");

            }

            @Override
            public void onVideoAdPreLoadFail(String callbackPlaceId) {
                logDebug(logTag, "onVideoAdPreLoadFail " + callbackPlaceId);
                // A preload failure is reported with code -1, a fixed message and the placement id
                // from loadAd rather than the one in the callback.
                if (rewardListener != null)
                    rewardListener.onError(new ErrorInfo(-1, "视频加载失败", SdkConfig.Platform.SIGMOB.name(), placeId, "dataError"));
            }

            @Override
            public void onVideoAdPlayStart(String placeId) {
                logDebug(logTag, "onVideoAdPlayStart " + placeId);
                if (rewardListener != null) {
                    // Play start counts as the exposure and is reported before the play-start
                    // event.
                    rewardListener.onAdExposure();
                    rewardListener.onVideoPlayStart();
                }
            }

            @Override
            public void onVideoAdPlayEnd(String placeId) {
                logDebug(logTag, "onVideoAdPlayEnd " + placeId);
                if (rewardListener != null) {
                    rewardListener.onVideoPlayEnd();
                }
            }

            @Override
            public void onVideoAdClicked(String placeId) {
                logDebug(logTag, "onVideoAdClicked " + placeId);
                if (rewardListener != null) {
                    rewardListener.onAdClicked();
                }
            }

            @Override
            public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placeId) {
                logDebug(logTag, "onVideoAdClosed " + placeId);
                // The reward is verified only when Sigmob marks the playback complete; onAdDismiss
                // follows either way, so a skipped video yields a dismiss without a reward.
                if (windRewardInfo.isComplete()) {//播放可获得奖励
                    logDebug(logTag, "onRewardVerify " + placeId);

                    if (rewardListener != null)
                        rewardListener.onRewardVerify();
                }
                if (rewardListener != null)
                    rewardListener.onAdDismiss();
            }

            @Override
            public void onVideoAdLoadError(WindAdError windAdError, String placeId) {
                if (rewardListener != null && windAdError != null) {
                    // Load errors keep the SDK message but use code -1 instead of the SDK's code;
                    // a null error reports nothing.
                    rewardListener.onError(new ErrorInfo(-1, windAdError.getMessage(), sdkConfig, "dataError"));
                }
            }

            @Override
            public void onVideoAdPlayError(WindAdError windAdError, String placeId) {
                // Unlike load errors, playback errors pass the SDK's own code through.
                if (rewardListener != null && windAdError != null)
                    rewardListener.onVideoPlayError(windAdError.getErrorCode(), windAdError.getMessage());
            }
        });
        // The listener is set before loadAd, so the load result reaches it.
        rewardedVideoAd.loadAd();

    }
}
