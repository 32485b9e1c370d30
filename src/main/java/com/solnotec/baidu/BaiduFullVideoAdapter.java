/*
 * Loads and shows a Baidu full-screen video ad. loadVideo runs the base load and builds a
 * FullScreenVideoAd whose listener turns SDK events into calls on the inner listener. It sets the
 * stored app sid when the app did not initialize Baidu, then starts the load. showVideo later
 * shows the ad held in videoAd. Load success is signalled once the video file has downloaded, not
 * when the ad data arrives.
 */
package com.solnotec.baidu;

import android.app.Activity;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.ubix.util.ULog;
import com.solnotec.UbixInitConfig;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.fullvideo.BaseFullVideoAdapter;
import com.solnotec.adadapter.template.fullvideo.VideoInnerAdEventListener;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

public class BaiduFullVideoAdapter extends BaseFullVideoAdapter {
    /**
     * Set by loadVideo and replaced on each call; showVideo does nothing before the first call.
     */
    private FullScreenVideoAd videoAd;

    @Override
    public void loadVideo(Activity activity, final SdkConfig sdkConfig, UniteAdParams adParams, final VideoInnerAdEventListener inrListener) {
        super.loadVideo(activity, sdkConfig, adParams, inrListener);
        tag = "-----FullFullVideo BD";
        logDebug(tag, "------BD-loadVideo ");
        videoAd = new FullScreenVideoAd(activity, adParams.placementId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                if (inrListener != null) {
                    inrListener.onAdExposure();
                }
            }

            @Override
            public void onAdClick() {
                ULog.e("------initEventAndAddList---BD FullVideo onAdClick ");
                if (inrListener != null) {
                    inrListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float v) {
                ULog.e("-------initEventAndAddList--BD FullVideo onAdClose ");
                if (inrListener != null) {
                    inrListener.onAdDismiss();
                }
            }


            @Override
            public void onVideoDownloadSuccess() {
                logDebug(tag, "---------BD FullVideo onVideoDownloadSuccess ");
                if (inrListener != null) {
                    // This is the only place success is reported; onAdLoaded below reports
                    // nothing.
                    inrListener.onAdLoadSuccess(sdkConfig);
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                if (inrListener != null) {
                    // This error carries the platform name instead of the request config and is
                    // labelled "renderError". Failures to get the ad at all come through
                    // onAdFailed as "dataError".
                    inrListener.onError(new ErrorInfo(-1,
                            "视频下载失败", SdkConfig.Platform.BAIDU.toString(), "renderError"));
                }
            }

            @Override
            public void playCompletion() {
                if (inrListener != null) {
                    inrListener.onVideoPlayEnd();
                }
            }

            @Override
            public void onAdSkip(float v) {
                // A skip is reported on its own; the close still arrives separately through
                // onAdClose.
                if (inrListener != null) {
                    inrListener.onVideoSkip();
                }
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailed(String s) {
                logDebug(tag, "---------BD FullVideo onAdFailed " + s);
                if (inrListener != null) {
                    inrListener.onError(new ErrorInfo(-1, s, sdkConfig, "dataError"));
                }
            }
        }, false);
        if (!UbixInitConfig.initBaidu) {
            videoAd.setAppSid(BaiduInit.appSid);

        }
        // The app sid is set before load starts the request.
        videoAd.load();
    }


    @Override
    public void showVideo() {
        if (videoAd != null) {
            videoAd.show();
        }
    }
}
