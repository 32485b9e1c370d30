// Stand-in for the OPPO (heytap) ad SDK (com.heytap.msp.mobad.api): rewarded-video callbacks.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);

    void onAdClick(long position);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... data);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayClose(long position);
}
