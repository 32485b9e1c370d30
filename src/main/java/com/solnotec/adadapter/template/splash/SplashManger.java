/*
 * Runs one splash ad request across several ad platforms and shows a single winner in the caller's
 * container: a bidding round runs first, then a price-ordered waterfall. loadSplash resets the
 * per-request state and goes through doLoadSplash into loadBiddingAds, which creates platform
 * adapters by reflection and starts them. Each adapter reports back through a listener built by
 * createAdListener, and that listener's onAdLoadSuccess and onError drive everything that follows.
 * Once every started bid has answered, onBiddingComplete ranks the bids and either shows the top
 * one or splices it into the waterfall list, which loadWaterfallAds then loads batch by batch. The
 * first accepted success is forwarded to the SplashEventListener, show() later displays it, and
 * onDestroy releases the adapters and timers.
 */
package com.solnotec.adadapter.template.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ubix.util.AndroidUtils;
import com.ubix.util.ULog;
import com.solnotec.adadapter.IBaseListener;
import com.solnotec.adadapter.TimeoutManager;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.BaseAdManager;
import com.solnotec.bean.AdConstant;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.bean.ExtraBean;
import com.solnotec.bean.SDKStatus;
import com.solnotec.network.AdEventParams;
import com.solnotec.network.EventTracker;
import com.solnotec.network.SdkInitializer;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.AdsJsonParser;
import com.solnotec.util.MainThreadUtil;
import com.solnotec.util.PrefsUtils;
import com.solnotec.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SplashManger extends BaseAdManager {

    /**
     * Developer-facing listener, also handed to the base class as loadListener; every outward
     * callback goes through it.
     */
    private SplashEventListener eventListener;
    /**
     * Adapters started in the bidding round, keyed by the config copy tagged "bidding"+index; the
     * key carries no bid price, so later lookups match by slot id.
     */
    private HashMap<SdkConfig, SplashAdapter> biddingAds = new HashMap<>();
    /**
     * Adapters started by the waterfall, keyed by the exact config passed to start2, so
     * containsKey(sucessConfig) succeeds only for an equal config.
     */
    private HashMap<SdkConfig, SplashAdapter> waterfallAds = new HashMap<>();
    /**
     * Number of children the container held before loading, passed to each adapter's start2.
     */
    private int childCount = 0;
    /**
     * Set once the final failure has been dispatched; onAdLoadSuccess then drops late loads, and
     * onError stops reporting fail events and loading more waterfall.
     */
    private boolean loadFinished = false;
    private ViewGroup container;
    /**
     * Config of the Huawei waterfall entry, kept so its views can be stripped from the container
     * if another platform wins.
     */
    private SdkConfig huaweiConfig = null;
    /**
     * Set by a click, so a later close or dismiss is tracked as "nodisappear" instead of
     * "disappear".
     */
    private boolean jumpedToApp = false;//是否跳转到app,区分跳过广告
    /**
     * Bids still waiting for an answer; onBiddingComplete sets it to -1 once the round is settled,
     * and from then on every "get() >= 0" check skips the bidding paths.
     */
    private AtomicInteger pendingBiddingCount = new AtomicInteger(0);
    /**
     * Guards onAdExposure so the developer hears about exposure at most once per request.
     */
    private AtomicBoolean exposureReported = new AtomicBoolean(false);

    /**
     * Bids that loaded, each with its answered price stamped in; sorted highest-first by
     * onBiddingComplete, so index 0 is the bid to show.
     */
    private ArrayList<SdkConfig> biddingSuccessConfigs = new ArrayList<>();
    /**
     * Configs whose parallel timeout already fired; any later success or error for them is
     * ignored.
     */
    private ArrayList<SdkConfig> timedOutConfigs = new ArrayList<>();
    /**
     * Slot id of the load that was accepted as the success, used in logging by showSuccessAd.
     */
    private String successSlotId = "";
    private String extraInfo = "";
    /**
     * True while loadBiddingAds is still looping; onError returns early during that time so a
     * failure raised synchronously from start2 does not advance the waterfall too soon.
     */
    private boolean biddingInProgress = false;
    /**
     * True when at least one bidding adapter was started; bidding completion is only checked in
     * that case.
     */
    private boolean hasBiddingLoaded = false;
    /**
     * Marks that the shown ad is the top bid, so showSuccessAd looks it up in biddingAds.
     */
    private boolean biddingShown = false;
    /**
     * Makes dispatchAllFailed report the final failure only once; it is volatile because timeout
     * and adapter callbacks can reach it from different threads.
     */
    private volatile boolean failureDispatched = false;
    /**
     * When true, both dismiss paths hold back onAdDismiss.
     */
    private boolean skipped = false;


    /**
     * Holds the activity that is later passed to every adapter's start2; onDestroy clears it.
     */
    public SplashManger(Activity activity) {
        logTag = "------SplashManager_in";
        mActivity = activity;
    }

    /**
     * Entry point for one request; it resets the per-request state before validation, so a
     * rejected call still leaves the state clear.
     */
    public void loadSplash(UniteAdParams adParams, ViewGroup container, SplashEventListener adListener) {
        this.adParams = adParams;
        this.container = container;
        this.loadListener = adListener;
        this.eventListener = adListener;
        // The load monitor runs before the null check and falls back to "UNKNOWN" when there is no
        // placement id.
        addLoadMonitor(1, adParams == null || TextUtils.isEmpty(adParams.placementId) ? "UNKNOWN" : adParams.placementId);
        isTimeOut = false;
        pendingBiddingCount.set(0);
        biddingInProgress = false;
        hasBiddingLoaded = false;
        biddingSuccessConfigs.clear();
        biddingAds.clear();
        exposureReported.set(false);
        extraInfo = "";
        biddingShown = false;
        waterfallAds.clear();
        timedOutConfigs.clear();

        // A missing argument is reported through the listener if one exists; with a null listener
        // the call returns silently.
        if (adParams == null
                || container == null || adListener == null) {
            showLog(logTag, "参数不能为空");
            if (adListener != null) {
                adListener.onError(new ErrorInfo(AdConstant.ErrorCode.AdParamsError, "参数不能为空"));
            }
            return;
        }
        doLoadSplash(false, container);
    }

    /**
     * Re-entry path that reuses the listener and container saved by loadSplash; the true argument
     * is only used in the log line.
     */
    @Override
    protected void baseLoadAd(IBaseListener listener) {
        super.baseLoadAd(eventListener);
        showLog(logTag, "baseLoadAd");
        doLoadSplash(true, container);
    }

    /**
     * Fills in size defaults, starts the total timer, checks the base init(), then starts the
     * bidding round.
     */
    private void doLoadSplash(boolean isSDKInit, ViewGroup container) {
        // Stops without doing anything if the base class reports the listener as closed.
        if (isClose(eventListener)) {
            return;
        }
        loadFinished = false;

        // While SdkInitializer.status is 1 and isInit() is false, loading stops here, before any
        // timer is started.
        if (SdkInitializer.status == 1 && !isInit()) {
            return;
        }
        showLog("-----loadSplash-- " + adParams.placementId + " 是否已初始化成功：" + isSDKInit);
        if (adParams == null) {
            adParams = new UniteAdParams.Builder().showTime(3).tolerateTime(6).setWidth((ScreenUtil.px2dp(ScreenUtil.getScreenWidth(AndroidUtils.getContext())))).setHeight((ScreenUtil.px2dp(ScreenUtil.getScreenHeight(AndroidUtils.getContext())))).build();
        } else {
            // A width or height of 0 is replaced by the screen size converted to dp, so adapters
            // always receive a non-zero size.
            if (adParams.width == 0) {
                adParams.width = ScreenUtil.px2dp(ScreenUtil.getScreenWidth(AndroidUtils.getContext()));
            }
            if (adParams.height == 0) {
                adParams.height = ScreenUtil.px2dp(ScreenUtil.getScreenHeight(AndroidUtils.getContext()));
            }
        }

        // The total timer starts before init() is checked, so it is already running if init()
        // rejects the request.
        initTimerController(adParams, container);
        if (!init(1, adParams.placementId)) {
            return;
        }

        showLog(logTag + "-----开始加载-- ");

        // Counted just before the adapters start, so it reflects only the container's existing
        // children.
        childCount = container.getChildCount();

        loadBiddingAds();

    }


    /**
     * Each call returns a new listener, but every listener reads and writes this manager's shared
     * fields, so they all act as one state machine.
     */
    private SplashEventListener2 createAdListener(final ViewGroup container, final UniteAdParams adParams) {
        SplashEventListener2 helper = new SplashEventListener2() {
            // Forwards the download-tips dialog closing to the developer as
            // onDownloadTipsDialogDismiss.
            @Override
            public void cancelAd() {
                if (eventListener != null) {
                    eventListener.onDownloadTipsDialogDismiss();
                }
            }

            // Forwards the download-tips dialog opening as onDownloadTipsDialogShow.
            @Override
            public void showAd() {
                if (eventListener != null) {
                    eventListener.onDownloadTipsDialogShow();
                }
            }

            // A close is only handled once a success has been chosen; the close is tracked as
            // "nodisappear" after a click and "disappear" otherwise.
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (sucessConfig != null) {
                    showLog(logTag, "----onSplashAdSkip isJumpApp " + jumpedToApp);
                    if (jumpedToApp) {
                        EventTracker.getInstance(AndroidUtils.getContext()).track("click_md_ad_interaction", AdEventParams.getBidClickParams(AndroidUtils.getContext(), requestId, loadConfig.getStrategy(), sucessConfig, "nodisappear"));
                    } else {
                        EventTracker.getInstance(AndroidUtils.getContext()).track("click_md_ad_interaction", AdEventParams.getBidClickParams(AndroidUtils.getContext(), requestId, loadConfig.getStrategy(), sucessConfig, "disappear"));
                    }
                    if (isCanCallback(eventListener)) {
                        MainThreadUtil.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Reads the manager's current adParams rather than the captured
                                // parameter; with isNeedSkip the close is reported as a skip,
                                // otherwise as a dismiss unless skipped is set.
                                if (SplashManger.this.adParams.isNeedSkip) {
                                    eventListener.onSplashAdSkip();
                                } else {
                                    if (!skipped) {
                                        eventListener.onAdDismiss();
                                    }
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onAdClicked() {
                // Set before anything else so that a close following this click is tracked as
                // "nodisappear".
                jumpedToApp = true;
                clickEvent();
                showLog(logTag + " 广告点击 ");
                if (isCanCallback(eventListener)) {
                    MainThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            eventListener.onAdClicked();
                        }
                    });
                }
            }

            // Same tracking as onAdClosed plus the winning bid price under "ads_bid_cpm", but with
            // no skip path.
            @Override
            public void onAdDismiss() {
                if (sucessConfig != null) {
                    showLog(logTag + "----onAdDismiss ");
                    if (jumpedToApp) {
                        Map<String, String> map = AdEventParams.getBidClickParams(AndroidUtils.getContext(), requestId, loadConfig.getStrategy(), sucessConfig, "nodisappear");
                        map.put("ads_bid_cpm", successBiddingPrice);
                        EventTracker.getInstance(AndroidUtils.getContext()).track("click_md_ad_interaction", map);
                    } else {
                        Map<String, String> map = AdEventParams.getBidClickParams(AndroidUtils.getContext(), requestId, loadConfig.getStrategy(), sucessConfig, "disappear");
                        map.put("ads_bid_cpm", successBiddingPrice);
                        EventTracker.getInstance(AndroidUtils.getContext()).track("click_md_ad_interaction", map);
                    }
                    if (isCanCallback(eventListener)) {
                        MainThreadUtil.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!skipped) {
                                    eventListener.onAdDismiss();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onAdExposure() {
                showLog(logTag + "----onAdExposure ");
                if (sucessConfig != null) {
                    // The exposure event is recorded on every call; only the developer callback is
                    // limited to one.
                    onAdExposureEvent();
                    if (isCanCallback(eventListener)) {
                        MainThreadUtil.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked and set on the main thread, so repeated exposures queued
                                // there call onAdExposure only once.
                                if (!exposureReported.get()) {
                                    eventListener.onAdExposure();
                                    exposureReported.set(true);
                                }
                            }
                        });
                    }
                }
            }

            // Central success handler for adapter loads and for replays from notifyBiddingSuccess;
            // a replay passes flag 1, which keeps it from recording the redirect-success monitor
            // event a second time.
            @Override
            public void onAdLoadSuccess(SdkConfig sdkConfig, long price, int... flag) {
                try {
                    showLog(logTag + "------onAdLoadSucces flag : " + (flag == null));
                    if (flag == null || flag.length == 0) {
                        addMonitorRedirectSuccEvent(sdkConfig, price);
                    }
                    // Loads that arrive after the final failure, after a total timeout, or without
                    // a config are dropped.
                    if (loadFinished || sdkConfig == null || isTimeOut) {
                        return;
                    }
                    showLog(logTag + "------onAdLoadSuccess: " + sdkConfig.getPlatformId().name() + "price:" + price);
                    if (timedOutConfigs != null && timedOutConfigs.contains(sdkConfig)) {
                        showLog("", logTag + " 加载成功  ：已回调过加载超时 并进行拦截" + sdkConfig.getPlatformId().name() + " SlotId: " + sdkConfig.getSlotId());
                        return;
                    }
                    // Removing the config from the timer list keeps the parallel timeout from also
                    // reporting it.
                    timerTaskConfigList.remove(sdkConfig);
                    // If decrementIfPositive consumes a pending bid, this load counts as a bid:
                    // its price is stamped into a rebuilt config that joins biddingSuccessConfigs.
                    // For example, a price of 500 yields a copy with getBidPrice() == 500.
                    if (decrementIfPositive(pendingBiddingCount)) {
                        showLog(logTag + "------onAdLoadSuccess: setBidPrice  " + price);
                        sdkConfig = sdkConfig.toBuilder().setBidPrice(price).build();
                        biddingSuccessConfigs.add(sdkConfig);
                        removeTimertaskTag(sdkConfig);
                    }

                    // While bids are still outstanding, onBiddingComplete does nothing and this
                    // load waits; when the last bid answers it ranks them. Once the count is -1,
                    // this branch is skipped and the display logic below runs.
                    if (pendingBiddingCount.get() >= 0 && hasBiddingLoaded) {
                        onBiddingComplete(adParams);
                        return;
                    }

                    final String platformNameString = sdkConfig.getPlatformId().name();
                    // Only the first load to get past here is offered to the developer; the flag
                    // is cleared further down, and every later load goes to the else branch.
                    if (isCanCallBackSuccess.get()) {
                        // A non-Huawei winner means any Huawei views already added to the
                        // container must come out.
                        if (!platformNameString.contains(SdkConfig.Platform.HUAWEI.name())) {
                            removeHuaweiViews();
                        }
                        successSlotId = sdkConfig.getSlotId();

                        //判断上报的Bidding价格是哪个，如果不是应该展示的就不展示
                        boolean isShow = true;
                        if (null != biddingSuccessConfigs && biddingSuccessConfigs.size() > 0) {
                            // The load is shown as the bidding result only when it matches the
                            // top-ranked bid by slot id and by price. Otherwise the top bid's
                            // success is reported separately further down.
                            isShow = biddingSuccessConfigs.get(0).getSlotId().equals(sdkConfig.getSlotId()) && biddingSuccessConfigs.get(0).getBidPrice() == sdkConfig.getBidPrice();
                            if (!isShow) {
                                if (biddingSuccessConfigs.size() > 0) {
                                    showLog("", logTag + "------biddingSuccess 补报事件: " + biddingSuccessConfigs.get(0).getPlatformId().name() + " " + biddingSuccessConfigs.get(0).getBidPrice() + " " + sdkConfig.getBidPrice());
                                }
                            }
                        }
                        // With no successful bids the load is treated as a plain waterfall win,
                        // not a bid display.
                        if (biddingSuccessConfigs.size() == 0) {
                            isShow = false;
                        }
                        // The bid being shown sets the reported prices to the top bid's price.
                        if (isShow) {
                            biddingShown = true;
                            if (biddingSuccessConfigs.size() > 0) {
                                biddingPrice = biddingSuccessConfigs.get(0).getBidPrice() + "";
                                successBiddingPrice = biddingSuccessConfigs.get(0).getBidPrice() + "";
                            }
                            showLog("", logTag + "展示bidding bidding 价格" + biddingPrice);
                        }
                        // The redirect-show event records whether the shown load was the bid
                        // winner.
                        addRedirectShowSuccEvent(sdkConfig, isShow);

                        // When another load is shown, the top bid's success is still recorded so
                        // it is not lost.
                        if (!isShow) {
                            if (biddingSuccessConfigs != null && biddingSuccessConfigs.size() > 0) {
                                addRedirectBiddingSuccEvent(biddingSuccessConfigs.get(0));
                            }
                        }
                        // Cleared here so that later loads fall into the else branch as unshown
                        // successes.
                        isCanCallBackSuccess.set(false);
                        showLog("", logTag + "sucessConfig " + (sucessConfig == null));
                        // The same map is used for the background "monitor_md" event and, with
                        // status_type removed, for "status_md_request_succ" on the main thread.
                        final Map<String, String> map = new HashMap<>();
                        map.put("ads_bid_cpm", successBiddingPrice);
                        map.put("status_type", "status_md_request_succ");
                        map.putAll(AdEventParams.getDefaultStatusParams(AndroidUtils.getContext(), requestId, loadConfig.getStrategy(), sucessConfig, 0, startTime));
                        EventTracker.getInstance(AndroidUtils.getContext()).track("monitor_md", map);

                        MainThreadUtil.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isCanCallback(eventListener)) {
                                    map.remove("status_type");
                                    EventTracker.getInstance(AndroidUtils.getContext()).track("status_md_request_succ", map);
                                    // ADHUB wins are reported to the developer under the name
                                    // "ubix_"; every other platform is reported under its enum
                                    // name.
                                    if (SdkConfig.Platform.ADHUB.name().equals(platformNameString)) {
                                        eventListener.onAdLoadSuccess("ubix_");
                                    } else {
                                        eventListener.onAdLoadSuccess(platformNameString);
                                    }
                                }
                            }
                        });
                    } else {
                        showLog("", logTag + "上报没有展示的addRedirectSuccEvent " + platformNameString);
                        // A success arriving after the winner is recorded as a redirect success
                        // but never shown.
                        addRedirectSuccEvent(sdkConfig);
                    }

                } catch (Exception e) {
                    showLog(logTag + "------onAdLoadSuccess: Exception " + e.getMessage());
                    e.printStackTrace();
                }
            }

            // Does nothing unless the Huawei config is a waterfall key, so a Huawei bid never
            // triggers removal.
            private void removeHuaweiViews() {
                if (waterfallAds == null) {
                    return;
                }
                if (waterfallAds.containsKey(huaweiConfig)) {
                    try {
                        for (int i = 0; i < container.getChildCount(); i++) {
                            if (container.getChildAt(i).getClass().getName().contains("huawei")) {
                                // Decrementing i after a removal re-checks the index that the next
                                // child has moved into; without it, two Huawei views in a row
                                // would leave the second one in place.
                                container.removeViewAt(i--);
                            }
                        }
                        huaweiConfig = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            // Central failure handler for adapter errors, synthetic errors from loadAd, and
            // timeout errors; it decides between waiting, ranking bids, loading the next waterfall
            // batch, or failing the whole request.
            @Override
            public void onError(final ErrorInfo error) {
                try {
                    // An error from the config already chosen as the success is a failure after
                    // load; it is passed straight to the developer with the message "素材加载失败" and
                    // none of the counting below runs.
                    if (sucessConfig != null && error.sdkConfig != null && error.sdkConfig.equals(sucessConfig)) {
                        showLog(logTag, "----onError" + error.errorMsg + " " + error.sdkConfig.getSlotId() + " " + error.sdkConfig.getPlatformId().name());
                        error.errorMsg = "素材加载失败";
                        if (isCanCallback(eventListener)) {
                            MainThreadUtil.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    showLog(logTag, "回调给开发者失败");
                                    eventListener.onError(error);
                                }
                            });
                        }
                        return;
                    }
                    if (error.sdkConfig != null) {
                        showLog(logTag, " 加载失败 ：" + error.sdkConfig.getSlotId() + " " + error.errorMsg + " " + error.sdkConfig.getPlatformId().name());
                    }
                    // A config whose parallel timeout has already been handled is ignored, so its
                    // failure is not counted twice.
                    if (timedOutConfigs != null && timedOutConfigs.contains(error.sdkConfig)) {
                        showLog(logTag, " 加载失败 ：已回调过加载超时 " + error.sdkConfig.getPlatformId().name() + " SlotId: " + error.sdkConfig.getSlotId());
                        return;
                    }
                    // Recording parallel timeouts makes onAdLoadSuccess and this method drop any
                    // later answer from that config.
                    if (error.code == AdConstant.ErrorCode.parallelTimeout) {
                        timedOutConfigs.add(error.sdkConfig);
                    }
                    timerTaskConfigList.remove(error.sdkConfig);
                    // renderError and sdkNotSupport are raised locally by loadAd before any
                    // request is made, so they are left out of the redirect-fail event.
                    if (!loadFinished && error.code != AdConstant.ErrorCode.renderError && error.code != AdConstant.ErrorCode.sdkNotSupport) {
                        addRedirectFailEvent(error);
                    }
                    // A failed bid still reduces the pending count, so the round can finish once
                    // every bid has either loaded or failed.
                    if (decrementIfPositive(pendingBiddingCount)) {
                        removeTimertaskTag(error.sdkConfig);
                    }
                    // During the bidding loop a synchronous error only lowers the count;
                    // loadBiddingAds decides what happens afterwards.
                    if (biddingInProgress) {
                        return;
                    }
                    // The last outstanding bid answering with an error also triggers ranking,
                    // using whichever bids succeeded.
                    if (pendingBiddingCount.get() >= 0 && hasBiddingLoaded) {
                        onBiddingComplete(adParams);
                        return;
                    }
                    loadFailedTimes++;
                    concurrentFailedTimes++;

                    showLog(logTag, "------onerror  loadFailedTimes " + loadFailedTimes + " " + concurrentFailedTimes + " size " + loadConfig.waterfallSources.size());
                    // The request fails once the failure count equals the waterfall size (for
                    // example, the 3rd failure with 3 sources) or on a total timeout, but only if
                    // nothing succeeded; otherwise the next waterfall batch loads if
                    // isShouldLoadWaterfull allows it.
                    if (isCanCallBackSuccess.get() && loadConfig != null && (loadFailedTimes == loadConfig.waterfallSources.size() || AdConstant.ErrorCode.totalTimeout == error.code) && sucessConfig == null) {
                        //都失败了
                        dispatchAllFailed(error);
                    } else if (!loadFinished && isCanCallBackSuccess.get() && isShouldLoadWaterfull()) {
                        showLog(logTag, "------onerror loadWaterfull" + loadFailedTimes + " " + concurrentFailedTimes);
                        loadWaterfallAds(container);
                    }
                } catch (Exception e) {
                    // Exceptions are reported as a "monitor_md" event and not rethrown, so a
                    // listener error never reaches the adapter.
                    Map<String, String> map = AdEventParams.getExceptionParams(e, "SplashManger_onError");
                    EventTracker.getInstance(AndroidUtils.getContext()).track("monitor_md", map);
                    e.printStackTrace();
                }

            }
        };
        return helper;
    }

    /**
     * Starts every bidding source whose render method matches renderTemp; then it either starts
     * the parallel timer, falls back to the waterfall, or reports that nothing is configured.
     */
    private void loadBiddingAds() {
        if (loadConfig.biddingSources.size() > 0) {
            try {
                showLog(logTag, "------bidding 数量  " + loadConfig.biddingSources.size());
                for (int i = 0; i < loadConfig.biddingSources.size(); i++) {
                    // The "bidding"+index tag (for example "bidding0") gives each bidding copy its
                    // own key in biddingAds.
                    SdkConfig config = loadConfig.biddingSources.get(i).toBuilder().setKeywords3("bidding" + i).build();
                    boolean canLoad = config.getRenderMethod() == renderTemp;
                    // The shared adParams is reassigned for each source before its adapter starts.
                    adParams.placementId = config.getSlotId();
                    adParams.parallelTimeout = loadConfig.parallelTimeout;
                    if (canLoad) {
                        biddingInProgress = true;
                        adParams.isBidding = true;
                        SplashAdapter adapter = null;
                        // A SplashMappingType of 5 (GDT, BAIDU) or 2 (KUAISHOU, JINGMEI) selects a
                        // different adapter class; otherwise the choice falls through to the plain
                        // per-platform adapter.
                        ExtraBean extraBean = AdsJsonParser.parseExtra(config.getExt());
                        ULog.e("------ads_json:", "bidding内先判断是否是映射关系，遍历的是SplashMappingType字段:" + extraBean.SplashMappingType);
                        // Adapters are loaded by class name, so a class that is absent throws, and
                        // the catch below drops the bidding round in favour of the waterfall.
                        if (extraBean.SplashMappingType == 5 && config.getPlatformId() == SdkConfig.Platform.GDT && SDKStatus.isPlatformCanload(SdkConfig.Platform.GDT)) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.gdt.GdtSplashAdapter").newInstance();
                        } else if (extraBean.SplashMappingType == 5 && config.getPlatformId() == SdkConfig.Platform.BAIDU && SDKStatus.isPlatformCanload(SdkConfig.Platform.BAIDU)) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.baidu.BaiduSplashAdapter").newInstance();
                        } else if (extraBean.SplashMappingType == 2 && config.getPlatformId() == SdkConfig.Platform.KUAISHOU && SDKStatus.isPlatformCanload(SdkConfig.Platform.KUAISHOU)) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.ks.KsNativeSplashAdapter").newInstance();
                        } else if (extraBean.SplashMappingType == 2 && config.getPlatformId() == SdkConfig.Platform.JINGMEI && SDKStatus.isPlatformCanload(SdkConfig.Platform.JINGMEI)) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.adapter.source.JdSplashAdapter2").newInstance();
                        } else if (config.getPlatformId() == SdkConfig.Platform.UBIX && SDKStatus.isPlatformCanload(SdkConfig.Platform.UBIX)) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.ubix.UbixSplashAdapter").newInstance();
                        } else if (config.getPlatformId() == SdkConfig.Platform.GDT && SDKStatus.isPlatformCanload(SdkConfig.Platform.GDT)) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.gdt.GdtSplashAd").newInstance();
                        } else if (config.getPlatformId() == SdkConfig.Platform.BAIDU && SDKStatus.isPlatformCanload(SdkConfig.Platform.BAIDU)) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.baidu.BaiduSplashAdapter2").newInstance();
                        } else if (config.getPlatformId() == SdkConfig.Platform.KUAISHOU && SDKStatus.isPlatformCanload(SdkConfig.Platform.KUAISHOU)) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.ks.KsSplashAdapter").newInstance();
                        } else if (config.getPlatformId() == SdkConfig.Platform.ADHUB && SDKStatus.isPlatformCanload(SdkConfig.Platform.ADHUB)) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.beizi.BeiZiSplashAdapter").newInstance();
                        } else if (SdkConfig.Platform.PANGLE.equals(config.getPlatformId())) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.pangle.PangleSplashAdapter").newInstance();
                        } else {
                            // An unsupported platform gets no adapter and is not counted as a
                            // pending bid.
                            config = null;
                        }
                        if (config != null) {
                            showLog(logTag, "------bidding 遍历 name " + config.getPlatformId().name() + " ID: " + config.getSlotId());
                        }

                        if (config != null) {
                            timesAdd(config);
                        }
                        if (adapter != null) {
                            // The count rises before start2, so an answer given synchronously
                            // inside start2 decrements a count that already includes it.
                            pendingBiddingCount.incrementAndGet();
                            biddingAds.put(config, adapter);
                            adapter.start2(mActivity, config, childCount, adParams, container, createAdListener(container, adParams));
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while building or starting an adapter abandons the bidding round and
                // goes straight to the waterfall.
                biddingInProgress = false;
                loadWaterfallAds(container);
                return;
            }
        }

        showLog(logTag, "------可加载bidding数量 " + pendingBiddingCount.get() + " waterful size" + loadConfig.waterfallSources.size());
        biddingInProgress = false;
        // Computed after the loop; onAdLoadSuccess and onError only check bidding completion when
        // this is true.
        hasBiddingLoaded = pendingBiddingCount.get() > 0;
        if (pendingBiddingCount.get() > 0) {
            //有加载bidding才启动
            showLog(logTag, "开启Bidding 超时定时器：时间 " + adParams.parallelTimeout);
            // The parallel timer only runs when at least one bid was started; it bounds how long
            // the round can wait.
            timerController.startParallelTimer(adParams.parallelTimeout, timerTaskConfigList);
        } else {
            // No bids and no waterfall sources means nothing can load: a request failure is
            // tracked, noEnableConfig is called, and the timers are cancelled.
            if (loadConfig.waterfallSources.size() == 0 && pendingBiddingCount.get() == 0) {
                Map<String, String> map = AdEventParams.getRequestStatusParams("monitor_ad_request_fail", requestId, 1, adParams.placementId);
                EventTracker.getInstance(AndroidUtils.getContext()).track("monitor_md", map);
                noEnableConfig(eventListener);
                cancelAllTimer();
                return;
            }
            adParams.isBidding = false;
            biddingInProgress = false;
            loadWaterfallAds(container);
        }


    }

    /**
     * Loads the next window [start, end) of waterfall sources and times that window with the
     * parallel timer.
     */
    private void loadWaterfallAds(ViewGroup container) {
        showLog(logTag, "-----loadWaterfull");

        System.currentTimeMillis();

        // Clearing the list makes the new parallel timer cover only this window's configs.
        timerTaskConfigList.clear();
        // getStartAndEnd sets the start and end fields used just below.
        getStartAndEnd();

        if (!isCanCallback(eventListener)) {
            return;
        }

        // The parallel timer starts after loadAd, so it covers the configs this window added.
        loadAd(start, end, container);


        // 瀑布流超时定时器
        timerController.startParallelTimer(loadConfig.parallelTimeout, timerTaskConfigList);
    }

    /**
     * Runs only when the pending count is exactly 0, which is when every started bid has answered.
     */
    private void onBiddingComplete(UniteAdParams adParams) {
        if (pendingBiddingCount.get() == 0) {
            // The -1 sentinel makes this method run once; later callbacks see a count below 0 and
            // skip the bidding paths.
            pendingBiddingCount.set(-1);
            showLog("", logTag + "------biddingSuccess size: " + biddingSuccessConfigs.size() + " waterful size: " + loadConfig.waterfallSources.size());
            try {
                if (null != biddingSuccessConfigs && biddingSuccessConfigs.size() > 0) {
                    // Sorted highest price first: prices 300, 500 and 100 become 500, 300 and 100,
                    // so index 0 is the winner.
                    Collections.sort(biddingSuccessConfigs, new Comparator<SdkConfig>() {
                        @Override
                        public int compare(SdkConfig l, SdkConfig r) {
                            return (int) (r.getBidPrice() - l.getBidPrice());  //从大到小排列
                        }
                    });
                    showLog(logTag, logTag + "------biddingSuccess price: " + biddingSuccessConfigs.get(0).getBidPrice() + " " + biddingSuccessConfigs.get(0).getPlatformId().name());
                    //补报事件
                    for (int i = 0; i < biddingSuccessConfigs.size(); i++) {
                        // Each ranked bid is removed from the timer; every one after index 0 is
                        // recorded as a bidding success that will not be shown.
                        timerController.removeConfig(biddingSuccessConfigs.get(i));
                        if (i > 0) {
                            showLog(logTag, logTag + "------bidding 成功事件上报 平台name " + biddingSuccessConfigs.get(i).getPlatformId().name() + " " + biddingSuccessConfigs.get(i).getBidPrice());
                            addRedirectBiddingSuccEvent(biddingSuccessConfigs.get(i));
                        }
                    }
                    // The top bid is then compared with the waterfall.
                    handleBiddingResult(adParams, biddingSuccessConfigs.get(0));
                } else {
                    // With no successful bids, the waterfall loads if it has sources; otherwise
                    // the request fails with "暂时无广告".
                    if (loadConfig.waterfallSources.size() > 0) {
                        showLog(logTag, logTag + "bidding 数量为 0 ，加载waterful");
                        loadWaterfallAds(container);
                    } else {
                        cancelAllTimer();
                        dispatchAllFailed(new ErrorInfo(-1, "暂时无广告"));
                    }
                }
            } catch (Exception e) {
                // An exception during ranking uses the same fallback: waterfall if there are
                // sources, otherwise a final failure.
                if (loadConfig.waterfallSources.size() > 0) {
                    showLog(logTag, logTag + "bidding 数量为 0 ，加载waterful");
                    loadWaterfallAds(container);
                } else {
                    //waterful也是0
                    dispatchAllFailed(new ErrorInfo(-1, "暂时无广告"));
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the timeout manager with its own listener and starts the total timer for the whole
     * request.
     */
    private void initTimerController(UniteAdParams adParams, ViewGroup container) {
        timerController = new TimeoutManager(createAdListener(container, adParams));
        long totalTime = PrefsUtils.getLong2(AndroidUtils.getContext(), "spSplashTotalTime");
        // The total time in milliseconds comes from the stored "spSplashTotalTime" value; a stored
        // value of 0 or less falls back to 8000.
        int time = totalTime > 0L ? (int) totalTime : 8000;
        timerController.startTotalTimer(time);
    }

    /**
     * Shows the top bid directly unless the first waterfall source pays more. In that case the bid
     * is spliced into the waterfall in price order and the waterfall loads. For example, waterfall
     * prices 800 and 400 with a bid of 500 become 800, 500, 400: the 800 source is tried first,
     * and only reaching the 500 entry shows the bid.
     */
    private void handleBiddingResult(final UniteAdParams adParams, final SdkConfig sdkConfig) {
        long maxBiddingPrice = sdkConfig.getBidPrice();
        if (loadConfig.waterfallSources.size() > 0) {
            showLog(logTag, "bidding 最高 价格 " + maxBiddingPrice + " 瀑布流最高价 " + loadConfig.waterfallSources.get(0).getBidPrice() + " size " + loadConfig.waterfallSources.size() + " 瀑布流并发数： " + loadConfig.concurrentCount);

            // Only index 0 is compared, so this relies on waterfallSources already being sorted
            // highest-first.
            if (loadConfig.waterfallSources.get(0).getBidPrice() > maxBiddingPrice) {
                loadConfig.waterfallSources.add(sdkConfig.toBuilder().setBidPrice(maxBiddingPrice).build());
                Collections.sort(loadConfig.waterfallSources, new Comparator<SdkConfig>() {
                    @Override
                    public int compare(SdkConfig l, SdkConfig r) {
                        return (int) (r.getBidPrice() - l.getBidPrice());  //从大到小排列
                    }
                });
                showLog(logTag, "----biddingConfigInsertWaterful loadWaterfull");
                loadWaterfallAds(container);
                return;
            }
        }
        // The bid beats or equals every waterfall price, so its load is replayed as the success
        // straight away.
        notifyBiddingSuccess(adParams, sdkConfig);
    }

    /**
     * Reports the final failure once, and only while no success has been accepted; it marks the
     * load finished and cancels all timers.
     */
    private void dispatchAllFailed(final ErrorInfo error) {
        if (!isCanCallBackSuccess.get() || loadConfig == null || failureDispatched) {
            return;
        }
        // Set before the callback is posted, so a second failure racing in returns at the check
        // above.
        failureDispatched = true;
        addAllFailed(error);
        // Both branches post the same callback; the second also runs when isCanCallback is false,
        // as long as a listener exists.
        if (isCanCallback(eventListener)) {
            MainThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    showLog(logTag, "回调给开发者失败");
                    if (error.sdkConfig != null) {
                        error.errorMsg = error.sdkConfig.getPlatformId().name() + " " + error.errorMsg;
                    }
                    eventListener.onError(error);
                }
            });
            // loadFinished and isTimeOut make onAdLoadSuccess drop any load that arrives after the
            // failure.
            loadFinished = true;
            isTimeOut = AdConstant.ErrorCode.totalTimeout == error.code;
        } else {
            if (eventListener != null) {
                MainThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        showLog(logTag, "回调给开发者失败");
                        if (error.sdkConfig != null) {
                            error.errorMsg = error.sdkConfig.getPlatformId().name() + " " + error.errorMsg;
                        }
                        eventListener.onError(error);
                    }
                });
                loadFinished = true;
                isTimeOut = AdConstant.ErrorCode.totalTimeout == error.code;
            }
        }
        // On a total timeout, each config still waiting on the timer gets its own redirect-fail
        // event carrying the same code and message.
        if (AdConstant.ErrorCode.totalTimeout == error.code) {
            for (int i = 0; i < timerTaskConfigList.size(); i++) {
                ErrorInfo configError = new ErrorInfo(error.code, error.errorMsg);
                configError.sdkConfig = timerTaskConfigList.get(i);
                addRedirectFailEvent(configError);
            }
        }

        cancelAllTimer();
    }

    /**
     * Displays the chosen ad by calling onShow on whichever adapter loaded it; it does nothing if
     * no success was chosen.
     */
    private void showSuccessAd() {
        if (isCanCallback(eventListener)) {
            if (sucessConfig != null) {
                showLog(logTag, " showSuccessAd successId " + successSlotId + " " + sucessConfig.getBidPrice() + waterfallAds.containsKey(sucessConfig) + " " + biddingAds.containsKey(sucessConfig));
                // sucessConfig may be a rebuilt copy that differs from the biddingAds key, so the
                // key with the same slot id is looked up and used.
                if(biddingShown) {
                    for (SdkConfig config : biddingAds.keySet()){
                        if(config.getSlotId().equals(sucessConfig.getSlotId())){
                            sucessConfig = config;
                        }
                    }
                }
                showLog(logTag, " showSuccessAd  " + sucessConfig.getBidPrice() + waterfallAds.containsKey(sucessConfig) + " " + biddingAds.containsKey(sucessConfig));
                // A bid win calls onShow on the bidding adapter; a Pangle bid also gets its price
                // through onBidPrice and skips the loss upload.
                if (biddingAds.containsKey(sucessConfig) && biddingShown) {
                    biddingAds.get(sucessConfig).onShow();
                    if(sucessConfig.getPlatformId().equals(SdkConfig.Platform.PANGLE)){
                        biddingAds.get(sucessConfig).onBidPrice(sucessConfig.getBidPrice());
                        return;
                    }
                } else if (waterfallAds.containsKey(sucessConfig)) {
                    // A waterfall win is found by the exact config used as the key.
                    waterfallAds.get(sucessConfig).onShow();
                } else {
                    return;
                }
                // Reached only after a non-Pangle adapter's onShow; configs found in neither map
                // return before this.
                uploadTTBiddingLoss();
            }
        }
    }

    /**
     * Replays the bid's load as a success through a fresh listener with flag 1; if no bidding key
     * has the same slot id, nothing happens.
     */
    private void notifyBiddingSuccess(final UniteAdParams adParams, final SdkConfig sdkConfig) {
        HashMap<SdkConfig, SplashAdapter> adMap = null;
        for (SdkConfig config : biddingAds.keySet()) {
            if (!config.getSlotId().equals(sdkConfig.getSlotId())) {
                continue;
            }
            adMap = biddingAds;
            if (adMap != null && adMap.containsKey(config)) {
                // The passed config, not the map key, is sent, so the price on the passed config
                // is what onAdLoadSuccess compares with the top bid.
                createAdListener(container, adParams).onAdLoadSuccess(sdkConfig, sdkConfig.getBidPrice(), 1);
            }
            break;
        }
    }


    /**
     * Starts the waterfall sources at indexes start to end-1; unusable entries are turned into
     * synthetic errors so they still count toward loadFailedTimes.
     */
    private void loadAd(int start, int end, ViewGroup container) {
        for (int i = start; i < end; i++) {
            try {
                // Stops the whole window at the first index that isOutOfRange rejects.
                if (isOutOfRange(i)) {
                    return;
                }
                SdkConfig config;
                // An empty keywords3 is replaced with the index as text (for example "2"); an
                // existing tag, such as one from a spliced bid, is kept.
                if (TextUtils.isEmpty(loadConfig.waterfallSources.get(i).getKeywords3())) {
                    config = loadConfig.waterfallSources.get(i).toBuilder().setKeywords3(i + "").build();
                } else {
                    config = loadConfig.waterfallSources.get(i);
                }

                adParams.parallelTimeout = loadConfig.parallelTimeout;
                adParams.placementId = config.getSlotId();
                adParams.isBidding = false;

                showLog(logTag, logTag + "---第" + (concurrentLoad + 1)
                        + "次加载瀑布流" + config.getPlatformId().name() + " 价格 " + config.getBidPrice() + " ID: " + config.getSlotId());
                boolean canLoad = config.getRenderMethod() == renderTemp;
                //需要根据渲染方式来，返回回调，
                if (!canLoad || !checkSDK(config.getPlatformId())) {
                    // A missing SDK is reported as sdkNotSupport ahead of a render mismatch;
                    // onError counts both failures but sends no redirect-fail event for them.
                    if (!checkSDK(config.getPlatformId())) {
                        createAdListener(container, adParams).onError(new ErrorInfo(AdConstant.ErrorCode.sdkNotSupport, "当前版本不支持", config, ""));
                    } else {
                        createAdListener(container, adParams).onError(new ErrorInfo(AdConstant.ErrorCode.renderError, "请检查渲染方式是否匹配", config, ""));
                    }
                    continue;
                }
                // An entry matching the top bid in price and slot id is the spliced-in bid; it is
                // shown by replay and no new request is made.
                if (biddingSuccessConfigs != null && biddingSuccessConfigs.size() > 0 && biddingSuccessConfigs.get(0).getBidPrice() == config.getBidPrice() && biddingSuccessConfigs.get(0).getSlotId().equals(config.getSlotId())) {
                    showLog("", logTag + "------展示bidding ");
                    biddingShown = true;
                    notifyBiddingSuccess(adParams, config);
                    continue;
                }

                SplashAdapter adapter = null;
                SdkConfig loadedConfig = config;

                System.currentTimeMillis();
                try {
                    // The mapping-type rules are the same as in bidding; the plain fallbacks here
                    // also include HUAWEI, SIGMOB, Lenovo, OPPO and NOW, and only the mapped
                    // branches check isPlatformCanload.
                    ExtraBean extraBean = AdsJsonParser.parseExtra(config.getExt());
                        ULog.e("------ads_json:", "waterfall内先判断是否是映射关系，遍历的是SplashMappingType字段");
                        if (extraBean.SplashMappingType == 5 && config.getPlatformId() == SdkConfig.Platform.GDT && SDKStatus.isPlatformCanload(SdkConfig.Platform.GDT)) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.gdt.GdtSplashAdapter").newInstance();
                        } else if (extraBean.SplashMappingType == 5 && config.getPlatformId() == SdkConfig.Platform.BAIDU && SDKStatus.isPlatformCanload(SdkConfig.Platform.BAIDU)) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.baidu.BaiduSplashAdapter").newInstance();
                        } else if (extraBean.SplashMappingType == 2 && config.getPlatformId() == SdkConfig.Platform.KUAISHOU && SDKStatus.isPlatformCanload(SdkConfig.Platform.KUAISHOU)) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.ks.KsNativeSplashAdapter").newInstance();
                        } else if (extraBean.SplashMappingType == 2 && config.getPlatformId() == SdkConfig.Platform.JINGMEI && SDKStatus.isPlatformCanload(SdkConfig.Platform.JINGMEI)) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.adapter.source.JdSplashAdapter2").newInstance();
                        } else if (SdkConfig.Platform.KUAISHOU.equals(config.getPlatformId())) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.ks.KsSplashAdapter").newInstance();
                        } else if (SdkConfig.Platform.JINGMEI.equals(config.getPlatformId())) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.adapter.source.JdSplashAdapter3").newInstance();
                        } else if (SdkConfig.Platform.BAIDU.equals(config.getPlatformId())) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.baidu.BaiduSplashAdapter2").newInstance();
                        } else if (SdkConfig.Platform.PANGLE.equals(config.getPlatformId())) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.pangle.PangleSplashAdapter").newInstance();
                        } else  if (SdkConfig.Platform.UBIX.equals(config.getPlatformId())) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.ubix.UbixSplashAdapter").newInstance();
                        } else if (SdkConfig.Platform.HUAWEI.equals(config.getPlatformId())) {
                            // The Huawei config is remembered so removeHuaweiViews can clear its
                            // views if another platform wins.
                            huaweiConfig = config;
                            adapter = (SplashAdapter) Class.forName("com.solnotec.huawei.HuaweiSplashAdapter").newInstance();
                        } else if (SdkConfig.Platform.SIGMOB.equals(config.getPlatformId())) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.sigmob.SigmobSplashAdapter").newInstance();
                        } else if (SdkConfig.Platform.GDT.equals(config.getPlatformId())) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.gdt.GdtSplashAd").newInstance();
                        } else if (SdkConfig.Platform.ADHUB.equals(config.getPlatformId())) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.beizi.BeiZiSplashAdapter").newInstance();
                        } else if (SdkConfig.Platform.Lenovo.equals(config.getPlatformId())) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.lenovo.LenovoSplashAdapter").newInstance();
                        } else if  (SdkConfig.Platform.OPPO.equals(config.getPlatformId())) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.oppo.OppoSplashAd").newInstance();
                        } else if  (SdkConfig.Platform.NOW.equals(config.getPlatformId())) {
                            adapter = (SplashAdapter) Class.forName("com.solnotec.ubix2.Ubix2SplashAdapter").newInstance();
                        } else {
                            // An unknown platform, like a class that cannot be loaded below,
                            // becomes a synthetic sdkNotSupport error and no adapter is started.
                            createAdListener(container, adParams).onError(new ErrorInfo(AdConstant.ErrorCode.sdkNotSupport, "当前版本不支持", config, ""));
                            loadedConfig = null;
                        }
                    } catch(Exception e){
                        // Reflection failures take the same path as an unknown platform instead of
                        // aborting the window.
                        createAdListener(container, adParams).onError(new ErrorInfo(AdConstant.ErrorCode.sdkNotSupport, "当前版本不支持", config, ""));
                        loadedConfig = null;
                    }

                timesAdd(loadedConfig);
                if (adapter != null) {
                    waterfallAds.put(config, adapter);
                    adapter.start2(mActivity, config, childCount, adParams, container, createAdListener(container, adParams));
                }
            } catch (Exception e) {
                // Any other exception abandons the rest of this window.
                e.printStackTrace();
                break;
            }
        }
    }


    /**
     * Calls loadAd2 on every bidding and waterfall adapter and ignores any exception, then cancels
     * the timers and drops the activity reference.
     */
    public void onDestroy() {
        try {
            if (biddingAds != null) {
                for (SplashAdapter adapter : biddingAds.values()) {
                    adapter.loadAd2();
                }
            }
            if (waterfallAds != null) {
                for (SplashAdapter adapter : waterfallAds.values()) {
                    adapter.loadAd2();
                }
            }
        } catch (Exception e) {
        }
        // cancelAllTimer is only called when a timer controller was created, which happens in
        // doLoadSplash.
        if (timerController != null) {
            cancelAllTimer();
        }
        mActivity = null;
    }

    /**
     * Stops the timeout manager before displaying the chosen ad; exceptions are only printed.
     */
    public void show() {
        try {
            if (timerController != null) {
                timerController.stop();
            }
            showLog(logTag, "onshow");
            showSuccessAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the winning price as a Double to onBidResult on every Pangle bidding adapter; when
     * the winner is itself a Pangle bid, showSuccessAd returns before calling this.
     */
    private void uploadTTBiddingLoss() {
        for (SdkConfig config : biddingAds.keySet()) {
            if(config.getPlatformId().equals(SdkConfig.Platform.PANGLE)){
                biddingAds.get(config).onBidResult(Double.valueOf(sucessConfig.getBidPrice()),"","");
            }
        }
    }
}
