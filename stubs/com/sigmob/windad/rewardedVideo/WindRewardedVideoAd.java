// Stand-in for the Sigmob ad SDK (com.sigmob.windad): rewarded video; showing covers the activity for PLAY_MS, then it completes and closes.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.content.Context;

import com.sigmob.windad.StandIn;

import java.util.HashMap;

import standin.AdStandIn;

public class WindRewardedVideoAd {
    private WindRewardedVideoAdListener listener;
    private boolean ready;

    public WindRewardedVideoAd(Context context, WindRewardAdRequest request) {
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener l) {
        listener = l;
    }

    public void loadAd() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    listener.onVideoAdLoadError(StandIn.error(), "");
                    return;
                }
                ready = true;
                listener.onVideoAdPreLoadSuccess("");
                listener.onVideoAdLoadSuccess("");
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        AdStandIn.fullScreen(activity, "SIGMOB AD", new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdPlayStart("");
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdClicked("");
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdPlayEnd("");
                listener.onVideoAdClosed(new WindRewardInfo(true), "");
            }
        });
    }
}
