/*
 * Loads a self-rendered banner ad through a waterfall of source configs and binds the winning ad
 * to the caller's views. loadNativeBanner runs the load gates, clears the adapter map and starts
 * the first batch. Each batch walks a range of waterfall indices, and a config gets an adapter
 * only if it renders itself and passes checkSDK; that adapter is stored under its config. Results
 * come back through the wrapper from setListener, where the first success reaches the caller and
 * failures may start the next batch.
 */
package com.solnotec.adadapter.selfrendering.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.solnotec.adadapter.IBaseListener;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.selfrendering.INativeAdActionListener;
import com.solnotec.adadapter.selfrendering.INativeLoadCallbackListener;
import com.solnotec.adadapter.selfrendering.InnerNativeLoadCallbackListener;
import com.solnotec.adadapter.selfrendering.NativeAdBean;
import com.solnotec.adadapter.selfrendering.SelfRenderingAdapter;
import com.solnotec.adadapter.template.BaseAdManager;
import com.solnotec.bean.AdConstant;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.network.AdEventParams;
import com.solnotec.network.EventTracker;
import com.solnotec.network.SdkInitializer;
import com.solnotec.pb.api.SdkConfig;

import java.util.HashMap;
import java.util.List;

/**
 * 自渲染广告
 * 管理类
 */
@Keep
public class NativeBannerManger extends BaseAdManager {
    /**
     * Maps each config that got an adapter during the current load to that adapter.
     * registerNativeView looks the adapter up by sucessConfig, and loadNativeBanner clears the map
     * before each new load.
     */
    private HashMap<SdkConfig, SelfRenderingAdapter> adapterHashMap=new HashMap<>();
    public NativeBannerManger(Activity activity) {
        mActivity=activity;
    }
    /**
     * 自渲染广告回调
     */
    private InnerNativeLoadCallbackListener setListener(INativeLoadCallbackListener listener){
        return new InnerNativeLoadCallbackListener() {

            @Override
            public void nativeAdLoad(NativeAdBean nativeAdBean, SdkConfig sdkConfig) {
                addMonitorRedirectSuccEvent(sdkConfig,sdkConfig.getBidPrice());
                // The first success to find isCanCallBackSuccess true flips it to false, tracks
                // the request success and is passed to the caller. A later success is only
                // recorded as a redirect success.
                if (isCanCallBackSuccess!=null&&isCanCallBackSuccess.get()) {
                    addRedirectShowSuccEvent(sdkConfig);
                    isCanCallBackSuccess.set(false);
                    EventTracker.getInstance(mActivity).track("status_md_request_succ",
                            AdEventParams.getDefaultStatusParams(mActivity, requestId, loadConfig.getStrategy(), sucessConfig, 0, startTime));
                    if (isCanCallback(listener)) {
                        listener.nativeAdLoad(nativeAdBean);
                    }
                }else{
                    addRedirectSuccEvent(sdkConfig);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                showLog(logTag, errorInfo.errorMsg + " ");
                loadFailedTimes++;
                concurrentFailedTimes++;
                // Render and version mismatches are reported as errors but are not tracked as fail
                // events.
                if (errorInfo.code != AdConstant.ErrorCode.renderError && errorInfo.code != AdConstant.ErrorCode.sdkNotSupport) {
                    addRedirectFailEvent(errorInfo);
                }
                // When isAllFailed returns true the handler stops here. Otherwise
                // isShouldLoadWaterfull may start the next batch. That can happen while
                // loadAd(start, end) is still looping, because the errors found there are reported
                // synchronously.
                if (isAllFailed(errorInfo)) {
                    return;
                }
                if (isShouldLoadWaterfull()){
                    loadAd();
                }
            }
        };
    }
    @Override
    protected void baseLoadAd(IBaseListener loadListener) {
        super.baseLoadAd(loadListener);
        loadNativeBanner(adParams, (INativeLoadCallbackListener) loadListener);
    }

    /**
     * 加载自渲染banner广告
     */
    public void loadNativeBanner(UniteAdParams adParams, INativeLoadCallbackListener loadListener) {
        this.adParams=adParams;
        // When adParams or its placement id is missing, the monitor event gets "UNKNOWN" as the
        // placement.
        addLoadMonitor(4,adParams!=null&&!TextUtils.isEmpty(adParams.placementId)?this.adParams.placementId:"UNKNOWN");
        if (isClose(loadListener))return;
        this.loadListener=loadListener;


        logTag ="-------Banner 自渲染 ";

        // The gates run in this order: the closed check, the init state, init, then the
        // no-ad-without-bidding check. Any of them can end the load before the map is cleared.
        if (SdkInitializer.status==1&&!isInit())return;

        if (!init(4,adParams.placementId))return;

        if (noAdWithoutBidding(loadListener))return;
        /**
         *
         *清空仓库
         */
        adapterHashMap.clear();

        loadAd();
    }
    /**
     * 加载当前批次
     */
    private void loadAd(){
        // getStartAndEnd sets the start and end fields for the current batch, and loadAd(start,
        // end) then walks that range.
        getStartAndEnd();
        loadAd(start, end);
    }
    /**
     *循环加载
     * @param start
     * @param end
     */
    private void loadAd(int start, int end) {
        String placementId = adParams.placementId;
        try {
            for (int i = start; i < end; i++) {
                if (isOutOfRange(i))return;

                // Each waterfall config is copied with its index written into keywords3; for
                // example, index 2 gives "2". The copy is what goes to the adapter and becomes the
                // adapterHashMap key, so only a config equal to this copy finds the adapter later.
                SdkConfig sdkConfig = loadConfig.waterfallSources.get(i).toBuilder().setKeywords3(i+"").build();
                showLog(logTag, "第" + (concurrentLoad + 1) + "加载平台名称 " + sdkConfig.getPlatformId().name() + " 价格 " + sdkConfig.getBidPrice() + " 并发数： " + loadConfig.concurrentCount);

                boolean canLoad=true;
                if (sdkConfig.getRenderMethod()!=renderSelf){
                    canLoad=false;
                }
                // The shared adParams carries each config's slot id while it loads; the caller's
                // placement id is put back once the batch is done.
                adParams.placementId = sdkConfig.getSlotId();
                // A supported self-render config loads only for JINGMEI, and any other such
                // platform is reported as sdkNotSupport. A platform that fails checkSDK is also
                // reported as sdkNotSupport. A config with another render method is reported as
                // renderError.
                if (canLoad&&checkSDK(sdkConfig.getPlatformId())) {
                    if (SdkConfig.Platform.JINGMEI.equals(sdkConfig.getPlatformId())) {
                        loadJDNatveBanner(adParams, sdkConfig, setListener((INativeLoadCallbackListener) loadListener));
                    }else {
                        setListener((INativeLoadCallbackListener) loadListener).onError(new ErrorInfo(AdConstant.ErrorCode.sdkNotSupport, "当前版本不支持", sdkConfig, ""));
                        sdkConfig=null;
                    }
                    timesAdd(sdkConfig);
                    continue;
                } else if (!checkSDK(sdkConfig.getPlatformId())) {
                    setListener((INativeLoadCallbackListener) loadListener).onError(new ErrorInfo(AdConstant.ErrorCode.sdkNotSupport, "当前版本不支持", sdkConfig, ""));
                } else {
                    setListener((INativeLoadCallbackListener) loadListener).onError(new ErrorInfo(AdConstant.ErrorCode.renderError, "请检查渲染方式是否匹配", sdkConfig, ""));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            adParams.placementId = placementId;
        }
    }
    /**
     * 京媒
     */
    private void loadJDNatveBanner(UniteAdParams nativeParams, SdkConfig bidConfig, InnerNativeLoadCallbackListener loadListener) {
        try {
            // If the class is absent or is not a SelfRenderingAdapter, the catch reports code -1
            // through the wrapper.
            SelfRenderingAdapter nativeAdapter = (SelfRenderingAdapter) Class.forName("com.solnotec.adapter.source.JdBannerAdapter").newInstance();
            nativeAdapter.loadNativeAd(mActivity, nativeParams, bidConfig, loadListener);

            adapterHashMap.put(bidConfig,nativeAdapter);
        } catch (Exception e) {
            if (loadListener != null) {
                loadListener.onError(new ErrorInfo(-1,"请检查是否配置该类型广告","","dataError"));
            }
            e.printStackTrace();
        }
    }
    public void onDestroy(){
        mActivity = null;
    }
    public void registerNativeView(Activity activity, ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, INativeAdActionListener actionListener) {
        // Without a sucessConfig, or without an adapter stored for it, nothing is bound and the
        // caller's listener receives no events.
        if (sucessConfig!=null&&adapterHashMap.containsKey(sucessConfig)) {
            SelfRenderingAdapter nativeAdapter = adapterHashMap.get(sucessConfig);
            // The wrapper counts click and exposure events first, then forwards them to the caller
            // when its listener is non-null.
            nativeAdapter.bindNativeView(activity, viewGroup,clickViews, creativeViews, new INativeAdActionListener() {
                @Override
                public void nativeAdClick(View view) {
                    clickEvent();
                    if (actionListener != null){
                        actionListener.nativeAdClick(view);
                    }
                }

                @Override
                public void nativeAdExposure() {
                    onAdExposureEvent();
                    if (actionListener != null){
                        actionListener.nativeAdExposure();
                    }
                }

                @Override
                public void nativeAdClose(View view) {
                    // The close interaction is tracked only when a winning config and a strategy
                    // exist; the caller's close callback runs either way.
                    if (sucessConfig!=null&&loadConfig.getStrategy()!=null){
                        showLog(logTag,"广告关闭 "+sucessConfig.getPlatformId().name());
                        EventTracker.getInstance(mActivity).track(
                                "click_md_ad_interaction",
                                AdEventParams.getBidClickParams(mActivity, requestId,loadConfig.getStrategy(),sucessConfig,"close"));
                    }
                    if (actionListener != null){
                        actionListener.nativeAdClose(view);
                    }
                }
            });
        }
    }


}
