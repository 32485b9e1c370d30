package com.solnotec.adadapter.template.reward;

import com.solnotec.adadapter.IBaseListener;

/** Public listener of RewardManger. */
public interface IRewardListener extends IBaseListener {
    void onAdLoadSuccess(String platformName);

    void onAdExposure();

    void onAdClicked();

    void onAdDismiss();

    void onRewardVerify();

    void onVideoPlayStart();

    void onVideoPlayEnd();

    void onVideoPlayError(int code, String message);

    void onVideoSkip();

    void onVideoSkipToEnd(long duration);
}
