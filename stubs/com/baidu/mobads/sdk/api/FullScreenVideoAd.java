// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): full-screen video; showing covers the activity for PLAY_MS, then it closes.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import standin.AdStandIn;

public class FullScreenVideoAd {
    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onAdLoaded();
    }

    private final Context context;
    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener,
                             boolean useSurfaceView) {
        this.context = context;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
    }

    public void load() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    listener.onAdFailed(StandIn.ERROR_MSG);
                    return;
                }
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public void show() {
        AdStandIn.fullScreen(context instanceof Activity ? (Activity) context : null, "BAIDU AD", new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.playCompletion();
                listener.onAdClose(1f);
            }
        });
    }
}
