/*
 * Runs a waterfall request for reward video ads across several ad platforms. loadVideo resets the
 * per-request state, checks initialisation and config, and starts a total timer. startWaterfall
 * then loads one slice of waterfall sources through adapters that are created by reflection, and
 * each adapter gets its own inner listener. The inner listeners count failures, send tracking
 * events and pass events on to the caller. Only the first success reaches the caller. A final
 * error is sent when every source has failed or the total timeout fires; otherwise the next slice
 * may be loaded. show plays the adapter stored under sucessConfig.
 */
package com.solnotec.adadapter.template.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.solnotec.adadapter.IBaseListener;
import com.solnotec.adadapter.TimeoutManager;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.BaseAdManager;
import com.solnotec.bean.AdConstant;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.bean.SDKStatus;
import com.solnotec.network.AdEventParams;
import com.solnotec.network.EventTracker;
import com.solnotec.network.SdkInitializer;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.MainThreadUtil;

import java.util.HashMap;

/**
 * 聚合激励视频广告管理类
 *
 */
public class RewardManger extends BaseAdManager {

    /**
     * The key is the source config rebuilt with its waterfall index in keywords3. The map is
     * cleared on every loadVideo, so show can only reach adapters started for the current request.
     */
    private HashMap<SdkConfig, RewardAdapter> adaptersByConfig = new HashMap<>();
    private boolean reloadPending = false;
    /**
     * Makes sure the request-level success events are sent once per loadVideo call; it is reset
     * there.
     */
    private boolean requestSuccessReported;

    public RewardManger(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Every call builds a new listener. All of them read and write the same manager fields, such
     * as the counters, timers and sucessConfig. Each event is passed to the caller only when
     * isCanCallback(listener) allows it.
     */
    private RewardInnerListener createInnerListener(final IRewardListener listener) {
        return new RewardInnerListener() {
            @Override
            public void onAdClicked() {
                clickEvent();
                if (isCanCallback(listener))
                    listener.onAdClicked();
            }

            @Override
            public void onAdDismiss() {
                //打印当前展示广告流
                if (sucessConfig != null)
                    showLog(logTag, "广告关闭 " + sucessConfig.getPlatformId());
                EventTracker.getInstance(mActivity).track("click_md_ad_interaction",
                        AdEventParams.getBidClickParams(mActivity, requestId, loadConfig.getStrategy(), sucessConfig, "close"));

                if (isCanCallback(listener))
                    listener.onAdDismiss();
            }

            @Override
            public void onAdExposure() {
                onAdExposureEvent();
                if (isCanCallback(listener))
                    listener.onAdExposure();
            }

            @Override
            public void onAdLoadSuccess(SdkConfig config) {
                // Every successful source records a monitor event with its bid price. The
                // redirect-show event and status_md_request_succ, which reads sucessConfig rather
                // than config, are sent only for the first success of the request.
                try {
                    addMonitorRedirectSuccEvent(config, config.getBidPrice());
                    if (!requestSuccessReported) {
                        addRedirectShowSuccEvent(config);
                        EventTracker.getInstance(mActivity).track("status_md_request_succ",
                                AdEventParams.getDefaultStatusParams(mActivity, requestId, loadConfig.getStrategy(), sucessConfig, 0, startTime));
                        requestSuccessReported = true;
                    }
                    // Removes this source from the parallel timer's task list, so that timer does
                    // not also report it.
                    removeTimertaskTag(config);
                    // The atomic flag lets only the first success reach the caller. Later
                    // successes just add a redirect-success event. Clearing the timers after the
                    // callback stops a later timeout error for the same request.
                    if (isCanCallBackSuccess.get()) {
                        isCanCallBackSuccess.set(false);
                        if (isCanCallback(listener)) {
                            listener.onAdLoadSuccess(config.getPlatformId().name());
                            cancelAllTimer();
                        }
                    } else {
                        addRedirectSuccEvent(config);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(final ErrorInfo info) {
                try {
                    if (info.sdkConfig != null) {
                        showLog(logTag, "广告加载失败： " + "平台：" + info.sdkConfig.getPlatformId().name() + " ID：" + info.sdkConfig.getSlotId());
                        removeTimertaskTag(info.sdkConfig);
                    }
                    // Both counters go up for every error, including the renderError and
                    // sdkNotSupport errors raised inside loadConfigRange.
                    loadFailedTimes++;
                    concurrentFailedTimes++;
                    // Render-mismatch and unsupported-SDK errors come from local checks, not from
                    // a platform request, so they skip the redirect-fail event.
                    if (AdConstant.ErrorCode.renderError != info.code && AdConstant.ErrorCode.sdkNotSupport != info.code) {
                        addRedirectFailEvent(info);
                    }
                    // This is the final failure. For example, with 4 waterfall sources it happens
                    // on the 4th error, or at once on a totalTimeout. The caller is told on the
                    // main thread, with the platform name added to the front of errorMsg.
                    if ((loadConfig != null && loadConfig.waterfallSources.size() == loadFailedTimes)
                            || AdConstant.ErrorCode.totalTimeout == info.code) {
                        addAllFailed(info);
                        if (isCanCallback(listener)) {
                            MainThreadUtil.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (info.sdkConfig != null) {
                                        info.errorMsg = info.sdkConfig.getPlatformId().name() + " " + info.errorMsg;
                                    }
                                    listener.onError(info);
                                }

                            });
                            cancelAllTimer();
                        }

                    }
                    // This check runs on every error, after the final-failure check, and decides
                    // whether the next slice of sources starts.
                    if (isShouldLoadWaterfull()) {
                        startWaterfall(adParams, listener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onRewardVerify() {
                if (sucessConfig != null)
                    showLog(logTag, "发放奖励 " + sucessConfig.getPlatformId());
                // The reward event uses the config click parameters with the action label "skip".
                EventTracker.getInstance(mActivity).track("status_md_ad_reward",
                        AdEventParams.getConfigClickParams(mActivity, requestId, loadConfig.getStrategy(), sucessConfig, "skip"));
                if (isCanCallback(listener))
                    listener.onRewardVerify();
            }

            @Override
            public void onVideoPlayEnd() {
                if (sucessConfig != null)
                    showLog(logTag, "播放结束 " + sucessConfig.getPlatformId());
                if (isCanCallback(listener))
                    listener.onVideoPlayEnd();
            }

            @Override
            public void onVideoPlayError(final int code, final String s) {

            }

            @Override
            public void onVideoPlayStart() {
                if (sucessConfig != null)
                    showLog(logTag, "开始播放 " + sucessConfig.getPlatformId());
                if (isCanCallback(listener))
                    listener.onVideoPlayStart();
            }

            @Override
            public void onVideoSkip() {
                if (sucessConfig != null)
                    showLog(logTag, "跳过广告 " + sucessConfig.getPlatformId());
                EventTracker.getInstance(mActivity).track("click_md_ad_interaction",
                        AdEventParams.getBidClickParams(mActivity, requestId, loadConfig.getStrategy(), sucessConfig, "skip"));
                if (isCanCallback(listener))
                    listener.onVideoSkip();
            }

            @Override
            public void onVideoSkipToEnd(long l) {
                if (sucessConfig != null)
                    showLog(logTag, "跳过广告 " + sucessConfig.getPlatformId());
                if (isCanCallback(listener))
                    listener.onVideoSkipToEnd(l);
            }
        };
    }

    /**
     * The argument is ignored. The stored loadListener is passed on and cast to IRewardListener,
     * so an earlier loadVideo must have set it.
     */
    @Override
    protected void baseLoadAd(IBaseListener listener) {
        super.baseLoadAd(loadListener);
        loadVideo(adParams, (IRewardListener) loadListener);
    }

    /**
     * The ad counts as ready once a successful config is recorded, even if no adapter is stored
     * for it.
     */
    public boolean isReady() {
        if (sucessConfig != null) {
            return true;
        }
        return false;
    }

    public void loadVideo(UniteAdParams adParams, IRewardListener loadListener) {
        this.adParams = adParams;
        // Resets the per-request state before any early return, so a request that is aborted does
        // not carry old flags or adapters into the next one.
        requestSuccessReported = false;
        this.loadListener = loadListener;
        adaptersByConfig.clear();
        // The placement id is sent as "UNKNOWN" when the params are null or the placement id is
        // empty.
        addLoadMonitor(3, (adParams != null && !TextUtils.isEmpty(adParams.placementId)) ? adParams.placementId : "UNKNOWN");
        if (reloadPending) {
            reloadPending = false;
        }
        if (isClose(loadListener)) return;
        // The isInit gate applies only when SdkInitializer.status is 1.
        if (SdkInitializer.status == 1) {
            if (!isInit()) return;
        }
        logTag = "------RewardManger_in";
        // init fills loadConfig for this placement; if it returns false, the request stops here.
        if (!init(3, adParams.placementId)) return;
        showLog(logTag, "后台返回总瀑布流 size: " + loadConfig.waterfallSources.size() + " 并发数 " + loadConfig.concurrentCount);
        if (noAdWithoutBidding(loadListener)) return;
        // The timer reports timeouts through its own inner listener. A totalTimeout therefore goes
        // through onError and always ends the request as a failure.
        timerController = new TimeoutManager(createInnerListener(loadListener));
        timerController.startTotalTimer(loadConfig.totalTimeout);
        startWaterfall(adParams, loadListener);
    }

    public void onDestroy() {

    }

    /**
     * Does nothing if no source has succeeded or if the successful config has no adapter in the
     * map.
     */
    public void show(Activity activity) {
        if (sucessConfig == null) return;
        if (adaptersByConfig.containsKey(sucessConfig)) {
            adaptersByConfig.get(sucessConfig).show(activity);
        }
    }

    /**
     * getStartAndEnd sets the start and end fields for the next slice. The parallel timer then
     * watches timerTaskConfigList, and removeTimertaskTag takes entries out of it on each success
     * or failure.
     */
    private void startWaterfall(UniteAdParams adParams, IRewardListener loadListener) {
        getStartAndEnd();
        loadConfigRange(start, end, adParams, loadListener);
        timerController.startParallelTimer(loadConfig.parallelTimeout, timerTaskConfigList);
    }

    private void loadConfigRange(int start, int end, UniteAdParams adParams, IRewardListener loadListener) {
        // The loop writes each source's slot id into this.adParams.placementId before calling the
        // adapter's loadAd, which receives the same params object. The caller's id is saved here
        // and put back after the loop.
        String callerPlacementId = this.adParams.placementId;
        for (int i = start; i < end; i++) {
            try {
                // Stops when the index goes past the end of the waterfall list.
                if (isOutOfRange(i)) break;
                // Works on a copy of the source tagged with its index. For example, index 2 sets
                // keywords3 to "2". This tagged copy is the key stored in adaptersByConfig.
                SdkConfig config = loadConfig.waterfallSources.get(i).toBuilder().setKeywords3(i + "").build();
                this.adParams.placementId = config.getSlotId();
                this.adParams.parallelTimeout = loadConfig.parallelTimeout;
                // Only sources whose render method matches renderTemp and whose platform can load
                // get an adapter. Any other source is reported as sdkNotSupport or renderError,
                // depending on checkSDK.
                if (config.getRenderMethod() == renderTemp && SDKStatus.isPlatformCanload(config.getPlatformId())) {
                    try {
                        showLog(logTag, "---第" + (concurrentLoad + 1) + "次加载瀑布流 " + config.getPlatformId().name() + " 价格 " + config.getBidPrice() + " ID: " + config.getSlotId());
                        RewardAdapter adapter = null;
                        if (SdkConfig.Platform.KUAISHOU.equals(config.getPlatformId())
                                && SDKStatus.isPlatformCanload(SdkConfig.Platform.KUAISHOU)) {
                            // Adapters are created by class name. If creation fails, the exception
                            // is caught below and reported as -3001 before the loop moves on.
                            adapter = (RewardAdapter) Class.forName("com.solnotec.ks.KsRewardVideoAdapter").newInstance();
                        } else if (SdkConfig.Platform.BAIDU.equals(config.getPlatformId())
                                && SDKStatus.isPlatformCanload(SdkConfig.Platform.BAIDU)) {
                            adapter = (RewardAdapter) Class.forName("com.solnotec.baidu.BaiduRewardAdapter").newInstance();
                        } else if (SdkConfig.Platform.HUAWEI.equals(config.getPlatformId())
                                && SDKStatus.isPlatformCanload(SdkConfig.Platform.HUAWEI)) {
                            adapter = (RewardAdapter) Class.forName("com.solnotec.huawei.HuaweiRewardAdapter").newInstance();
                        } else if (SdkConfig.Platform.GDT.equals(config.getPlatformId())
                                && SDKStatus.isPlatformCanload(SdkConfig.Platform.GDT)) {
                            adapter = (RewardAdapter) Class.forName("com.solnotec.gdt.GdtRewardVideoAd").newInstance();
                        } else if (SdkConfig.Platform.SIGMOB.equals(config.getPlatformId())
                                && SDKStatus.isPlatformCanload(SdkConfig.Platform.SIGMOB)) {
                            adapter = (RewardAdapter) Class.forName("com.solnotec.sigmob.SigmobRewardAdapter").newInstance();
                        } else if (SdkConfig.Platform.PANGLE.equals(config.getPlatformId())
                                && SDKStatus.isPlatformCanload(SdkConfig.Platform.PANGLE)) {
                            adapter = (RewardAdapter) Class.forName("com.solnotec.pangle.ToutiaoRewardAdapter").newInstance();
                        } else if (SdkConfig.Platform.Lenovo.equals(config.getPlatformId())
                                && SDKStatus.isPlatformCanload(SdkConfig.Platform.Lenovo)) {
                            adapter = (RewardAdapter) Class.forName("com.solnotec.lenovo.LenovoRewardAdapter").newInstance();
                        } else if (SdkConfig.Platform.OPPO.equals(config.getPlatformId())
                                && SDKStatus.isPlatformCanload(SdkConfig.Platform.OPPO)) {
                            adapter = (RewardAdapter) Class.forName("com.solnotec.oppo.OppoRewardVideoAd").newInstance();
                        } else {
                            // A platform with no matching adapter is reported as a failure, so it
                            // still counts toward loadFailedTimes. continue skips registering it.
                            createInnerListener(loadListener).onError(new ErrorInfo(AdConstant.ErrorCode.sdkNotSupport, "当前版本不支持", config, ""));
                            continue;
                        }
                        // The adapter is counted and stored in the map before loadAd starts.
                        if (adapter != null) {
                            timesAdd(config);
                            adaptersByConfig.put(config, adapter);
                            adapter.loadAd(mActivity, config, adParams, createInnerListener(loadListener));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure to create or start an adapter is reported like an unsupported
                        // SDK, and the loop goes on to the next source.
                        createInnerListener(loadListener).onError(new ErrorInfo(AdConstant.ErrorCode.sdkNotSupport, "当前版本不支持", config, ""));
                    }
                } else if (!checkSDK(config.getPlatformId())) {
                    createInnerListener(loadListener).onError(new ErrorInfo(AdConstant.ErrorCode.sdkNotSupport, "当前版本不支持", config, ""));
                } else {
                    createInnerListener(loadListener).onError(new ErrorInfo(AdConstant.ErrorCode.renderError, "请检查渲染方式是否匹配", config, ""));
                }

            } catch (Exception e) {
                // An exception outside the per-adapter try ends the whole slice, not just this
                // source.
                e.printStackTrace();
                break;
            }

        }
        // Puts the caller's placement id back on the shared params object.
        this.adParams.placementId = callerPlacementId;
    }
}
