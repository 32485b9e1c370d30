// Stand-in for the Yue mediation ad SDK (com.yuemediation.yuead): splash listener.
package com.yuemediation.yuead.adapter.INative;

import android.content.Context;

public interface IYueSplashListener {
    void onAdLoaded(boolean isTimeout);

    void onAdLoadTimeout();

    void onNoAdError(String error);

    void onAdShow();

    void onAdClick();

    void onAdDismiss();

    void onDeeplinkCallback(boolean state);

    void onDownloadConfirm(Context context);
}
