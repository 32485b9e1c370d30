/*
 * Callbacks a splash source fires: load success with its config, bid price and optional count,
 * then dismiss, exposure and click.
 */
package com.solnotec.adadapter.template;

import com.solnotec.adadapter.IBaseListener;
import com.solnotec.pb.api.SdkConfig;

public interface IInnerSplashEventListener extends IBaseListener {

    void onAdLoadSuccess(SdkConfig sdkConfig, long bidPrice, int... loadNumber);

    void onAdDismiss();

    void onAdExposure();

    void onAdClicked();

}
