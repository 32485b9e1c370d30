/*
 * Abstract base for self-rendered ad sources. A subclass loads an ad in loadNativeAd and reports
 * through the inner callback. Afterwards, bindNativeView attaches the loaded ad to the caller's
 * view group, registers the click and creative views, and forwards interactions to the action
 * listener.
 */
package com.solnotec.adadapter.selfrendering;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.solnotec.adadapter.BaseAdAdapter;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.pb.api.SdkConfig;

import java.util.List;

public abstract class SelfRenderingAdapter extends BaseAdAdapter {
    /**
     * 加载自渲染广告
     *
     * @param activity                       页面
     * @param adParams                       广告位信息
     * @param sdkConfig                      广告的详细配置
     * @param nativeBannerLoadCallbackListener 回调
     */
    public abstract void loadNativeAd(Activity activity, UniteAdParams adParams, SdkConfig sdkConfig, InnerNativeLoadCallbackListener nativeBannerLoadCallbackListener);

    /**
     * 绑定自渲染广告视图
     */
    public abstract void bindNativeView(Activity activity, ViewGroup viewGroup,List<View> clickViews, List<View> creativeViews, INativeAdActionListener nativeBannerConstantsActionListener);

}
