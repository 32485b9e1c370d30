/*
 * Loads one Pangle full-screen video ad and shows it as an interstitial. loadAd builds a one-ad
 * slot from the placement and size in params, keeps the loaded ad in fullScreenAd and reports
 * success with the config. show() attaches the interaction listener and plays the ad on the stored
 * activity. The SDK's show, click and close events reach the listener as exposure, click and
 * dismiss.
 */
package com.solnotec.pangle;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.IInnerEventListener;
import com.solnotec.adadapter.template.interstitial.InterstitialAdapter;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

public class ToutiaoFullVideoAdapter extends InterstitialAdapter {
    /**
     * Null until onFullScreenVideoAdLoad runs. show() does nothing while it is null.
     */
    TTFullScreenVideoAd fullScreenAd;

    @Override
    public void loadAd(Activity activity, final SdkConfig config, final UniteAdParams params, final IInnerEventListener listener) {
        super.loadAd(activity, config, params, listener);
        // The prefix grows with each loadAd call on the same instance.
        logPrefix = logPrefix + "_toutiao 新插屏    ";
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(params.placementId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(params.width, params.height)//期望模板广告view的size,单位dp
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                logDebug(logPrefix, "onError " + s);
                if (ToutiaoFullVideoAdapter.this.listener != null) {
                    ToutiaoFullVideoAdapter.this.listener.onError(new ErrorInfo(i, s, config, "dataError"));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // Stored before success is reported, so a show() triggered from onAdLoadSuccess
                // already finds the ad.
                fullScreenAd = ttFullScreenVideoAd;
                ToutiaoFullVideoAdapter.this.listener.onAdLoadSuccess(config);
            }

            // Both cache callbacks are empty. Success is reported on load, not after caching.
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    @Override
    public void show() {
        super.show();
        try {
            // Skipped without any callback when the activity is gone or finishing, or when no ad
            // has loaded.
            if (activity != null && !activity.isFinishing() && fullScreenAd != null) {
                // The interaction listener is set right before each show, so its callbacks are
                // bound to the ad that is about to play.
                bindFullScreenListener();
                fullScreenAd.showFullScreenVideoAd(activity, null, null);
            }
        } catch (Exception e) {

        }
    }

    private void bindFullScreenListener() {
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                logDebug(logPrefix, "Callback --> FullVideoAd show");
                if (listener != null) {
                    listener.onAdExposure();
                }

            }

            @Override
            public void onAdVideoBarClick() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                logDebug(logPrefix, "Callback --> FullVideoAd close");
                if (listener != null) {
                    listener.onAdDismiss();
                }

            }

            // Completion and skip are only logged. The listener learns the ad has ended through
            // onAdClose.
            @Override
            public void onVideoComplete() {
                logDebug(logPrefix, "Callback --> FullVideoAd complete");
            }

            @Override
            public void onSkippedVideo() {
                logDebug(logPrefix, "Callback --> FullVideoAd skipped");
            }

        });
    }
}
