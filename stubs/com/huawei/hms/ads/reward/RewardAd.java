// Stand-in for the Huawei Ads kit (com.huawei.hms.ads): rewarded ad; showing covers the activity for PLAY_MS, then it rewards and closes.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.StandIn;

import standin.AdStandIn;

public class RewardAd {
    private boolean loaded;

    public RewardAd(Context context, String adId) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdParam param, final RewardAdLoadListener l) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    l.onRewardAdFailedToLoad(StandIn.ERROR_CODE);
                    return;
                }
                loaded = true;
                l.onRewardedLoaded();
            }
        });
    }

    public void show(Activity activity, final RewardAdStatusListener l) {
        AdStandIn.fullScreen(activity, "HUAWEI AD", new Runnable() {
            @Override
            public void run() {
                l.onRewardAdOpened();
            }
        }, null, new Runnable() {
            @Override
            public void run() {
                l.onRewarded(new Reward());
                l.onRewardAdClosed();
            }
        });
    }
}
