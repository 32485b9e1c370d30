package com.solnotec.adadapter.template;

import com.solnotec.adadapter.IBaseListener;

/** Public listener of the banner and interstitial managers. */
public interface IAdEventListener extends IBaseListener {
    void onAdLoadSuccess(String platformName);

    void onAdExposure();

    void onAdClicked();

    void onAdDismiss();
}
