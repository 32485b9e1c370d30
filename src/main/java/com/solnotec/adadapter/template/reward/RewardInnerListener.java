package com.solnotec.adadapter.template.reward;

import com.solnotec.adadapter.IBaseListener;
import com.solnotec.pb.api.SdkConfig;

/** What reward adapters report to RewardManger. */
public interface RewardInnerListener extends IBaseListener {
    void onAdLoadSuccess(SdkConfig config);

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
