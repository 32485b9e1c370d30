/*
 * Wraps the SDK's RewardVideoAD for RewardAdapter. loadAd builds the ad from adParams.placementId
 * and starts loading, and the SDK listener forwards each stage to the RewardInnerListener. show
 * plays the ad only after onADLoad has set adLoaded. The exposed flag, set on exposure, decides
 * whether a later SDK error is reported as a playback error or as an ErrorInfo.
 */
package com.solnotec.gdt;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.reward.RewardAdapter;
import com.solnotec.adadapter.template.reward.RewardInnerListener;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

import java.util.Map;

public class GdtRewardVideoAd extends RewardAdapter {
    /**
     * Built from the base logTag when the field is initialised, so later changes to it do not
     * show up here.
     */
    private String logTag = super.logTag + "_优量汇    ";
    /**
     * Both flags are set only from SDK callbacks and never cleared, so they cover the whole life
     * of this instance.
     */
    private boolean exposed, adLoaded;
    private RewardVideoAD rewardVideoAd;

    /**
     * Does nothing if loadAd was never called or the load has not finished. The passed activity is
     * unused, because the ad was built with the one given to loadAd.
     */
    @Override
    public void show(Activity context) {
        if (rewardVideoAd != null && adLoaded) {
            rewardVideoAd.showAD();
        }

    }

    @Override
    public void loadAd(Activity context, SdkConfig sdkConfig, UniteAdParams params, RewardInnerListener rewardListener) {
        super.loadAd(context, sdkConfig, params, rewardListener);

        String posId = adParams.placementId;
        rewardVideoAd = new RewardVideoAD(context, posId,
                new RewardVideoADListener() {
                    @Override
                    public void onADLoad() {
                        logDebug(logTag, "onADLoad");
                        // adLoaded is set before the listener is told, so a show call made from
                        // inside onAdLoadSuccess goes through.
                        adLoaded = true;
                        if (rewardListener != null) {
                            rewardListener.onAdLoadSuccess(sdkConfig);
                        }


                    }

                    @Override
                    public void onVideoCached() {
                        logDebug(logTag, "onVideoCached");
                    }

                    @Override
                    public void onADShow() {
                        logDebug(logTag, "onADShow");
                    }

                    @Override
                    public void onADExpose() {
                        logDebug(logTag, "onADExpose");
                        exposed = true;
                        if (rewardListener != null) {
                            // Exposure is also reported as video play start, while onADShow only
                            // logs.
                            rewardListener.onAdExposure();
                            rewardListener.onVideoPlayStart();
                        }

                    }

                    @Override
                    public void onReward(Map<String, Object> map) {
                        logDebug(logTag, "onReward");
                        if (rewardListener != null) {
                            rewardListener.onRewardVerify();
                        }

                    }

                    @Override
                    public void onADClick() {
                        logDebug(logTag, "onADClick");
                        if (rewardListener != null) {
                            rewardListener.onAdClicked();
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        logDebug(logTag, "onVideoComplete");
                        if (rewardListener != null) {
                            rewardListener.onVideoPlayEnd();
                        }

                    }

                    @Override
                    public void onADClose() {
                        logDebug(logTag, "onADClose");
                        if (rewardListener != null) {
                            rewardListener.onAdDismiss();
                        }


                    }

                    @Override
                    public void onError(AdError adError) {
                        logDebug(logTag, "   onError code:" + adError.getErrorCode() + "  msg:" + adError.getErrorMsg());
                        if (rewardListener != null) {
                            // Before exposure the error goes to onError as an ErrorInfo tagged
                            // dataError. After exposure it goes to onVideoPlayError with the raw
                            // code and message.
                            if (exposed) {
                                rewardListener.onVideoPlayError(adError.getErrorCode(), adError.getErrorMsg());
                            } else {
                                rewardListener.onError(new ErrorInfo(adError.getErrorCode(), adError.getErrorMsg(), sdkConfig, "dataError"));
                            }
                        }


                    }
                });
        // Results arrive through onADLoad or onError above.
        rewardVideoAd.loadAD();
    }
}
