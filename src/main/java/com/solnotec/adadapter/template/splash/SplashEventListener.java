package com.solnotec.adadapter.template.splash;

import com.solnotec.adadapter.IBaseListener;

/**
 * Public listener of SplashManger. Skip and download-tips events are optional.
 */
public abstract class SplashEventListener implements IBaseListener {
    public abstract void onAdLoadSuccess(String platformName);

    public abstract void onAdExposure();

    public abstract void onAdClicked();

    public abstract void onAdDismiss();

    public void onSplashAdSkip() {
    }

    public void onDownloadTipsDialogShow() {
    }

    public void onDownloadTipsDialogDismiss() {
    }
}
