// Stand-in for the Yue mediation ad SDK (com.yuemediation.yuead): reward video shown as a
// full-screen placeholder.
package com.yuemediation.yuead.adapter.INative;

import android.app.Activity;

import com.yuemediation.yuead.adapter.AdParam;

import standin.AdStandIn;

public class YueRewardAd {
    /** Set only by tests: loads fail through IYueRewardListener.onRewardedVideoAdFailed. */
    public static boolean failLoads;

    private IYueRewardListener listener;

    public void load(Activity activity, AdParam param, final IYueRewardListener listener) {
        this.listener = listener;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (failLoads) {
                    listener.onRewardedVideoAdFailed("no fill");
                } else {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public void show(Activity activity) {
        AdStandIn.fullScreen(activity, "Yue reward video", new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdPlayStart();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdPlayClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdPlayEnd();
                listener.onReward();
                listener.onRewardedVideoAdClosed();
            }
        });
    }
}
