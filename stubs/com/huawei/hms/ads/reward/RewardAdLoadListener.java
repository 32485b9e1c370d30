// Stand-in for the Huawei Ads kit (com.huawei.hms.ads): load callbacks of a rewarded ad (override the ones needed).
package com.huawei.hms.ads.reward;

public class RewardAdLoadListener {
    public void onRewardedLoaded() {
    }

    public void onRewardAdFailedToLoad(int errorCode) {
    }
}
