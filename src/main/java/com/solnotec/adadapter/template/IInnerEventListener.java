package com.solnotec.adadapter.template;

import com.solnotec.adadapter.IBaseListener;
import com.solnotec.pb.api.SdkConfig;

/** What banner and interstitial adapters report to their manager. */
public interface IInnerEventListener extends IBaseListener {
    void onAdLoadSuccess(SdkConfig config);

    void onAdExposure();

    void onAdClicked();

    void onAdDismiss();
}
