// Stand-in for the Huawei Ads kit (com.huawei.hms.ads): show callbacks of a rewarded ad (override the ones needed).
package com.huawei.hms.ads.reward;

public class RewardAdStatusListener {
    public void onRewardAdOpened() {
    }

    public void onRewardAdFailedToShow(int errorCode) {
    }

    public void onRewardAdClosed() {
    }

    public void onRewarded(Reward reward) {
    }
}
