package com.solnotec.adadapter.selfrendering.splash;

import android.view.View;

/** Events of a bound self-render splash, including the countdown (ms left). */
public interface ISplashAdInteractionListener {
    void nativeAdExposure();

    void nativeAdClick(View view);

    void nativeAdClose(View view);

    void nativeSplashCountdown(int millisUntilFinished);
}
