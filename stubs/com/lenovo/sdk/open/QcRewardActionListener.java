// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.open): rewarded-video callbacks.
package com.lenovo.sdk.open;

public interface QcRewardActionListener {
    void onAdLoaded();

    void onAdFailed(QcError error);

    void onAdError(QcError error);

    void onAdExposed();

    void onAdClicked();

    void onVideoComplete();

    void onRewards();

    void onAdClosed();
}
