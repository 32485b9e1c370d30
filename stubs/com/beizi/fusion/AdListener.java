// Stand-in for the BeiZi fusion ad SDK (com.beizi.fusion): splash ad listener.
package com.beizi.fusion;

public interface AdListener {
    void onAdLoaded();

    void onAdFailedToLoad(int code);

    void onAdShown();

    void onAdClicked();

    void onAdTick(long millisLeft);

    void onAdClosed();
}
