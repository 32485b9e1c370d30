/*
 * Callback through which feed adapters deliver a batch of loaded ads with the config used, plus
 * optional template flags.
 */
package com.solnotec.adadapter.selfrendering.feed;

import com.solnotec.adadapter.IBaseListener;
import com.solnotec.adadapter.selfrendering.NativeAdBean;
import com.solnotec.pb.api.SdkConfig;

import java.util.List;

public interface NativeFeedInnerLoadCallbackListener extends IBaseListener {
    void nativeAdLoad(List<NativeAdBean> nativeAdBeans, SdkConfig config, int... needTemplate);
}
