package com.solnotec.adadapter.template.fullvideo;

import com.solnotec.adadapter.IBaseListener;
import com.solnotec.pb.api.SdkConfig;

/** What full-screen video adapters report (ADType.fullvideo). */
public interface VideoInnerAdEventListener extends IBaseListener {
    void onAdLoadSuccess(SdkConfig config);

    void onAdExposure();

    void onAdClicked();

    void onAdDismiss();

    void onVideoPlayEnd();

    void onVideoSkip();
}
