// Stand-in for the UBiX ad SDK (com.ubix): splash listener.
package com.ubix.view.splash;

import android.view.View;

public interface UbixSplashActionListener {
    void onAdLoadSuccess();

    void showPrice(long price);

    void onAdRenderSuccess(View view);

    void onAdExposure();

    void onAdClicked(View view);

    void onAdSkip();

    void onAdTimeOver();

    void onError(int code, String msg);
}
