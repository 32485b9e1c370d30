/*
 * Loads feed ads for one placement in two phases: a bidding round over loadConfig.biddingSources,
 * then a waterfall over loadConfig.waterfallSources in batches. loadFeed must run first, because
 * it resets the shared bidding state, starts the total timer and then calls loadBidding. Platform
 * adapters are created by reflection, and each one reports back through the LoadFeedEventListener
 * built by setFeedEventListener. That listener sends each result either to biddingSort, while
 * bidding requests are outstanding, or to a per-config IFeedLoadListener from setFeedLoadListener.
 * That per-config listener counts waterfall failures and hands at most one success to the caller,
 * guarded by isCanCallBackSuccess.
 */
package com.solnotec.adadapter.template.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;

import com.ubix.util.AndroidUtils;
import com.solnotec.adadapter.IBaseListener;
import com.solnotec.adadapter.TimeoutManager;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.BaseAdManager;
import com.solnotec.bean.AdConstant;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.network.AdEventParams;
import com.solnotec.network.EventTracker;
import com.solnotec.network.SdkInitializer;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.MainThreadUtil;
import com.solnotec.util.PriceParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@Keep
public class FeedAdManger extends BaseAdManager {
    /**
     * Replaced by setUbixFeedActionListener on any delivered ad; click, dismiss and exposure
     * events are forwarded to whichever listener was set last.
     */
    private FeedEventListener actionListener;
    private List<IFeedAd> feedAds = new ArrayList<>();
    /**
     * Number of bidding requests still waiting for a result: each started bidding load adds one
     * and each result takes one away. biddingSort sets it to -1 once it reaches zero, so the sort
     * runs once per load and later callbacks skip the bidding path.
     */
    private AtomicInteger biddingNum = new AtomicInteger(0);
    /**
     * Bidding configs whose ads rendered; biddingSort orders them by bid price, highest first, so
     * index 0 is the bidding winner.
     */
    private CopyOnWriteArrayList<SdkConfig> biddingSuccessConfigList = new CopyOnWriteArrayList<>();
    /**
     * Rendered bidding ads keyed by slot id, so the winner's ads can be delivered later without
     * loading them again; two bidding configs sharing a slot id overwrite each other here.
     */
    private ConcurrentHashMap<String, List<IFeedAd>> biddingDataMap = new ConcurrentHashMap<>();
    /**
     * Configs that have already reported a parallel timeout; later errors for the same config are
     * dropped in both error paths.
     */
    private CopyOnWriteArrayList<SdkConfig> parallelTimeoutConfigList = new CopyOnWriteArrayList<>();
    /**
     * Adapter for each started bidding config, keyed by the rebuilt config carrying keywords3
     * "bidding"+index; used to tell Pangle adapters whether they won or lost.
     */
    private HashMap<SdkConfig, FeedAdapter> biddingAdapterMap = new HashMap<>();


    /**
     * True only while loadBidding's loop is still starting requests; errors arriving then only
     * lower biddingNum and return.
     */
    private boolean isloadBidding = false;
    /**
     * Set after the bidding loop when at least one bidding request started; it selects the bidding
     * path in onAdRenderSuccess and onError.
     */
    private boolean haveBidding = false;

    /**
     * The caller's placement id, written back into adParams.placementId after the loops overwrite
     * it with each config's slot id.
     */
    private String placementId = "";

    public FeedAdManger(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Counts one more outstanding bidding request before handing the config to timesAdd.
     */
    private void biddingAdd(SdkConfig sdkConfig) {
        biddingNum.incrementAndGet();
        timesAdd(sdkConfig);
    }

    /**
     * 插入到瀑布流
     */
    private void biddingConfigInsertWaterful(SdkConfig sdkConfig, IFeedLoadListener loadListener) {
        // The head of waterfallSources is taken as the highest waterfall price. If it bids
        // strictly more, the winner joins the waterfall, the list is re-sorted high to low and the
        // waterfall reloads. The winner keeps its non-empty keywords3 "bidding"+j, so loadAd uses
        // it unchanged and finds it equal to biddingSuccessConfigList.get(0). Otherwise, including
        // a tie or an empty waterfall, the stored ads go out at once. Example: winner 500 against
        // head 800 inserts and reloads; against head 300 it delivers directly.
        long ecpm = sdkConfig.getBidPrice();
        if (loadConfig.waterfallSources.size() > 0) {
            showLog(logTag,
                    "bidding  " + sdkConfig.getPlatformId().name() + " 最高价格 " + ecpm + " 瀑布流最高价 " + loadConfig.waterfallSources
                            .get(0).getBidPrice() + " size " + loadConfig.waterfallSources.size());
            if (loadConfig.waterfallSources.get(0).getBidPrice() > ecpm) {
                loadConfig.waterfallSources.add(sdkConfig.toBuilder().setBidPrice(ecpm).build());
                Collections.sort(loadConfig.waterfallSources, new Comparator<SdkConfig>() {
                    @Override
                    public int compare(SdkConfig o1, SdkConfig o2) {
                        return (int) (o2.getBidPrice() - o1.getBidPrice());
                    }
                });
                loadWaterful(loadListener);
            } else {
                setFeedLoadListener(loadListener, sdkConfig).onSucess(biddingDataMap.get(sdkConfig.getSlotId()));
            }
        } else {
            setFeedLoadListener(loadListener, sdkConfig).onSucess(biddingDataMap.get(sdkConfig.getSlotId()));
        }
    }

    private void biddingSort(IFeedLoadListener loadListener) {
        // Acts only when every bidding request has reported and biddingNum is zero; the -1 it
        // stores turns all later calls into no-ops.
        if (biddingNum.get() == 0) {
            biddingNum.set(-1);
            showLog(logTag,
                    "------bidding 完成 bidding size: " + biddingSuccessConfigList.size() + " waterful size: " + loadConfig.waterfallSources.size());
            try {
                if (biddingSuccessConfigList != null && biddingSuccessConfigList.size() > 0) {
                    Collections.sort(biddingSuccessConfigList, new Comparator<SdkConfig>() {
                        @Override
                        public int compare(SdkConfig o1, SdkConfig o2) {
                            return (int) (o2.getBidPrice() - o1.getBidPrice());
                        }
                    });
                    // Every bidding success loses its timer tag; the successes after index 0 are
                    // reported through addRedirectBiddingSuccEvent before the top bid goes on to
                    // the waterfall check.
                    for (int i = 0; i < biddingSuccessConfigList.size(); i++) {
                        removeTimertaskTag(biddingSuccessConfigList.get(i));
                        if (i > 0) {
                            showLog(logTag,
                                    "------biddingSuccess 上报bidding : " + biddingSuccessConfigList.get(i).getPlatformId().name() + " " + biddingSuccessConfigList
                                            .get(i).getBidPrice());
                            addRedirectBiddingSuccEvent(biddingSuccessConfigList.get(i));
                        }
                    }
                    biddingConfigInsertWaterful(biddingSuccessConfigList.get(0), loadListener);
                } else {
                    // With no bidding success, the waterfall is loaded if it has entries;
                    // otherwise timers are cancelled and the "no ad" error goes to the caller.
                    if (loadConfig.waterfallSources.size() > 0) {
                        loadWaterful(loadListener);
                    } else {
                        //没有广告
                        cancelAllTimer();
                        onErrorCallback(new ErrorInfo(-1, "暂时无广告"));
                    }
                }
            } catch (Exception e) {
                // Any exception while sorting falls back to the same waterfall-or-error choice,
                // but without cancelling timers.
                if (loadConfig.waterfallSources.size() > 0) {
                    loadWaterful(loadListener);
                } else {
                    //没有广告
                    onErrorCallback(new ErrorInfo(-1, "暂时无广告"));
                }
                e.printStackTrace();
            }
        }
    }


    /**
     * 加载广告
     */
    private void loadAd(int start, int end, IFeedLoadListener loadlistener) {
        // Starts loads for waterfall indices from start up to, not including, end, and stops early
        // when isOutOfRange returns true. Any exception, such as Class.forName not finding an
        // adapter class, is caught below and ends the loop, so the remaining indices in the batch
        // are not started.
        try {
            int i;
            for (i = start; i < end; i++) {
                if (isOutOfRange(i)) {
                    break;
                }
                SdkConfig sdkConfig = null;
                // An entry with empty keywords3 is rebuilt with its index as keywords3, so index 2
                // becomes "2"; listeners and timers receive this rebuilt config.
                if (TextUtils.isEmpty(loadConfig.waterfallSources.get(i).getKeywords3())) {
                    sdkConfig = loadConfig.waterfallSources.get(i).toBuilder().setKeywords3(i + "").build();
                } else {
                    sdkConfig = loadConfig.waterfallSources.get(i);
                }
                // Holds the slot id of the config being loaded while its adapter starts; it is set
                // back to placementId after the loop.
                adParams.placementId = sdkConfig.getSlotId();
                showLog(logTag,
                        "第" + (concurrentLoad + 1) + "次加载瀑布流 " + " " + sdkConfig.getPlatformId().name() + " 价格 " + sdkConfig.getBidPrice()
                                + " 并发数： " + loadConfig.concurrentCount);
                // A config loads only when its render method equals renderTemp and checkSDK
                // accepts its platform; any other case reports an error through the per-config
                // listener, which counts as a waterfall failure.
                if (sdkConfig.getRenderMethod() == renderTemp && checkSDK(sdkConfig.getPlatformId())) {
                    FeedAdapter feedAdapter = null;
                    // The bidding winner inserted by biddingConfigInsertWaterful creates no
                    // adapter here; its ads kept in biddingDataMap are delivered directly.
                    if (biddingSuccessConfigList != null
                            && biddingSuccessConfigList.size() > 0
                            && biddingSuccessConfigList.get(0).equals(sdkConfig)) {
                        showLog(logTag, "展示bidding广告 ");
                        // bidding 在 瀑布流中 展示 bidding 广告
                        setFeedLoadListener(loadlistener, sdkConfig).onSucess(biddingDataMap.get(sdkConfig.getSlotId()));
                    } else {
                        // Adapters are created by reflection from class names; a platform without
                        // a branch here reports sdkNotSupport, and clearing sdkConfig keeps the
                        // load block below from running.
                        if (SdkConfig.Platform.KUAISHOU.equals(sdkConfig.getPlatformId())) {
                            feedAdapter = (FeedAdapter) Class.forName("com.solnotec.ks.KsFeedAdapter").newInstance();
                        } else if (SdkConfig.Platform.JINGMEI.equals(sdkConfig.getPlatformId())) {
                            feedAdapter = (FeedAdapter) Class.forName("com.solnotec.adapter.source.JdFeedAdapter2").newInstance();
                        } else if (SdkConfig.Platform.UBIX.equals(sdkConfig.getPlatformId())) {
                            feedAdapter = (FeedAdapter) Class.forName("com.solnotec.ubix.UbixFeedAdapter").newInstance();
                        } else if (SdkConfig.Platform.PANGLE.equals(sdkConfig.getPlatformId())) {
                            feedAdapter = (FeedAdapter) Class.forName("com.solnotec.pangle.PangleFeedAdapter").newInstance();
                        } else if (SdkConfig.Platform.GDT.equals(sdkConfig.getPlatformId())) {
                            feedAdapter = (FeedAdapter) Class.forName("com.solnotec.gdt.GdtNativeExpressFeedAd").newInstance();
                        } else {
                            //当前版本不支持
                            setFeedLoadListener(loadlistener, sdkConfig)
                                    .onError(
                                            new ErrorInfo(AdConstant.ErrorCode.sdkNotSupport, "当前版本不支持" + sdkConfig.getPlatformId().name(), ""));
                            sdkConfig = null;
                        }
                    }

                    if (feedAdapter != null) {
                        // Adapter results return through a new setFeedEventListener listener, not
                        // directly to the caller.
                        timesAdd(sdkConfig);
                        feedAdapter.loadFeed(mActivity, sdkConfig, adParams, setFeedEventListener(loadlistener));
                    }
                } else {
                    // A rejected platform gives sdkNotSupport, otherwise the render method did not
                    // match and renderError is used; neither code raises a fail event in onError.
                    if (!checkSDK(sdkConfig.getPlatformId())) {
                        setFeedLoadListener(loadlistener, sdkConfig)
                                .onError(
                                        new ErrorInfo(AdConstant.ErrorCode.sdkNotSupport, "当前版本不支持" + sdkConfig.getPlatformId().name(), ""));

                    } else {
                        setFeedLoadListener(loadlistener, sdkConfig)
                                .onError(
                                        new ErrorInfo(AdConstant.ErrorCode.renderError, "请检查渲染方式是否匹配", sdkConfig.getPlatformId().name()));

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        adParams.placementId = placementId;

    }

    /**
     * Starts every usable bidding source at once, then either arms the parallel timer or moves
     * straight to the waterfall.
     */
    private void loadBidding(IFeedLoadListener loadListener) {
        try {
            showLog(logTag,
                    "------开始加载  bidding size " + loadConfig.biddingSources.size() + " getMediationSlotId " + loadConfig.getStrategy()
                            .getMediationSlotId());
            if (loadConfig.biddingSources.size() > 0) {

                for (int j = 0; j < loadConfig.biddingSources.size(); j++) {
                    // Each bidding source is rebuilt with keywords3 "bidding"+index, and this
                    // rebuilt config is the key in biddingAdapterMap and the value later compared
                    // in loadAd.
                    SdkConfig sdkConfig = loadConfig.biddingSources.get(j).toBuilder().setKeywords3("bidding" + j).build();
                    adParams.placementId = sdkConfig.getSlotId();
                    boolean isRender1 = sdkConfig.getRenderMethod() == renderTemp;
                    // Sources whose SDK check fails or whose render method differs from renderTemp
                    // are skipped without reporting any error.
                    if (!checkSDK(sdkConfig.getPlatformId()) || !isRender1) {
                        continue;
                    }
                    adParams.isBidding = true;
                    isloadBidding = true;
                    FeedAdapter feedAdapter = null;
                    // Only four platforms have bidding adapters here; any other platform is
                    // skipped silently, while JINGMEI is still loaded in the waterfall.
                    if (sdkConfig.getPlatformId() == SdkConfig.Platform.UBIX) {
                        feedAdapter = (FeedAdapter) Class.forName("com.solnotec.ubix.UbixFeedAdapter").newInstance();
                    } else if (sdkConfig.getPlatformId() == SdkConfig.Platform.KUAISHOU) {
                        feedAdapter = (FeedAdapter) Class.forName("com.solnotec.ks.KsFeedAdapter").newInstance();
                    } else if (sdkConfig.getPlatformId() == SdkConfig.Platform.GDT) {
                        feedAdapter = (FeedAdapter) Class.forName("com.solnotec.gdt.GdtNativeExpressFeedAd").newInstance();
                    } else if (sdkConfig.getPlatformId() == SdkConfig.Platform.PANGLE) {
                        feedAdapter = (FeedAdapter) Class.forName("com.solnotec.pangle.PangleFeedAdapter").newInstance();
                    } else {
                        feedAdapter = null;
                        sdkConfig = null;
                    }

                    if (feedAdapter != null && sdkConfig != null) {
                        biddingAdd(sdkConfig);
                        biddingAdapterMap.put(sdkConfig, feedAdapter);
                        feedAdapter.loadFeed(mActivity, sdkConfig, adParams, setFeedEventListener(loadListener));
                        showLog(logTag, "------开始加载  bidding  " + sdkConfig.getPlatformId().name());
                    }
                }
            }
            // Cleared only after the loop. haveBidding is set even later, so a result delivered
            // synchronously during the loop takes the non-bidding path.
            isloadBidding = false;
            showLog(logTag, "------开始加载Feed  bidding可用数量 " + biddingNum);

            // With requests outstanding, the parallel timer covers timerTaskConfigList for
            // adParams.parallelTimeout; biddingSort then runs when the last result or timeout
            // comes in.
            if (biddingNum.get() > 0) {
                haveBidding = biddingNum.get() > 0;

                showLog(logTag, "开启Bidding 超时定时器：时间 " + adParams.parallelTimeout);
                timerController.startParallelTimer(adParams.parallelTimeout, timerTaskConfigList);
            } else {
                // With no waterfall entries and no bidding request started, a
                // "monitor_ad_request_fail" event is tracked, noEnableConfig is told and all
                // timers stop; otherwise the waterfall starts without bidding.
                if (loadConfig.waterfallSources.size() == 0 && biddingNum.get() == 0) {
                    Map<String, String> status = AdEventParams.getRequestStatusParams("monitor_ad_request_fail", requestId, 2, placementId);
                    EventTracker.getInstance(AndroidUtils.getContext()).track("monitor_md", status);
                    noEnableConfig(loadListener);
                    cancelAllTimer();
                } else {
                    adParams.isBidding = false;
                    isloadBidding = false;
                    loadWaterful(loadListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adParams.placementId = placementId;

    }

    private void loadWaterful(IFeedLoadListener loadListener) {
        // getStartAndEnd sets the inherited start and end window. Clearing timerTaskConfigList
        // first means the parallel timer started afterwards covers only this batch.
        getStartAndEnd();

        timerTaskConfigList.clear();

        adParams.isBidding = false;

        loadAd(start, end, loadListener);
        showLog(logTag, "------timerTaskConfigList " + timerTaskConfigList.size());
        timerController.startParallelTimer(adParams.parallelTimeout, timerTaskConfigList);
    }

    /**
     * 回调给开发者
     */
    private void onErrorCallback(ErrorInfo error) {
        // addAllFailed runs before the callback check. The caller's onError is posted to the main
        // thread with the platform name prefixed to the message.
        addAllFailed(error);
        if (isCanCallback(loadListener)) {
            showLog(logTag, "回调给开发者错误失败 " + error.code);
            MainThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (error.sdkConfig != null) {
                        error.errorMsg = error.sdkConfig.getPlatformId().name() + " " + error.errorMsg;
                    }
                    loadListener.onError(error);
                }
            });
            // Set synchronously, so per-config errors arriving after a total timeout are dropped
            // in setFeedLoadListener's onError.
            isTimeOut = error.code == AdConstant.ErrorCode.totalTimeout;
            //当前总超时全部上报
            if (AdConstant.ErrorCode.totalTimeout == error.code) {
                // On a total timeout, every config still listed in timerTaskConfigList gets its
                // own fail event.
                for (int i = 0; i < timerTaskConfigList.size(); i++) {
                    ErrorInfo configError = new ErrorInfo(error.code, error.errorMsg);
                    configError.sdkConfig = timerTaskConfigList.get(i);
                    addRedirectFailEvent(configError);
                }
            }
        }
    }


    /**
     * Wraps the caller's listener for one config. onError counts failures and chooses between the
     * final error and the next waterfall batch; onSucess passes at most one result to the caller.
     */
    private IFeedLoadListener setFeedLoadListener(final IFeedLoadListener loadListener, final SdkConfig sdkConfig) {
        return new IFeedLoadListener() {
            @Override
            public void onError(ErrorInfo error) {
                try {
                    if (error.sdkConfig != null) {
                        showLog(logTag,
                                "---onError " + error.sdkConfig.getPlatformId().name() + error.errorMsg + " " + error.sdkConfig.getSlotId());
                    }
                    // After a total timeout, or for a config that already timed out in parallel,
                    // further errors are ignored and not counted.
                    if (isTimeOut) {
                        return;
                    }
                    if (parallelTimeoutConfigList != null && parallelTimeoutConfigList.contains(sdkConfig)) {
                        showLog(logTag,
                                " 加载失败  ： 并进行拦截" + sdkConfig.getPlatformId().name() + " SlotId: " + sdkConfig.getSlotId());
                        return;
                    }

                    removeTimertaskTag(error.sdkConfig);
                    // loadFailedTimes counts waterfall failures across batches, and
                    // concurrentFailedTimes counts them within the batch.
                    loadFailedTimes++;
                    concurrentFailedTimes++;
                    if (error.code == AdConstant.ErrorCode.parallelTimeout) {
                        parallelTimeoutConfigList.add(error.sdkConfig);
                    }
                    if (error.code != AdConstant.ErrorCode.renderError && error.code != AdConstant.ErrorCode.sdkNotSupport) {
                        addRedirectFailEvent(error);
                    }

                    // 瀑布流全部失败、整体超时
                    if (loadFailedTimes == loadConfig.waterfallSources.size() || AdConstant.ErrorCode.totalTimeout == error.code) {
                        onErrorCallback(error);
                        cancelAllTimer();
                    } else {
                        // isShouldLoadWaterfull decides whether this failure starts the next
                        // batch.
                        if (isShouldLoadWaterfull()) {
                            loadWaterful(loadListener);
                        }
                    }
                } catch (Throwable e) {
                }
            }

            @Override
            public void onSucess(List<IFeedAd> feedAd) {
                try {
                    // The first success with ads clears isCanCallBackSuccess after it is
                    // delivered; later successes only add a success event.
                    removeTimertaskTag(sdkConfig);
                    if (feedAd.size() > 0) {
                        showLog(logTag, "------setFeedLoadListener " + feedAd.get(0).getType() + " " + isCanCallBackSuccess.get());
                        if (isCanCallBackSuccess.get()) {
                            cancelAllTimer();

                            // Example: a delivered config with the top bid's slot "a" and price
                            // 500 stays the winner; a waterfall entry priced 800 is not.
                            boolean isBidWinner = true;
                            // A config is not the winner when no bidding result exists, or when it
                            // differs from the top bidding result in slot id or in price.
                            if (biddingSuccessConfigList != null && (biddingSuccessConfigList.size() == 0 || biddingSuccessConfigList.size() > 0
                                    && (!TextUtils.equals(biddingSuccessConfigList.get(0).getSlotId(), sdkConfig.getSlotId()) || biddingSuccessConfigList.get(0)
                                    .getBidPrice() != sdkConfig.getBidPrice()))) {
                                isBidWinner = false;
                                if (biddingSuccessConfigList.size() > 0) {
                                    showLog(logTag,
                                            "------biddingSuccess 补报事件: " + biddingSuccessConfigList.get(0).getPlatformId().name() + " " + biddingSuccessConfigList
                                                    .get(0).getBidPrice() + " " + sdkConfig.getBidPrice());
                                }
                            }

                            // The exposure event records whether the delivered ad was the bidding
                            // winner.
                            addRedirectShowSuccEvent(sdkConfig, isBidWinner); // 曝光事件

                            // A winning Pangle bidding adapter receives onBidPrice(0.0); in every
                            // other case each Pangle bidding adapter receives onBidResult with
                            // sucessConfig's price.
                            if (isBidWinner && biddingSuccessConfigList.size() > 0 && SdkConfig.Platform.PANGLE.equals(sdkConfig.getPlatformId()) && biddingAdapterMap
                                    .get(sdkConfig) != null) {
                                biddingAdapterMap.get(sdkConfig).onBidPrice(0.0);
                            } else {
                                uploadTTBiddingLoss();
                            }

                            // When a waterfall entry beat the top bid, the top bid's success event
                            // is reported here.
                            if (!isBidWinner && biddingSuccessConfigList != null && biddingSuccessConfigList.size() > 0) {
                                addRedirectBiddingSuccEvent(biddingSuccessConfigList.get(0));
                            }
                            loadListener.onSucess(feedAd);
                            isCanCallBackSuccess.set(false);
                            // The success status event carries successBiddingPrice as
                            // "ads_bid_cpm" together with the default request parameters.
                            Map<String, String> status = new HashMap<>();
                            status.put("ads_bid_cpm", BaseAdManager.successBiddingPrice);
                            status.putAll(
                                    AdEventParams.getDefaultStatusParams(mActivity, requestId, loadConfig.getStrategy(), sucessConfig, 0, startTime));
                            EventTracker.getInstance(mActivity).track("status_md_request_succ", status);
                        } else {
                            addRedirectSuccEvent(sdkConfig);
                        }
                    }
                } catch (Throwable e) {
                }

            }
        };
    }

    private void uploadTTBiddingLoss() {
        // Walks every bidding adapter and sends the loss result only to Pangle ones.
        if (biddingAdapterMap != null && biddingAdapterMap.size() > 0) {
            Iterator<SdkConfig> iterator = biddingAdapterMap.keySet().iterator();
            while (iterator.hasNext()) {
                SdkConfig sdkConfig = iterator.next();
                if (sdkConfig.getPlatformId().equals(SdkConfig.Platform.PANGLE)) {
                    biddingAdapterMap.get(sdkConfig).onBidResult(Double.valueOf(sucessConfig.getBidPrice()), "", "");
                }
            }
        }
    }

    /**
     * Hands the inherited loadListener, cast to IFeedLoadListener, and the inherited adParams to
     * loadFeed.
     */
    @Override
    protected void baseLoadAd(IBaseListener baseListener) {
        super.baseLoadAd(loadListener);
        loadFeed(adParams, (IFeedLoadListener) loadListener);
    }

    public void loadFeed(UniteAdParams adParams, IFeedLoadListener loadListener) {
        // All shared bidding state is reset before the close and init checks, so a load that stops
        // early leaves no results from an earlier load. addLoadMonitor falls back to "UNKNOWN"
        // when the placement id is empty.
        this.logTag = "------Feed_in";
        this.loadListener = loadListener;
        this.adParams = adParams;
        addLoadMonitor(2, (adParams != null && !TextUtils.isEmpty(adParams.placementId)) ? adParams.placementId : "UNKNOWN");
        placementId = this.adParams.placementId;
        biddingDataMap.clear();
        biddingSuccessConfigList.clear();
        biddingAdapterMap.clear();
        parallelTimeoutConfigList.clear();
        isCanCallBackSuccess.set(true);
        haveBidding = false;
        biddingNum.set(0);

        if (isClose(loadListener)) {
            return;
        }
        // isInit is consulted only when SdkInitializer.status is 1.
        if (SdkInitializer.status == 1) {
            if (!isInit()) {
                return;
            }
        }

        feedAds.clear();
        // The timeout manager reports through the same event listener as the adapters, so timeouts
        // arrive in onError with timeout codes.
        timerController = new TimeoutManager(setFeedEventListener(loadListener));
        if (!init(2, adParams.placementId)) {
            return;
        }
        // The total timer starts only when init left a loadConfig; bidding starts right after.
        if (loadConfig != null) {
            timerController.startTotalTimer(loadConfig.totalTimeout);
        }
        showLog(logTag + "开始加载");
        //开始加载
        loadBidding(loadListener);

    }

    /**
     * Stops timers, drops bidding adapters and releases the activity; adapter callbacks arriving
     * later see a null mActivity.
     */
    public void onDestroy() {
        if (timerController != null) {
            cancelAllTimer();
        }
        biddingAdapterMap.clear();
        mActivity = null;
    }

    /**
     * Builds the listener shared by adapters and the timeout manager. Click, dismiss and exposure
     * update state and forward to actionListener; render success and errors feed the bidding or
     * waterfall path.
     */
    public LoadFeedEventListener setFeedEventListener(IFeedLoadListener listener) {
        return new LoadFeedEventListener() {
            @Override
            public void onAdClicked(boolean isValid) {
                if (sucessConfig != null) {
                    showLog(logTag + sucessConfig.getPlatformId().name() + " 广告点击  " + isValid);
                }
                // The click validity flag is stored before clickEvent records the click with
                // biddingPrice.
                isClickAd = isValid;
                clickEvent(biddingPrice);
                if (actionListener != null) {
                    actionListener.onAdClicked();
                }
            }

            @Override
            public void onAdDismiss() {
                try {
                    if (sucessConfig != null) {
                        showLog(logTag + sucessConfig.getPlatformId().name() + " 广告关闭  ");
                    }
                    Map<String, String> map = new HashMap<>();
                    map.putAll(
                            AdEventParams.getBidClickParams(mActivity, requestId, loadConfig.getStrategy(), sucessConfig, "close"));
                    String params = "";
                    String key = "";
                    // The close event records "ads_bid_cpm" when biddingPrice parses above zero,
                    // otherwise "ads_floor_cpm" from sucessConfig's price.
                    if (PriceParser.parse(biddingPrice) > 0) {
                        params = biddingPrice;
                        key = "ads_bid_cpm";
                    } else {
                        params = sucessConfig.getBidPrice() + "";
                        key = "ads_floor_cpm";
                    }
                    map.put(key, params);
                    EventTracker.getInstance(mActivity).track("click_md_ad_interaction", map);
                    if (actionListener != null) {
                        actionListener.onAdDismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdExposure(boolean isSucess) {
                if (sucessConfig != null) {
                    showLog(logTag + sucessConfig.getPlatformId().name() + " 广告曝光  " + isSucess);
                }
                // Stored before onAdExposureEvent so the exposure event sees this result.
                isExpore = isSucess;
                onAdExposureEvent();
                if (actionListener != null) {
                    actionListener.onAdExposure();
                }
            }

            @Override
            public void onAdRenderSuccess(final List<View> view, final SdkConfig sdkConfig, int... isSucess) {
                if (sdkConfig == null) {
                    return;
                }
                try {
                    // Any extra argument marks the result for the bidding success monitor as true;
                    // no extra argument marks it false.
                    if (isSucess != null && isSucess.length > 0) {
                        //补报bidding成功
                        addMonitorRedirectForBiddingSuccEvent(sdkConfig, true);
                    } else {
                        addMonitorRedirectForBiddingSuccEvent(sdkConfig, false);
                    }

                    showLog(logTag + " 加载成功 " + sdkConfig.getPlatformId().name() + "   ");

                    List<IFeedAd> adArrayList = new ArrayList<>();

                    // Each rendered view becomes one IFeedAd reporting the platform name as its
                    // type; all of them write the same actionListener field.
                    for (View view1 : view) {
                        adArrayList.add(new IFeedAd() {
                            @Override
                            public View getView() {
                                return view1;
                            }

                            @Override
                            public String getType() {
                                return sdkConfig.getPlatformId().name();
                            }

                            @Override
                            public void setUbixFeedActionListener(FeedEventListener listener) {
                                actionListener = listener;
                            }
                        });
                    }
                    // The result is kept as a bidding success only when decrementIfPositive
                    // returns true.
                    if (decrementIfPositive(biddingNum)) {
                        biddingSuccessConfigList.add(sdkConfig);
                        biddingDataMap.put(sdkConfig.getSlotId(), adArrayList);
                    }
                    // Example: with two bidding requests, the first render leaves the count at 1
                    // and biddingSort does nothing; the second makes it 0 and the sort runs. After
                    // the sort, the count is -1, so renders go straight to the per-config
                    // listener.
                    if (biddingNum.get() >= 0 && haveBidding) {
                        biddingSort((IFeedLoadListener) loadListener);
                    } else {
                        if (isCanCallback(loadListener)) {
                            setFeedLoadListener((IFeedLoadListener) loadListener, sdkConfig).onSucess(adArrayList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ErrorInfo error) {
                try {
                    // A total timeout goes straight to the final error, even though it carries no
                    // config.
                    if (error.code == AdConstant.ErrorCode.totalTimeout) { // 整体超时
                        onErrorCallback(error);
                        return;
                    }
                    if (error.sdkConfig == null) {
                        return;
                    }
                    // Errors for a config that already timed out in parallel are dropped.
                    if (parallelTimeoutConfigList.contains(error.sdkConfig)) {
                        showLog(logTag,
                                " 加载失败 ：已回调过加载超时 " + error.sdkConfig.getPlatformId().name() + " SlotId: " + error.sdkConfig.getSlotId());
                        return;
                    }
                    // A parallel timeout during bidding is reported and remembered here, so a
                    // later failure of the same config is dropped above.
                    if (error.code == AdConstant.ErrorCode.parallelTimeout && haveBidding && biddingNum.get() > 0) {
                        addRedirectFailEvent(error);
                        parallelTimeoutConfigList.add(error.sdkConfig);
                    }
                    // Every error with a config removes its timer tag and takes one from the
                    // outstanding bidding count.
                    removeTimertaskTag(error.sdkConfig);
                    decrementIfPositive(biddingNum);
                    showLog(logTag,
                            " 加载失败 ：isloadBidding " + isloadBidding + " haveBidding: " + haveBidding + error.sdkConfig.getSlotId());
                    // Errors during the bidding loop stop here; loadBidding decides what to do
                    // after the loop.
                    if (isloadBidding) {
                        return;
                    }
                    // In the bidding path, non-timeout errors are reported here (timeouts were
                    // reported above) and biddingSort checks whether this was the last result;
                    // otherwise the error counts as a waterfall failure.
                    if (biddingNum.get() >= 0 && haveBidding) {
                        if (error.code != AdConstant.ErrorCode.parallelTimeout) {
                            addRedirectFailEvent(error);
                        }
                        biddingSort((IFeedLoadListener) loadListener);
                    } else {
                        if (loadListener != null) {
                            setFeedLoadListener((IFeedLoadListener) loadListener, error.sdkConfig).onError(error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
    }

}
