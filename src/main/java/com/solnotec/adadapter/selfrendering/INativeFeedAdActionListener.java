package com.solnotec.adadapter.selfrendering;

import android.view.View;

/** Events of a bound self-render feed ad. */
public interface INativeFeedAdActionListener {
    void nativeAdExposure();

    void nativeAdClick(View view);
}
