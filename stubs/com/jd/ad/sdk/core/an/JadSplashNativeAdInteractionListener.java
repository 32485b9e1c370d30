// Stand-in for the JD (京媒) ad SDK (com.jd.ad.sdk): callbacks of a self-render splash, with its countdown.
package com.jd.ad.sdk.core.an;

public interface JadSplashNativeAdInteractionListener extends JadNativeAdInteractionListener {
    void nativeAdForSplashCountdown(JadNativeAd ad, int remainingMs);
}
