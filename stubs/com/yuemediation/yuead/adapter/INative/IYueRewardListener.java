// Stand-in for the Yue mediation ad SDK (com.yuemediation.yuead): reward video listener.
package com.yuemediation.yuead.adapter.INative;

public interface IYueRewardListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(String error);

    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdPlayEnd();

    void onRewardedVideoAdPlayClicked();

    void onRewardedVideoAdPlayFailed(String error);

    void onReward();

    void onRewardedVideoAdClosed();
}
