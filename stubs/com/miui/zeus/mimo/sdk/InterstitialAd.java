// Stand-in for the Xiaomi MiMo ad SDK (com.miui.zeus.mimo.sdk): interstitial; showing covers the activity for PLAY_MS, then it closes.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import standin.AdStandIn;

public class InterstitialAd {
    public interface InterstitialAdLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int code, String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();
    }

    public void loadAd(String tagId, final InterstitialAdLoadListener l) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    l.onAdLoadFailed(StandIn.ERROR_CODE, StandIn.ERROR_MSG);
                    return;
                }
                l.onAdRequestSuccess();
                l.onAdLoadSuccess();
            }
        });
    }

    public void show(Activity activity, final InterstitialAdInteractionListener l) {
        AdStandIn.fullScreen(activity, "MIMO AD", new Runnable() {
            @Override
            public void run() {
                l.onAdShow();
            }
        }, new Runnable() {
            @Override
            public void run() {
                l.onAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                l.onAdClosed();
            }
        });
    }
}
