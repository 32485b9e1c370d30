package com.solnotec.adadapter.selfrendering;

import com.solnotec.adadapter.IBaseListener;
import com.solnotec.pb.api.SdkConfig;

/** What self-render adapters report to their manager. */
public interface InnerNativeLoadCallbackListener extends IBaseListener {
    void nativeAdLoad(NativeAdBean nativeAdBean, SdkConfig sdkConfig);
}
