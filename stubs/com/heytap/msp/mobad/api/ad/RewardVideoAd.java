// Stand-in for the OPPO (heytap) ad SDK (com.heytap.msp.mobad.api): rewarded video; showing covers the activity for PLAY_MS, then it rewards and closes.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.content.Context;

import com.heytap.msp.mobad.api.StandIn;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

import standin.AdStandIn;

public class RewardVideoAd {
    private final Context context;
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    listener.onAdFailed(StandIn.ERROR_CODE, StandIn.ERROR_MSG);
                    return;
                }
                ready = true;
                listener.onAdSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        AdStandIn.fullScreen(context instanceof Activity ? (Activity) context : null, "OPPO AD", new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayStart();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick(0);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayComplete();
                listener.onReward();
                listener.onVideoPlayClose(AdStandIn.PLAY_MS);
            }
        });
    }
}
