package com.solnotec.adadapter.selfrendering;

import android.view.View;

/** Events of a bound self-render ad. */
public interface INativeAdActionListener {
    void nativeAdExposure();

    void nativeAdClick(View view);

    void nativeAdClose(View view);
}
