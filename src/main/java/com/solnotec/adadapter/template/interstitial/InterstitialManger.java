/*
 * Runs one interstitial request across a waterfall of ad sources and gives the caller a single
 * result. loadInterstitial resets the per-request state, starts a total timer, and then startLoad
 * loads a batch of sources. Each source gets an adapter created by reflection and registered in
 * adInstances. Every adapter reports through a listener from createListener; these listeners share
 * the manager's counters and timeout list, load the next batch after a failure, and raise one
 * error to the caller once every source has failed or the total time runs out. show later plays
 * the adapter stored under sucessConfig.
 */
package com.solnotec.adadapter.template.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.solnotec.adadapter.IBaseListener;
import com.solnotec.adadapter.TimeoutManager;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.BaseAdManager;
import com.solnotec.adadapter.template.IAdEventListener;
import com.solnotec.adadapter.template.IInnerEventListener;
import com.solnotec.bean.AdConstant;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.network.AdEventParams;
import com.solnotec.network.EventTracker;
import com.solnotec.network.SdkInitializer;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.MainThreadUtil;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class InterstitialManger extends BaseAdManager {
    /**
     * Maps each loaded source config to its adapter; the keys are the configs built in
     * loadConcurrently, which carry the waterfall index in keywords3. The map is emptied at the
     * start of each request.
     */
    private HashMap<SdkConfig, InterstitialAdapter> adInstances = new HashMap<>();

    public InterstitialManger(Activity activity) {
        this.mActivity = activity;
    }


    /**
     * 批量加载广告
     *
     * @param start
     * @param end
     */
    private void loadConcurrently(int start, int end, UniteAdParams adParams1) {
        // The shared adParams.placementId is overwritten with each source's slot ID below, so the
        // caller's value is saved here and put back after the loop.
        String callerPlacementId = adParams.placementId;
        for (int i = start; i < end; i++) {
            try {
                showLog(logTag, "------startIndex " + start + " " + end + " " + i);
                // Stops the batch once the index passes the waterfall; for example, end 3 with
                // only 2 sources breaks at i = 2.
                if (isOutOfRange(i)) {
                    break;
                }
                // Writes the waterfall index into keywords3, so configs from different waterfall
                // positions differ both as map keys and in the timeout list.
                SdkConfig config = loadConfig.waterfallSources.get(i).toBuilder().setKeywords3(i + "").build();
                adParams.placementId = config.getSlotId();
                showLog(logTag, "第" + (concurrentLoad + 1) + "次并发加载 平台 " + config.getPlatformId().name() + " 价格 " + config.getBidPrice() + " id： " + config.getSlotId());
                boolean renderCheck = config.getRenderMethod() == renderTemp;
                // A source is skipped, and counted as a failure through onError, when its render
                // method differs from renderTemp or its platform SDK is unsupported. When both
                // checks fail, the unsupported error is the one reported.
                if (!renderCheck || !checkSDK(config.getPlatformId())) {
                    if (!checkSDK(config.getPlatformId())) {
                        createListener(adParams1).onError(new ErrorInfo(AdConstant.ErrorCode.sdkNotSupport, "当前版本不支持", config, ""));

                    } else
                        createListener(adParams1).onError(new ErrorInfo(AdConstant.ErrorCode.renderError, "请检查渲染方式是否匹配", config, ""));

                    continue;
                }
                InterstitialAdapter adAdapter = null;
                String name = "";
                try {

                    if (SdkConfig.Platform.KUAISHOU.equals(config.getPlatformId())) {
                        name = "com.solnotec.b.f.c";
                    } else if (SdkConfig.Platform.JINGMEI.equals(config.getPlatformId())) {
                        name = "com.solnotec.adapter.source.JdInterstitialAdapter2";
                    } else if (SdkConfig.Platform.BAIDU.equals(config.getPlatformId())) {
                        name = "com.solnotec.baidu.BaiduInterstitialAdapter";
                    } else if (SdkConfig.Platform.GDT.equals(config.getPlatformId())) {
                        name = "com.solnotec.gdt.GdtInterstitialAdapter";
                    } else if (SdkConfig.Platform.Lenovo.equals(config.getPlatformId())) {
                        name = "com.solnotec.lenovo.LenovoInterstitialAdapter";
                    } else if (SdkConfig.Platform.OPPO.equals(config.getPlatformId())) {
                        name = "com.solnotec.oppo.OppoInterstitialAd";
                    } else if (SdkConfig.Platform.PANGLE.equals(config.getPlatformId())) {
                        // For PANGLE, a csjInterstialType of 1 selects the full-screen video
                        // adapter, and any other value selects the interstitial adapter.
                        name = adParams.csjInterstialType == 1 ? "com.solnotec.pangle.ToutiaoFullVideoAdapter" : "com.solnotec.pangle.ToutiaoInterstitialAdapter";
                    } else {
                        // A platform without an adapter class is reported as unsupported and
                        // skipped without creating anything.
                        createListener(adParams1).onError(new ErrorInfo(AdConstant.ErrorCode.sdkNotSupport, "当前版本不支持", config, ""));

                        continue;
                    }
                    // Reflection keeps each platform SDK optional: a missing class, or one that is
                    // not an InterstitialAdapter, throws and lands in the catch below as
                    // sdkNotSupport.
                    adAdapter = (InterstitialAdapter) Class.forName(name).newInstance();

                } catch (Exception e) {
                    createListener(adParams1).onError(new ErrorInfo(AdConstant.ErrorCode.sdkNotSupport, "当前版本不支持", config, ""));

                    config = null;
                }
                // After a failure adAdapter stays null, so that config is neither counted nor
                // registered.
                if (adAdapter != null) {
                    timesAdd(config);
                    adInstances.put(config, adAdapter);
                    // Each adapter gets its own listener, but all of those listeners update the
                    // same manager fields.
                    adAdapter.loadAd(mActivity, config, adParams1, createListener(adParams1));
                }
            } catch (Exception e) {
                // An unexpected error stops the whole batch; the remaining sources in this range
                // are not tried.
                showLog(logTag, "-----Exception " + e.getMessage());
                e.printStackTrace();
                break;
            }
        }
        adParams.placementId = callerPlacementId;
    }

    private void startLoad(UniteAdParams params) {
        showLog(logTag, "-----" + loadConfig.concurrentCount);
        // getStartAndEnd sets the start and end fields for this batch. The parallel timer starts
        // only after the batch has been issued.
        getStartAndEnd();
        loadConcurrently(start, end, params);
        timerController.startParallelTimer(loadConfig.parallelTimeout, timerTaskConfigList);
    }

    @Override
    protected void baseLoadAd(IBaseListener loadListener) {
        super.baseLoadAd(loadListener);
        // Loads with the manager's current adParams and adEventListener fields after the base
        // class has handled loadListener.
        loadInterstitial(adParams, adEventListener);
    }

    public void loadInterstitial(UniteAdParams adParams, IAdEventListener loadListener) {
        logTag = "-------插屏广告 ";
        this.adParams = adParams;
        this.loadListener = loadListener;
        // The monitor is added before the close check, using "UNKNOWN" when no placement ID is
        // given.
        addLoadMonitor(5, (adParams == null || TextUtils.isEmpty(adParams.placementId)) ? "UNKNOWN" : this.adParams.placementId);
        if (isClose(loadListener)) return;
        showLog(logTag, "ID " + this.adParams.placementId);
        this.adEventListener = loadListener;
        // Each request begins with a fresh false flag and a zeroed batch counter, and the
        // platform, timeout and adapter collections are emptied.
        isCanCallBackSuccess = new AtomicBoolean(false);
        concurrentLoad = 0;
        platformIds.clear();
        parallelTimeoutConfigList.clear();

        adInstances.clear();
        // Returns early when the SDK initializer has status 1 but this manager is not yet
        // initialized.
        if (SdkInitializer.status == 1 && !isInit()) return;

        if (!init(5, adParams.placementId)) return;

        if (noAdWithoutBidding(loadListener)) return;

        // The timer gets a listener from createListener, so the timeout errors it raises go
        // through the same onError handling as load failures.
        timerController = new TimeoutManager(createListener(adParams));
        timerController.startTotalTimer(loadConfig.totalTimeout);
        startLoad(adParams);
    }

    private void onConfigSuccess(SdkConfig config) {
        // The source's timer task tag is removed first, whichever branch follows.
        removeTimertaskTag(config);
        // A success reaches the caller only while isCanCallBackSuccess is true. The flag is
        // cleared right after, so later successes are only recorded as redirect events.
        if (null != isCanCallBackSuccess && isCanCallBackSuccess.get()) {//第一个成功回调的广告
            cancelAllTimer();
            addRedirectShowSuccEvent(config); //添加成功事件
            EventTracker.getInstance(mActivity).track("status_md_request_succ", AdEventParams.getDefaultStatusParams(mActivity, requestId, loadConfig.getStrategy(), sucessConfig, 0, startTime));
            isCanCallBackSuccess.set(false);

            // The caller receives onAdLoadSuccess with the platform name only when isCanCallback
            // allows it.
            if (isCanCallback(adEventListener) && config != null) {
                adEventListener.onAdLoadSuccess(config.getPlatformId().name());
            }
        } else addRedirectSuccEvent(config);
    }

    private IInnerEventListener createListener(UniteAdParams adParams1){
        return new IInnerEventListener() {

            @Override
            public void onAdLoadSuccess(SdkConfig config) {
                try {
                    // This is recorded before the timeout check, so late loads are still logged
                    // for monitoring.
                    addMonitorRedirectSuccEvent(config, config.getBidPrice());
                    //当前广告是否超时
                    if (parallelTimeoutConfigList.contains(config)) {
                        return;
                    }
                    onConfigSuccess(config);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                try {
                    // Errors from a source already marked as timed out are dropped, so no source
                    // is counted twice.
                    if (parallelTimeoutConfigList != null && errorInfo.sdkConfig != null && parallelTimeoutConfigList.contains(errorInfo.sdkConfig)) {
                        showLog(logTag, " 加载成功  ：已回调过加载超时 并进行拦截" + errorInfo.sdkConfig.getPlatformId().name() + " SlotId: " + errorInfo.sdkConfig.getSlotId());
                        return;
                    }
                    //判断是否已回调过加载超时情况(只需进行提醒) 并 记录

                    if (errorInfo.code == AdConstant.ErrorCode.parallelTimeout) {
                        parallelTimeoutConfigList.add(errorInfo.sdkConfig);
                    }
                    removeTimertaskTag(errorInfo.sdkConfig);
                    if (errorInfo.sdkConfig != null)
                        showLog(logTag, " 失败回调 " + loadFailedTimes + " name: " + errorInfo.sdkConfig.getPlatformId().name() + " " + errorInfo.sdkConfig.getSlotId() + errorInfo.errorMsg);
                    else
                        showLog(logTag, " 失败回调 " + errorInfo.errorMsg);
                    loadFailedTimes++;
                    concurrentFailedTimes++;
                    // Render mismatches and unsupported SDKs count toward the failures but are not
                    // reported as redirect-fail events.
                    if (AdConstant.ErrorCode.renderError != errorInfo.code && AdConstant.ErrorCode.sdkNotSupport != errorInfo.code) {
                        addRedirectFailEvent(errorInfo);
                    }

                    //全部回调失败
                    if (((loadConfig != null) && loadConfig.waterfallSources.size() == loadFailedTimes) || errorInfo.code == AdConstant.ErrorCode.totalTimeout) {
                        addAllFailed(errorInfo);
                        // Clearing the flag stops any success that arrives after the final error
                        // from reaching the caller.
                        isCanCallBackSuccess.set(false);
                        showLog(logTag, " 给开发者失败回调 " + errorInfo.errorMsg);
                        if (isCanCallback(adEventListener)) {
                            MainThreadUtil.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs on the main thread and, when the error names a source,
                                    // puts its platform name in front of the message.
                                    if (errorInfo.sdkConfig != null)
                                        errorInfo.errorMsg = errorInfo.sdkConfig.getPlatformId().name() + " " + errorInfo.errorMsg;
                                    adEventListener.onError(errorInfo);
                                }
                            });
                        }
                        cancelAllTimer();
                    } else {
                        // isShouldLoadWaterfull decides whether this failure starts the next
                        // batch, which reuses the adParams1 given to this listener.
                        if (isShouldLoadWaterfull()) {
                            startLoad(adParams1); //加载下一批
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdExposure() {
                if (sucessConfig != null) {
                    showLog(logTag, "广告曝光 " + sucessConfig.getPlatformId().name());
                }
                // Exposure, dismiss and click events are tracked against sucessConfig.
                EventTracker.getInstance(mActivity).track("show_md_ad", AdEventParams.getDefaultParams(mActivity, requestId, loadConfig.getStrategy(), sucessConfig)); //广告真正的展示
                if (isCanCallback(adEventListener)) {
                    adEventListener.onAdExposure();
                }
            }

            @Override
            public void onAdDismiss() {
                if (sucessConfig != null) {
                    showLog(logTag, "关闭广告 " + sucessConfig.getPlatformId().name());
                }
                // A dismiss is tracked as an interaction click with the action "close".
                EventTracker.getInstance(mActivity).track("click_md_ad_interaction", AdEventParams.getBidClickParams(mActivity, requestId, loadConfig.getStrategy(), sucessConfig, "close"));
                if (isCanCallback(adEventListener)) {
                    adEventListener.onAdDismiss();
                }
            }

            @Override
            public void onAdClicked() {

                if (sucessConfig != null) {
                    showLog(logTag, "点击广告 " + sucessConfig.getPlatformId().name());
                }
                clickEvent();
                if (isCanCallback(adEventListener)) {
                    adEventListener.onAdClicked();
                }

            }
        };
    }

    public void onDestroy() {

    }

    public void show() {
        showLog(logTag, " show " + (sucessConfig != null) + " contains: " + adInstances.containsKey(sucessConfig));
        // Does nothing when sucessConfig is null or its adapter is not in adInstances.
        if (adInstances != null && sucessConfig != null &&
                adInstances.containsKey(sucessConfig)) {
            adInstances.get(sucessConfig).show();
        }
    }
}
