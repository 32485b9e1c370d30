/*
 * Runs a waterfall of self-rendered splash ad sources for one placement and passes the first ad
 * that loads to the caller. loadNativeSplash resets state and calls loadAd, which walks a window
 * of sources, creates a splash adapter by reflection for JINGMEI sources and fails all others at
 * once. Every source gets its own inner listener; failures can start the next window, and only the
 * first success reaches the caller. registerNativeView later binds views on the adapter stored for
 * sucessConfig and tracks clicks, closes, exposures and countdown ticks before passing them on.
 */
package com.solnotec.adadapter.selfrendering.splash;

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
import com.solnotec.adadapter.template.BaseAdManager;
import com.solnotec.bean.AdConstant;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.network.AdEventParams;
import com.solnotec.network.EventTracker;
import com.solnotec.network.SdkInitializer;
import com.solnotec.pb.api.SdkConfig;

import java.util.HashMap;
import java.util.List;

@Keep
public class NativeSplashManger extends BaseAdManager {


    /**
     * Holds adapters whose loadSplash returned without throwing, keyed by their index-tagged
     * config; it is cleared when a new load starts.
     */
    private HashMap<SdkConfig, NativeSplashAdapter> adapterHashMap = new HashMap<>();


    public NativeSplashManger(Activity activity) {
        mActivity = activity;
    }

    private void loadAd() {

        showLog(logTag, "loadAd");
        // getStartAndEnd fills the start and end fields for this batch.
        getStartAndEnd();
        loadAd(start, end);
    }

    /**
     * 依次加载 start 到 end 之间的配置
     *
     * @param start
     * @param end
     */
    private void loadAd(int start, int end) {

        // Kept so the finally block restores the caller's placement id after the per-source
        // overwrites.
        final String callerPlacementId = adParams.placementId;

        try {
            showLog("", logTag + "start " + start + " end: " + end);
            for (int i = start; i < end; i++) {
                // Returning here still runs the finally block, so the placement id is restored.
                if (isOutOfRange(i)) return;
                // Tagging keywords3 with the index, e.g. "0" for the first source, keeps configs
                // at different positions distinct as map keys.
                SdkConfig sdkConfig = this.loadConfig.waterfallSources.get(i).toBuilder().setKeywords3(i + "").build();
                showLog("", logTag + "第" + (concurrentLoad + 1) + "加载平台名称 " + sdkConfig.getPlatformId().name() + " 价格 " + sdkConfig.getBidPrice() + " 并发数： " + loadConfig.concurrentCount);
                boolean canLoad = sdkConfig.getRenderMethod() == renderSelf;
                // placementId is overwritten with each config's slot id before its load starts.
                // The caller's placement id is put back once the batch ends.
                adParams.placementId = sdkConfig.getSlotId();
                if (canLoad && checkSDK(sdkConfig.getPlatformId())) {
                    InnerNativeLoadCallbackListener innerCallbackListener = setListener((INativeLoadCallbackListener) loadListener);
                    SdkConfig config = sdkConfig;
                    if (SdkConfig.Platform.JINGMEI.equals(sdkConfig.getPlatformId())) {
                        loadJDSplash(adParams, sdkConfig, innerCallbackListener);
                    } else {
                        innerCallbackListener.onError(new ErrorInfo(AdConstant.ErrorCode.sdkNotSupport, "当前版本不支持", sdkConfig, ""));
                        // timesAdd gets null when no load was started for this source.
                        config = null;
                    }
                    timesAdd(config);

                } else {

                    // Failing sources still go through a fresh listener's onError, so they count
                    // as failures and may start the next batch; an unsupported SDK is reported
                    // ahead of a render mismatch.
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

    private void loadJDSplash(UniteAdParams adParams, SdkConfig sdkConfig, InnerNativeLoadCallbackListener innerSplashLoadCallbackListener) {
        try {
            // The adapter class is looked up by name at run time; if it is absent or is not a
            // NativeSplashAdapter, the catch reports a data error.
            final NativeSplashAdapter mAdAdapter = (NativeSplashAdapter) Class.forName("com.solnotec.adapter.source.JdSplashAdapter").newInstance();
            mAdAdapter.loadSplash(mActivity, adParams, sdkConfig, innerSplashLoadCallbackListener);
            // Stored only after loadSplash returns, so an adapter whose load throws is never
            // bound.
            adapterHashMap.put(sdkConfig, mAdAdapter);
        } catch (Exception e) {
            // The error goes to the inner listener only if isCanCallback allows it, and that
            // listener then counts the failure.
            if (isCanCallback(innerSplashLoadCallbackListener)) {
                innerSplashLoadCallbackListener.onError(new ErrorInfo(-1, "请检查是否配置该类型广告", "", "dataError"));
            }
            e.printStackTrace();
        }
    }


    private InnerNativeLoadCallbackListener setListener(final INativeLoadCallbackListener outerCallBackListener) {
        InnerNativeLoadCallbackListener innerSplashLoadCallbackListener = new InnerNativeLoadCallbackListener() {
            @Override
            public void nativeAdLoad(NativeAdBean nativeAdBean, SdkConfig bean) {
                addMonitorRedirectSuccEvent(bean, bean.getBidPrice());
                // The first success closes the gate and reaches the caller; later successes are
                // only recorded as redirect successes.
                if (isCanCallBackSuccess != null && isCanCallBackSuccess.get()) {
                    addRedirectShowSuccEvent(bean);
                    isCanCallBackSuccess.set(false);
                    /**
                     * 请求成功事件
                     */
                    EventTracker.getInstance(mActivity).track("status_md_request_succ", AdEventParams.getDefaultStatusParams(mActivity, requestId, loadConfig.getStrategy(), sucessConfig, 0, startTime));
                    if (isCanCallback(outerCallBackListener)) {
                        outerCallBackListener.nativeAdLoad(nativeAdBean);
                    }
                } else {
                    addRedirectSuccEvent(bean);
                }
            }


            @Override
            public void onError(ErrorInfo error) {
                showLog(logTag, error.errorMsg + " ");
                loadFailedTimes++;
                concurrentFailedTimes++;
                // Render mismatch and unsupported SDK errors are counted but not sent as redirect
                // failures.
                if (error.code != AdConstant.ErrorCode.renderError && error.code != AdConstant.ErrorCode.sdkNotSupport) {
                    addRedirectFailEvent(error);
                }
                // No further batch is started once isAllFailed reports true.
                if (isAllFailed(error))
                    return;
                if (isShouldLoadWaterfull()) {
                    // Starts the next window of sources from inside the failing source's callback.
                    loadAd();
                }
            }
        };
        return innerSplashLoadCallbackListener;
    }

    @Override
    protected void baseLoadAd(IBaseListener outerCallBackListener) {
        super.baseLoadAd(outerCallBackListener);
        loadNativeSplash(adParams, (INativeLoadCallbackListener) loadListener);
    }


    /**
     * 请求native广告
     *
     * @param adParams
     * @param loadListener
     */
    public void loadNativeSplash(UniteAdParams adParams, final INativeLoadCallbackListener loadListener) {
        this.adParams = adParams;
        // The same type number 1 is passed here and to init below.
        addLoadMonitor(1, adParams != null && !TextUtils.isEmpty(adParams.placementId) ? adParams.placementId : "UNKNOWN");
        if (isClose(loadListener))
            return;
        adapterHashMap.clear();
        logTag = "-------开屏自渲染 ";
        // Returns without notifying the listener when the initializer status is 1 and isInit()
        // reports false; loadListener has not yet been replaced at that point.
        if (SdkInitializer.status == 1 && !isInit())
            return;
        this.loadListener = loadListener;
        if (!init(1, adParams.placementId))
            return;

        if (noAdWithoutBidding(loadListener))
            return;


        loadAd();
    }


    public void onDestroy() {
        // Only clears the activity; adapters stay in the map.
        mActivity = null;
    }


    /**
     * 渲染后注册view
     *
     * @param activity
     * @param container
     * @param clickViewList
     * @param clCloseViews
     * @param actionListener
     */
    public void registerNativeView(Activity activity, ViewGroup container, List<View> clickViewList, List<View> clCloseViews, final ISplashAdInteractionListener actionListener) {
        // Binding happens only if the success config matches a stored adapter; otherwise nothing
        // is bound and the listener is not used.
        if (sucessConfig != null && adapterHashMap.containsKey(sucessConfig)) {
            adapterHashMap.get(sucessConfig).bindSplashViews(activity, container, clickViewList, clCloseViews, new ISplashAdInteractionListener() {
                @Override
                public void nativeAdClick(View view) {
                    if (sucessConfig != null)
                        showLog(logTag, "广告点击 " + sucessConfig.getPlatformId().name());
                    // Clicks are always counted through clickEvent, even when sucessConfig is null
                    // by then.
                    clickEvent();
                    if (actionListener != null) {
                        actionListener.nativeAdClick(view);
                    }
                }


                @Override
                public void nativeAdClose(View view) {
                    // Close and exposure are tracked only when both a success config and a
                    // strategy exist; the caller's listener is notified either way.
                    if (sucessConfig != null && loadConfig.getStrategy() != null) {
                        showLog(logTag, "广告关闭 " + sucessConfig.getPlatformId().name());
                        EventTracker.getInstance(mActivity).track("click_md_ad_interaction", AdEventParams.getBidClickParams(mActivity, requestId, loadConfig.getStrategy(), sucessConfig, "close"));
                    }
                    if (actionListener != null) {
                        actionListener.nativeAdClose(view);
                    }
                }


                @Override
                public void nativeAdExposure() {
                    if (sucessConfig != null && loadConfig.getStrategy() != null) {
                        showLog(logTag, "广告曝光 " + sucessConfig.getPlatformId().name());

                        /**
                         * 广告曝光事件
                         */
                        EventTracker.getInstance(mActivity).track("show_md_ad", AdEventParams.getDefaultParams(mActivity, requestId, loadConfig.getStrategy(), sucessConfig));
                    }
                    if (actionListener != null) {
                        actionListener.nativeAdExposure();
                    }
                }

                @Override
                public void nativeSplashCountdown(int millisUntilFinished) {
                    // Countdown ticks are only logged, not tracked, before being forwarded with
                    // the same millisecond value.
                    if (sucessConfig != null) {
                        showLog(logTag, "广告倒计时 " + sucessConfig.getPlatformId().name());
                    }
                    if (actionListener != null) {
                        actionListener.nativeSplashCountdown(millisUntilFinished);
                    }
                }
            });
        }
    }


}
