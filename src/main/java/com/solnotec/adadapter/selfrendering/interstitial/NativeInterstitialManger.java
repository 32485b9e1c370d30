/*
 * Runs a waterfall of self-rendered interstitial ad sources for one placement and hands the first
 * successful ad to the caller. loadNativeInterstitial resets state and starts loadAd, which walks
 * a window of waterfall sources, starts JINGMEI sources through a new JdInterstitialAdapter and
 * turns every other source into an immediate error. Each source gets its own inner listener from
 * setListener; its errors can trigger the next window, and its first success wins. Adapters are
 * kept in adapterMap by config, so registerNativeView can bind views to the adapter stored under
 * sucessConfig and report clicks, closes and exposures.
 */
package com.solnotec.adadapter.selfrendering.interstitial;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.solnotec.adadapter.IBaseListener;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.selfrendering.INativeAdActionListener;
import com.solnotec.adadapter.selfrendering.INativeLoadCallbackListener;
import com.solnotec.adadapter.selfrendering.InnerNativeLoadCallbackListener;
import com.solnotec.adadapter.selfrendering.NativeAdBean;
import com.solnotec.adadapter.selfrendering.SelfRenderingAdapter;
import com.solnotec.adadapter.template.BaseAdManager;
import com.solnotec.adapter.source.JdInterstitialAdapter;
import com.solnotec.bean.AdConstant;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.network.AdEventParams;
import com.solnotec.network.EventTracker;
import com.solnotec.network.SdkInitializer;
import com.solnotec.pb.api.SdkConfig;

import java.util.HashMap;
import java.util.List;

public class NativeInterstitialManger extends BaseAdManager {


    /**
     * Config of the first source that delivered an ad; it is only read for logging when views are
     * registered.
     */
    private SdkConfig winningConfig;

    /**
     * Maps each started source's config, tagged with its waterfall index, to its adapter; it is
     * cleared on each new load so adapters from an earlier load are not bound.
     */
    private HashMap<SdkConfig, SelfRenderingAdapter> adapterMap = new HashMap<>();


    public NativeInterstitialManger(Activity activity) {
        mActivity = activity;

    }

    private void loadWithAdapter(UniteAdParams adParams, final SdkConfig sdkConfig, final InnerNativeLoadCallbackListener innerSplashLoadCallbackListener) {
        try {
            final JdInterstitialAdapter mAdAdapter = new JdInterstitialAdapter();
            // The first adapter stored for an equal config is kept; a later one still loads but is
            // not registered.
            if (!adapterMap.containsKey(sdkConfig)) {
                adapterMap.put(sdkConfig, mAdAdapter);
            }
            showLog(logTag, "------sdkConfig " + sdkConfig.hashCode());
            mAdAdapter.loadNativeAd(mActivity, adParams, sdkConfig, innerSplashLoadCallbackListener);
        } catch (Exception e) {
            if (innerSplashLoadCallbackListener != null) {
                innerSplashLoadCallbackListener.onError(new ErrorInfo(-1, "请检查是否配置该类型广告", "", "dataError"));
            }
            e.printStackTrace();
        }
    }

    private void loadAd() {
        // getStartAndEnd sets the start and end fields this batch reads.
        getStartAndEnd();
        loadAd(start, end);
    }

    private void loadAd(int start, int end) {

        // Saved so the finally block can restore the caller's placement id even when the loop
        // breaks or throws.
        final String callerPlacementId = adParams.placementId;

        try {

            for (int i = start; i < end; i++) {
                // Stops at the end of the waterfall list; the finally block still runs.
                if (isOutOfRange(i)) break;
                // The index is written into keywords3, so the source at index 2 becomes a config
                // with keywords3 "2" and stays distinct as a map key from an equal source at
                // another index.
                final SdkConfig sdkConfig = loadConfig.waterfallSources.get(i).toBuilder().setKeywords3(i + "").build();

                showLog(logTag, "第" + (concurrentLoad + 1) + "加载平台名称 " + sdkConfig.getPlatformId().name() + " 价格 " + sdkConfig.getBidPrice() + " 并发数： " + sdkConfig.hashCode());
                boolean canLoad = sdkConfig.getRenderMethod() == renderSelf;
                // placementId is overwritten for each config before its load starts. The caller's
                // placement id is put back once the batch ends.
                adParams.placementId = sdkConfig.getSlotId();
                if (canLoad && checkSDK(sdkConfig.getPlatformId())) {

                    // Each source gets its own inner listener, and all of them report to the same
                    // outer loadListener.
                    final InnerNativeLoadCallbackListener innerCallbackListener = setListener((INativeLoadCallbackListener) loadListener);
                    SdkConfig config = sdkConfig;
                    if (SdkConfig.Platform.JINGMEI.equals(sdkConfig.getPlatformId())) {
                        loadWithAdapter(adParams, sdkConfig, innerCallbackListener);
                    } else {
                        innerCallbackListener.onError(new ErrorInfo(AdConstant.ErrorCode.sdkNotSupport, "当前版本不支持", sdkConfig, ""));
                        // No load was started, so timesAdd receives null instead of the config.
                        config = null;
                    }
                    timesAdd(config);
                } else {

                    // A source failing either check is still routed through onError, so it counts
                    // toward the failure totals and can pull in the next batch; the SDK check
                    // comes first, so a source failing both is reported as unsupported.
                    if (!checkSDK(sdkConfig.getPlatformId()))
                        setListener((INativeLoadCallbackListener) loadListener).onError(new ErrorInfo(AdConstant.ErrorCode.sdkNotSupport, "当前版本不支持", sdkConfig, ""));
                    else {
                        setListener((INativeLoadCallbackListener) loadListener).onError(new ErrorInfo(AdConstant.ErrorCode.renderError, "请检查渲染方式是否匹配", sdkConfig, ""));
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            adParams.placementId = callerPlacementId;
        }
    }


    private InnerNativeLoadCallbackListener setListener(final INativeLoadCallbackListener outerCallBackListener) {
        InnerNativeLoadCallbackListener innerSplashLoadCallbackListener = new InnerNativeLoadCallbackListener() {
            @Override
            public void nativeAdLoad(NativeAdBean nativeAdBean, SdkConfig config) {
                addMonitorRedirectSuccEvent(config, config.getBidPrice());
                // isCanCallBackSuccess acts as a one-shot gate: the first source to load sets it
                // false and reaches the caller, and every later success is only tracked as a
                // redirect success.
                if (isCanCallBackSuccess != null && isCanCallBackSuccess.get()) {
                    winningConfig = config;
                    addRedirectShowSuccEvent(config);
                    isCanCallBackSuccess.set(false);
                    EventTracker.getInstance(mActivity).track("status_md_request_succ", AdEventParams.getDefaultStatusParams(mActivity, requestId, loadConfig.getStrategy(), sucessConfig, 0, startTime));
                    if (isCanCallback(outerCallBackListener)) {
                        outerCallBackListener.nativeAdLoad(nativeAdBean);
                    }
                } else {
                    addRedirectSuccEvent(config);
                }

            }


            @Override
            public void onError(ErrorInfo error) {
                showLog(logTag, error.errorMsg + " ");
                loadFailedTimes++;
                concurrentFailedTimes++;
                // Render mismatches and unsupported SDKs are decided locally, so they are counted
                // but not reported as redirect failures.
                if (error.code != AdConstant.ErrorCode.renderError && error.code != AdConstant.ErrorCode.sdkNotSupport) {
                    addRedirectFailEvent(error);
                }
                // When isAllFailed reports true, no further batch is started from this callback.
                if (isAllFailed(error))
                    return;
                if (isShouldLoadWaterfull()) {
                    // Starts the following window of sources from inside the failing source's
                    // listener.
                    loadAd();
                }
            }
        };
        return innerSplashLoadCallbackListener;
    }

    @Override
    protected void baseLoadAd(IBaseListener outerCallBackListener) {
        super.baseLoadAd(outerCallBackListener);
        loadNativeInterstitial(adParams, (INativeLoadCallbackListener) loadListener);
    }


    /**
     * 请求native广告
     *
     * @param adParams
     * @param outerCallBackListener
     */
    public void loadNativeInterstitial(UniteAdParams adParams, final INativeLoadCallbackListener outerCallBackListener) {
        this.adParams = adParams;
        // The monitor is recorded before any checks, using "UNKNOWN" when the params or placement
        // id are missing.
        addLoadMonitor(5, adParams != null && !TextUtils.isEmpty(adParams.placementId) ? this.adParams.placementId : "UNKNOWN");
        if (isClose(outerCallBackListener))
            return;

        // Clearing the map and failure count keeps adapters and failures from an earlier load out
        // of this one.
        adapterMap.clear();
        loadFailedTimes = 0;
        loadListener = outerCallBackListener;
        logTag = "-------插屏广告自渲染 ";
        // Returns without calling the listener when the initializer status is 1 and isInit()
        // reports false.
        if (SdkInitializer.status == 1 && !isInit())
            return;
        if (!init(5, adParams.placementId))
            return;

        if (noAdWithoutBidding(outerCallBackListener))
            return;

        loadAd();
    }


    public void onDestroy() {
        // Only drops the activity reference; adapterMap is left as is.
        mActivity = null;
    }


    public void registerNativeView(Activity activity, ViewGroup container, List<View> clickViewList, List<View> clCloseViews, final INativeAdActionListener actionListener) {
        // Views are bound only when a success config exists and an adapter was stored under an
        // equal config; otherwise the call does nothing and actionListener is never used.
        if (sucessConfig != null && adapterMap.containsKey(sucessConfig)) {

            showLog(logTag, "注册View " + adapterMap.containsKey(sucessConfig) + " " + winningConfig.equals(sucessConfig));
            // Each wrapper callback records its tracking step first and then forwards to the
            // caller's listener, which may be null.
            adapterMap.get(sucessConfig).bindNativeView(activity, container, clickViewList, clCloseViews, new INativeAdActionListener() {
                @Override
                public void nativeAdClick(View view) {
                    showLog(logTag, "nativeAdClick");
                    clickEvent();
                    if (actionListener != null) {
                        actionListener.nativeAdClick(view);
                    }
                }


                @Override
                public void nativeAdClose(View view) {
                    showLog(logTag, "nativeAdClose");
                    // The close event is tracked only when a success config and a strategy are
                    // both present.
                    if (sucessConfig != null && loadConfig.getStrategy() != null) {
                        showLog(logTag, "广告关闭" + sucessConfig.getPlatformId().name());
                        EventTracker.getInstance(mActivity).track("click_md_ad_interaction", AdEventParams.getBidClickParams(mActivity, requestId, loadConfig.getStrategy(), sucessConfig, "close"));

                    }
                    if (actionListener != null) {
                        actionListener.nativeAdClose(view);
                    }
                }


                @Override
                public void nativeAdExposure() {
                    showLog(logTag, "nativeAdExposure");
                    onAdExposureEvent();
                    if (actionListener != null) {
                        actionListener.nativeAdExposure();
                    }
                }

            });
        }
    }


}
