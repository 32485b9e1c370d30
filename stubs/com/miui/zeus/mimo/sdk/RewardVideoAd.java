// Stand-in for the Xiaomi MiMo ad SDK (com.miui.zeus.mimo.sdk): rewarded video; showing covers the activity for PLAY_MS, then it rewards and is dismissed.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import standin.AdStandIn;

public class RewardVideoAd {
    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onVideoSkip();

        void onPicAdEnd();

        void onReward();
    }

    public void loadAd(String tagId, final RewardVideoLoadListener l) {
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

    public void showAd(Activity activity, final RewardVideoInteractionListener l) {
        AdStandIn.fullScreen(activity, "MIMO AD", new Runnable() {
            @Override
            public void run() {
                l.onAdPresent();
            }
        }, new Runnable() {
            @Override
            public void run() {
                l.onAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                l.onVideoComplete();
                l.onReward();
                l.onAdDismissed();
            }
        });
    }
}
