package com.solnotec.adadapter.selfrendering;

import com.solnotec.adadapter.IBaseListener;

/** Public listener of the self-render managers. */
public interface INativeLoadCallbackListener extends IBaseListener {
    void nativeAdLoad(NativeAdBean nativeAdBean);
}
