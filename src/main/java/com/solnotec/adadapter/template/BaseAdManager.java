/*
 * Holds the shared state and helpers that ad managers build on to load one ad slot from a
 * server-supplied strategy, track batch-by-batch loading of waterfall sources, deliver listener
 * callbacks and report each step to EventTracker. addLoadMonitor creates requestId and records
 * adType; init reads both, resets the per-request counters and flags, and builds loadConfig.
 * getStartAndEnd, isShouldLoadWaterfull and isAllFailed then turn the failure counters into the
 * next batch range or a final error. The redirect, exposure and click reporters read loadConfig,
 * requestId, startTime and sucessConfig. The static successBiddingPrice is shared by every
 * instance, and init clears it.
 */
package com.solnotec.adadapter.template;

import android.app.Activity;
import android.text.TextUtils;

import com.ubix.util.AndroidUtils;
import com.ubix.util.ULog;
import com.solnotec.StrategyConfig;
import com.solnotec.UniteAdInitManger;
import com.solnotec.adadapter.IBaseListener;
import com.solnotec.adadapter.TimeoutManager;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.bean.AdConstant;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.bean.SDKStatus;
import com.solnotec.bean.UbixAdInfo;
import com.solnotec.network.AdEventParams;
import com.solnotec.network.EventBus;
import com.solnotec.network.EventTracker;
import com.solnotec.network.MessageListenerDelegate;
import com.solnotec.network.SdkInitializer;
import com.solnotec.network.UniteLoadCallbackListener;
import com.solnotec.pb.api.Response;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.MainThreadUtil;
import com.solnotec.util.NetworkUtils;
import com.solnotec.util.PrefsUtils;
import com.solnotec.util.PriceParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class BaseAdManager {
    protected Activity mActivity;
    protected UniteAdParams adParams;
    protected IBaseListener loadListener;
    protected IAdEventListener adEventListener;
    protected StrategyConfig loadConfig;
    /**
     * Counts failed waterfall sources across all rounds. isAllFailed and isShouldLoadWaterfull
     * compare it with waterfallSources.size().
     */
    protected int loadFailedTimes = 0;//加载失败的次数
    /**
     * Counts failures within the current batch only. isShouldLoadWaterfull sets it back to 0 when
     * it moves on to the next batch.
     */
    protected int concurrentFailedTimes = 0;//并发加载失败的次数
    protected int renderSelf = 1;//自渲染
    protected int renderTemp = 2;//模板渲染
    protected long startTime = 0L;//广告请求的开始时间
    protected TimeoutManager timerController;//超时控制管理类
    protected SdkConfig sucessConfig;//请求广告后匹配上的广告配置
    /**
     * Round index of batch loading. getStartAndEnd multiplies it by concurrentCount to find where
     * the batch starts.
     */
    protected int concurrentLoad = 0;// 并发加载第几轮了
    /**
     * start and end bound the current batch of waterfallSources. end is one past the last index
     * and is capped to the list size by getStartAndEnd.
     */
    protected int start;
    protected int end;
    protected int adType;
    protected String requestId;
    /**
     * When PriceParser reads this as a positive price, onAdExposureEvent and clickEvent() report
     * it under ads_bid_cpm instead of the config's floor price.
     */
    protected String biddingPrice = "";
    /**
     * Static, so one value is shared by all managers. It is set by
     * addRedirectShowSuccEvent(sdkConfig, true) and cleared by any instance's init.
     */
    public static String successBiddingPrice = "";//获取竞价成功的竞价ECPM
    protected String logTag = "-------BaseManger ";
    protected boolean isTimeOut = false;//广告加载是否超时
    protected List<String> platformIds = new ArrayList<>();//存平台个数
    /**
     * Copy-on-write lists allow concurrent loads to add and remove entries while another thread
     * iterates.
     */
    protected CopyOnWriteArrayList<SdkConfig> parallelTimeoutConfigList = new CopyOnWriteArrayList<>();//所有加载超时的并发广告配置的集合
    protected List<SdkConfig> errorSdkConfigList = new ArrayList<>();//所有加载失败广告配置的集合
    protected CopyOnWriteArrayList<SdkConfig> timerTaskConfigList = new CopyOnWriteArrayList<>();//所有正在加载广告的配置集合(包括并发加载)
    /**
     * init re-arms this to true. Its atomic type lets one caller claim it with a single
     * compare-and-set.
     */
    protected AtomicBoolean isCanCallBackSuccess = new AtomicBoolean(true);//不能并发调取回调
    private UbixAdInfo ubixAdInfo = new UbixAdInfo();
    /**
     * Volatile, so a write from one thread is seen by the next exposure or click report on any
     * other. Both flags separate the first event from repeats, and init resets them.
     */
    protected volatile boolean isExpore = false;//是否已经曝光
    protected volatile boolean isClickAd = false;//广告是否已经点击
    /**
     * Holds the parameters of the successful load. addRedirectShowSuccEvent keeps adding to it, so
     * earlier entries persist until overwritten.
     */
    protected Map<String, String> successMap = new HashMap<>();//缓存成功请求到广告时的广告参数
    /**
     * Makes addLoadMonitor run once per instance. init does not reset it, so requestId stays the
     * same across reloads on the same manager.
     */
    public boolean mIsUploadRequestStart;

    private void setUbixAdInfo(UbixAdInfo ubixAdInfo) {
    }

    /**
     * Returns true only when a non-null loadConfig with a non-null strategy was built. If building
     * throws, the exception is reported as monitor_md and the result depends on whatever
     * loadConfig already held.
     */
    protected boolean init(int adType, String slotId) {
        try {
            // Sets the global context only when none is set yet, so the AndroidUtils.getContext()
            // calls used for tracking have a context.
            if (AndroidUtils.context == null && mActivity != null)
                AndroidUtils.setContext(mActivity);
            // May start a configuration re-init in the background. Its result is ignored, and
            // loading continues with the cached response.
            isRefreshInit();
            isCanCallBackSuccess.set(true);
            successBiddingPrice = "";
            this.concurrentLoad = 0;
            loadFailedTimes = 0;
            concurrentFailedTimes = 0;
            start = 0;
            isExpore = false;
            isClickAd = false;
            isTimeOut = false;
            this.startTime = System.currentTimeMillis();
            // Uses the requestId from addLoadMonitor, which is null if that method has not run.
            // The strategy comes from the response cached by UniteAdInitManger.
            this.loadConfig = StrategyConfig.buildStrategyConfig(mActivity, requestId, UniteAdInitManger.getInstance().getResponse(), adType, slotId);//拿所有平台配置
            // A slot with no strategy is reported as a failed request and then as onError. If
            // loadListener is null, none of this happens, but the method still returns false.
            if (this.loadConfig.getStrategy() == null && loadListener != null) {
                addAllFailed(new ErrorInfo(AdConstant.ErrorCode.AdSoltIdError, "", slotId));
                loadListener.onError(new ErrorInfo(AdConstant.ErrorCode.AdSoltIdError, ""));
                cancelAllTimer();
            }
        } catch (Exception e) {
            Map<String, String> map = AdEventParams.getExceptionParams(e, "BaseManger_init");
            EventTracker.getInstance(AndroidUtils.getContext()).track("monitor_md", map);
            e.printStackTrace();
        }
        return !(this.loadConfig == null || this.loadConfig.getStrategy() == null);
    }

    /**
     * Gives up in two cases: every waterfall source has failed (for example, with 3 sources, once
     * loadFailedTimes reaches 3), or the error carries the totalTimeout code. Bidding sources are
     * not counted. On giving up it posts onError to the main thread (only if isCanCallback
     * passes), stops all timers and reports the request failure. It then returns true.
     */
    protected boolean isAllFailed(ErrorInfo errorInfo) {
        //瀑布流全部失败（平台个数==加载失败次数）,回调onError,所有平台加载超时，onError, 取消所有定时器　  失败上报
        if ((this.loadConfig != null && this.loadConfig.waterfallSources.size() == loadFailedTimes) || AdConstant.ErrorCode.totalTimeout == errorInfo.code) {
            if (isCanCallback(loadListener))
                MainThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        loadListener.onError(errorInfo);
                    }
                });
            cancelAllTimer();
            addAllFailed(errorInfo);
            return true;
        }
        return false;
    }

    /**
     * 找不到该媒体
     *
     * @param loadListener
     * @return
     */
    protected boolean isClose(IBaseListener loadListener) {
        // Returns true when loading must stop: either the initializer status equals 2 or adParams
        // has an empty placementId. A null adParams alone does not stop loading.
        if (SdkInitializer.status == 2 || (adParams != null && TextUtils.isEmpty(adParams.placementId))) {
            if (isCanCallback(loadListener))
                loadListener.onError(new ErrorInfo(-1, ""));
            return true;
        } else return false;
    }

    /**
     * 平台是否初始化成功允许加载
     *
     * @return
     */
    protected boolean checkSDK(SdkConfig.Platform platform) {
        return SDKStatus.isPlatformCanload(platform);
    }


    /**
     * 脉搏中没有合适的配置
     *
     * @param
     */
    protected boolean noEnableConfig(IBaseListener loadListener) {
        // The result shows whether the error was delivered, not the state of the config. With a
        // null listener or a finished activity it returns false and reports nothing.
        if (isCanCallback(loadListener)) {
            ErrorInfo errorInfo = new ErrorInfo(-1, "", "", "dataError");
            loadListener.onError(errorInfo);
            addAllFailed(errorInfo);
            return true;
        }
        return false;
    }

    /**
     * 没有合适的配置
     *
     * @param
     */
    protected boolean noAd(IBaseListener loadListener) {
        boolean isError = true;
        try {
            // Stays true only if the expression throws. A null loadConfig evaluates to false, so
            // it gives no error callback.
            isError = (loadConfig != null && loadConfig.waterfallSources.size() == 0 && loadConfig.biddingSources.size() == 0);
            if (isError && isCanCallback(loadListener)) {
                ErrorInfo errorInfo = new ErrorInfo(-1, "没有获取到正确配置，请检查管理后台配置", "", "dataError");
                loadListener.onError(errorInfo);
                addAllFailed(errorInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isError;
    }

    /**
     * 没有合适的配置
     *
     * @param
     */
    protected boolean noAdWithoutBidding(IBaseListener loadListener) {
        boolean isError = true;
        try {
            // Same as noAd, except that bidding sources are ignored. A slot with only bidding
            // sources counts as having no ad here.
            isError = (loadConfig != null && loadConfig.waterfallSources.size() == 0);
            if (isError && isCanCallback(loadListener)) {
                ErrorInfo errorInfo = new ErrorInfo(-1, "没有获取到正确配置，请检查管理后台配置", "", "dataError");
                loadListener.onError(errorInfo);
                addAllFailed(errorInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isError;
    }

    /**
     * 脉搏配置超时,重新拉取初始化
     *
     * @param
     */
    protected boolean isRefreshInit() {
        // Starts a re-init when at least AdConstant.configRefreshTime ms have passed since the
        // lastInitTime stored in prefs. For example, with a stored time T and threshold R, a call
        // at T+R or later triggers it. The retry callback does nothing.
        boolean isError = true;
        long lastInitTime = PrefsUtils.getLong2(mActivity, "lastInitTime");
        long currentTime = System.currentTimeMillis();
        isError = currentTime - lastInitTime >= AdConstant.configRefreshTime;
        if (isError) {
            showLog("------isRefreshInit ", "");
            rertyInit(new UniteLoadCallbackListener() {
                @Override
                public void onError(int code, String error) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }
        // Recomputed with a fresh clock against the same lastInitTime, which is not re-read from
        // prefs. A retry started above therefore does not change the answer.
        isError = System.currentTimeMillis() - lastInitTime >= AdConstant.configRefreshTime;
        return isError;
    }

    /**
     * 是否需要重新刷新DTO进行对应平台的sdk初始化
     */
    protected boolean isInit() {
        // Returns whether an init response is cached. Without a network connection it only reports
        // networkError, and only when no response exists. Online with no response, it may retry
        // the SDK launch and then waits on the init event bus. Success calls baseLoadAd, which
        // here only stores the listener and which subclasses may override to resume loading.
        boolean isError = false;
        try {
            isError = UniteAdInitManger.getInstance().getResponse() != null;
            //检测当前是否有可用网络
            if (!NetworkUtils.isNetworkConnected(AndroidUtils.getContext())) {
                if (loadListener != null && !isError)
                    loadListener.onError(new ErrorInfo(AdConstant.ErrorCode.networkError, ""));
                return isError;
            }
            if (!isError) {//脉搏中没有数据并且isInit=false 则需要重新刷新DTO进行对应平台的sdk初始化
                showLog("------BaseManger ", "" + UniteAdInitManger.getInstance().initStatus());
                // A retry is started only for initStatus 0 or 4. Other statuses skip it but still
                // wait for the init event below.
                if (UniteAdInitManger.getInstance().initStatus() == 0 || UniteAdInitManger.getInstance().initStatus() == 4) {
                    showLog("------BaseManger ", UniteAdInitManger.getInstance().initStatus() + "");
                    rertyInit(new UniteLoadCallbackListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int code, String message) {

                        }
                    });
                }
                // Registered for the init event. Each handler unregisters itself after it runs;
                // the error handler does so only when loadListener is non-null.
                EventBus.getInstance().register(new MessageListenerDelegate() {
                    @Override
                    public void initErrorCallBack(ErrorInfo errorInfo) {
                        showLog(logTag, " initErrorCallBack");
                        if (loadListener != null) {
                            errorInfo.slotId = adParams == null ? "" : adParams.placementId;
                            addAllFailed(errorInfo);
                            loadListener.onError(errorInfo);
                            EventBus.getInstance().unregister(this);
                        }
                    }

                    @Override
                    public void initSuccess() {
                        showLog(logTag, "initSuccess");
                        baseLoadAd(loadListener);
                        EventBus.getInstance().unregister(this);
                    }
                }, "init");
            }
        } catch (Exception e) {
            Map<String, String> map = AdEventParams.getExceptionParams(e, "BaseManger_isInit");
            EventTracker.getInstance(AndroidUtils.getContext()).track("monitor_md", map);
            e.printStackTrace();
        }
        return isError;
    }

    /**
     * Takes one from a bidding counter unless it is already 0 or less, as one step, and says
     * whether it did.
     */
    protected static boolean decrementIfPositive(AtomicInteger counter) {
        while (true) {
            int current = counter.get();
            if (current <= 0) {
                return false;
            }
            if (counter.compareAndSet(current, current - 1)) {
                return true;
            }
        }
    }

    /**
     * 是否停止递归继续加载
     * */
    protected boolean isOutOfRange(int loadingIndex) {
        //是否超出队列 或 配置为空 结束递归
        return !(loadingIndex < this.loadConfig.waterfallSources.size() && loadConfig != null && loadConfig.waterfallSources != null);
    }

    /**
     * Returns the same UbixAdInfo instance on every call.
     */
    public UbixAdInfo getAdInfo() {
        setUbixAdInfo(ubixAdInfo);
        return ubixAdInfo;
    }

    /**
     * Subclasses may override this to start loading. The init-success handler in isInit calls it
     * again with the saved listener.
     */
    protected void baseLoadAd(IBaseListener mBaseListener) {
        this.loadListener = mBaseListener;
    }

    /**
     * Needs both a listener and a live activity. init and isInit check only for a null listener
     * before calling back.
     */
    protected boolean isCanCallback(IBaseListener onBaseAdListener) {
        return onBaseAdListener != null && MainThreadUtil.isActivityAlive(mActivity);
    }

    /**
     * Does nothing when no timeout manager is set.
     */
    protected void cancelAllTimer() {
        if (timerController != null) timerController.stop();
    }

    /**
     * Example with concurrentCount 2 and 5 sources: round 0 gives 0 to 2, round 1 gives 2 to 4,
     * and round 2 gives 4 to 5 after the cap. Round 3 caps start to 5, making the range empty.
     */
    protected void getStartAndEnd() {
        start = loadConfig.concurrentCount * concurrentLoad;//根据并发的轮数设置并发加载的开始索引
        if (start > loadConfig.waterfallSources.size()) start = loadConfig.waterfallSources.size();
        end = start + loadConfig.concurrentCount;//结束的索引
        if (end > loadConfig.waterfallSources.size())
            end = loadConfig.waterfallSources.size();
    }

    /**
     * With concurrentCount 2 and 5 sources, two failures in round 0 give loadFailedTimes 2, which
     * is not 5, so the round advances. The last batch holds one source, so its batch count never
     * reaches 2 and this returns false. isAllFailed takes over once loadFailedTimes reaches 5.
     */
    protected boolean isShouldLoadWaterfull() {
        boolean islo = loadConfig != null && (this.concurrentFailedTimes == loadConfig.concurrentCount && loadFailedTimes != loadConfig.waterfallSources.size());
        //并发加载失败次数(concurrentFailedTimes) == 最大并发数(concurrentCount) && 加载失败次数(loadFailedTimes) != 总平台个数(waterfallSources.size())
        if (islo) {
            this.concurrentLoad++;
            this.concurrentFailedTimes = 0;
        }
        return islo;
    }

    protected void addMonitorRedirectSuccEvent(SdkConfig sdkConfig, long bidPrice) {
        try {
            // The default parameters are copied into a new HashMap so that entries can be removed
            // and added.
            Map<String, String> map = new HashMap<>(AdEventParams.getDefaultStatusParams(AndroidUtils.getContext(), requestId, loadConfig == null ? null : loadConfig.getStrategy(), sdkConfig, 200, startTime));
            String key = "";
            String value;
            // Uses the config's bid price when it is positive; otherwise it uses the bidPrice
            // argument.
            if (sdkConfig.getBidPrice() <= 0) {
                map.remove("");
                value = bidPrice + "";
                key = "";
            } else {
                map.remove("");
                value = sdkConfig.getBidPrice() + "";
            }
            map.put(key, value);
            map.put("status_type", "monitor_redirect_succ");
            EventTracker.getInstance(mActivity).track("monitor_md", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void addMonitorRedirectForBiddingSuccEvent(SdkConfig sdkConfig, boolean isBidding) {
        try {
            Response.Strategy strategy = loadConfig == null ? null : loadConfig.getStrategy();
            Map<String, String> map = new HashMap<>(AdEventParams.getDefaultStatusParams(AndroidUtils.getContext(), requestId, strategy, sdkConfig, 200, startTime));
            String key = "";
            String value;
            // Unlike addMonitorRedirectSuccEvent, the value is always the config's bid price,
            // whichever branch runs.
            if (isBidding) {
                map.remove("");
                value = sdkConfig.getBidPrice() + "";
                key = "";
            } else {
                map.remove("");
                value = sdkConfig.getBidPrice() + "";
            }
            map.put(key, value);
            map.put("status_type", "monitor_redirect_succ");
            EventTracker.getInstance(mActivity).track("monitor_md", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * redirect失败上报
     *
     * @param errorInfo
     */
    protected void addRedirectFailEvent(ErrorInfo errorInfo) {
        try {
            if (loadConfig == null || errorInfo.sdkConfig == null) return;
            if (timerController != null && !timerController.isPendingEmpty()) {
                timerController.removeConfig(errorInfo.sdkConfig);
            } else if (timerTaskConfigList != null && timerTaskConfigList.size() > 0) {
                //直接移除
                timerTaskConfigList.remove(errorInfo.sdkConfig);
            }
            Response.Strategy strategy = loadConfig.getStrategy();
            Map<String, String> map = AdEventParams.getStatusMsgParams(mActivity, requestId, strategy, errorInfo.sdkConfig, errorInfo.code, errorInfo.errorMsg, startTime);
            if (errorInfo.sdkConfig.getBidPrice() > 0L) {
                map.put("", errorInfo.sdkConfig.getBidPrice() + "");
            } else {
                map.remove("");
            }
            EventTracker.getInstance(mActivity).track("status_md_redirect_fail", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * redirect成功上报
     *
     * @param sdkConfig
     */
    protected void addRedirectSuccEvent(SdkConfig sdkConfig) {
        try {
            if (timerController != null)
                timerController.removeConfig(sdkConfig);
            Map<String, String> map = AdEventParams.getDefaultStatusParams(mActivity, requestId, loadConfig.getStrategy(), sdkConfig, 200, startTime);
            map.put("", sdkConfig.getBidPrice() + "");
            EventTracker.getInstance(mActivity).track("status_md_redirect_succ", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * redirect成功上报
     *
     * @param sdkConfig
     */
    protected void addRedirectSuccEvent(SdkConfig sdkConfig, boolean isBidding) {
        try {
            if (timerController != null)
                timerController.removeConfig(sdkConfig);
            Map<String, String> map = new HashMap<>();
            if (isBidding) {
                map.put("", sdkConfig.getBidPrice() + "");
            }
            map.putAll(AdEventParams.getDefaultStatusParams(mActivity, requestId, loadConfig.getStrategy(), sdkConfig, 200, startTime));

            EventTracker.getInstance(mActivity).track("status_md_redirect_succ", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 竞价redirect成功上报
     *
     * @param sdkConfig
     */
    protected void addRedirectBiddingSuccEvent(SdkConfig sdkConfig) {
        try {
            if (timerController != null)
                timerController.removeConfig(sdkConfig);
            Map<String, String> map = new HashMap<>();
            map.putAll(AdEventParams.getDefaultStatusParams(mActivity, requestId, loadConfig.getStrategy(), sdkConfig, 200, startTime));
            map.put("", sdkConfig.getBidPrice() + "");
            map.remove("");
            EventTracker.getInstance(mActivity).track("status_md_redirect_succ", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * redirect观察到展示成功
     */
    protected void addRedirectShowSuccEvent(SdkConfig sdkConfig, boolean isBidding) {
        if (isBidding && successMap != null) {
            successBiddingPrice = sdkConfig.getBidPrice() + "";
            successMap.put("", sdkConfig.getBidPrice() + "");
        } else successMap.put("", sdkConfig.getBidPrice() + "");
        addRedirectShowSuccEvent(sdkConfig);
    }

    /**
     * redirect成功上报
     *
     * @param
     */
    protected void addRedirectSuccEvent(String thirdAdvertiserId) {
        try {
            String customAdvertiserId = "";
            showLog(logTag, customAdvertiserId + "");
            SdkConfig customConfig = null;
            for (int i = 0; i < loadConfig.waterfallSources.size(); i++) {
                if (thirdAdvertiserId.equals(loadConfig.waterfallSources.get(i).getPlatformId().toString())) {
                    if (customAdvertiserId.equals(loadConfig.waterfallSources.get(i).getPlatformId().name())) {
                        if (!TextUtils.isEmpty(customAdvertiserId) && !loadConfig.waterfallSources.get(i).getSlotId().equals(customAdvertiserId))
                            continue;
                        customConfig = loadConfig.waterfallSources.get(i);
                        break;
                    }
                }
            }

            for (int i = 0; i < loadConfig.biddingSources.size(); i++) {//竞价
                if (customAdvertiserId.equals(loadConfig.biddingSources.get(i).getPlatformId().toString())) {
                    if (TextUtils.isEmpty(customAdvertiserId) || loadConfig.biddingSources.get(i).getSlotId().equals(customAdvertiserId)) {
                        customConfig = loadConfig.biddingSources.get(i);
                        break;
                    }
                }
            }
            Map<String, String> map = AdEventParams.getDefaultStatusParams(mActivity, requestId, loadConfig.getStrategy(), customConfig, 200, startTime);

            EventTracker.getInstance(mActivity).track("status_md_redirect_succ", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * redirect观察到展示成功
     *
     * @param
     */
    protected void addRedirectShowSuccEvent(SdkConfig sucessConfig) {
        try {
            if (sucessConfig != null) {
                this.sucessConfig = sucessConfig;
                if (timerController != null)
                    timerController.removeConfig(this.sucessConfig);
                showLog(logTag, "" + this.sucessConfig.getPlatformId().name() + "" + this.sucessConfig.getSlotId());
            } else {
                showLog(logTag, "");
            }
            Map<String, String> map = AdEventParams.getDefaultStatusParams(mActivity, requestId, loadConfig.getStrategy(), this.sucessConfig, 200, startTime);
            successMap.putAll(map);
            EventTracker.getInstance(mActivity).track("status_md_redirect_succ", successMap);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    protected void addAllFailed(ErrorInfo errorInfo) {
        try {
            // When loadConfig is null, an empty Strategy is built so the default parameters can
            // still be produced.
            Response.Strategy strategy = loadConfig == null ? Response.Strategy.newBuilder().build() : loadConfig.getStrategy();
            Map<String, String> map = AdEventParams.getDefaultStatusParams(mActivity, requestId, strategy, null, 0, startTime);
            if (!TextUtils.isEmpty(errorInfo.slotId)) {
                map.put("ad_slot_id", errorInfo.slotId);
            }
            // For AdSoltIdError this replaces any slot id set above with errorInfo.platformName.
            if (errorInfo.code == AdConstant.ErrorCode.AdSoltIdError) {
                map.put("ad_slot_id", errorInfo.platformName);
            }
            map.put("ad_type", adType + "");
            EventTracker.getInstance(mActivity).track("status_md_request_fail", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs once per instance. It creates a 32-character hex request id (a UUID with its 4 hyphens
     * removed) and records adType for later reports. Unlike init, it sets the context every time
     * it runs.
     */
    protected void addLoadMonitor(int adType, String slot_id) {
        if (this.mIsUploadRequestStart) return;
        this.mIsUploadRequestStart = true;
        AndroidUtils.setContext(mActivity);
        this.requestId = UUID.randomUUID().toString().replace("-", "");
        this.adType = adType;
        Map<String, String> map = AdEventParams.getRequestTypeParams("", requestId, adType + "", slot_id);
        map.put("ad_slot_id", slot_id);
        EventTracker.getInstance(AndroidUtils.getContext()).track("status_md_request_start", map);
    }

    /**
     * 曝光上报
     */
    protected void onAdExposureEvent() {
        // Needs a successful config and a strategy; otherwise nothing is reported and isExpore
        // stays unchanged.
        if (sucessConfig == null || loadConfig == null || loadConfig.getStrategy() == null) return;
        showLog(logTag, "曝光事件-平台名称 " + sucessConfig.getPlatformId().name() + "" + sucessConfig.getSlotId() + " 是否曝光过： " + isExpore);
        Map<String, String> map = new HashMap<>();
        map.putAll(AdEventParams.getDefaultParams(mActivity, requestId, loadConfig.getStrategy(), sucessConfig));
        String key = "ads_floor_cpm", value;
        if (PriceParser.parse(biddingPrice) > 0) {
            key = "ads_bid_cpm";
            value = biddingPrice;
        } else {
            value = sucessConfig.getBidPrice() + "";
        }
        map.put(key, value);

        // The first exposure after init is counted as show_md_ad and sets the flag. Later ones go
        // to show_md_ad_repeat.
        if (isExpore) {
            EventTracker.getInstance(mActivity).track("show_md_ad_repeat", map);//重复曝光日志
        } else {
            isExpore = true;
            EventTracker.getInstance(mActivity).track("show_md_ad", map);//单次有效曝光计数
        }
    }

    /**
     * 点击上报
     */
    protected void clickEvent() {
        // Uses the stored biddingPrice as the price candidate.
        showLog("-------clickEvent ");
        clickEvent(biddingPrice);
    }

    /**
     * 点击上报
     */
    protected void clickEvent(String bidPrice) {
        if (sucessConfig == null || loadConfig == null || loadConfig.getStrategy() == null)
            return;
        ULog.eNoClassName("-------clickEvent ", " " + (sucessConfig != null) + "" + isClickAd);

        Map<String, String> map = new HashMap<>();
        map.putAll(AdEventParams.getClickParams(mActivity, requestId, loadConfig.getStrategy(), sucessConfig));
        String key = "ads_floor_cpm", value;
        if (PriceParser.parse(bidPrice) > 0) {
            key = "ads_bid_cpm";
            value = bidPrice;
        } else {
            value = sucessConfig.getBidPrice() + "";
        }
        map.put(key, value);
        if (isClickAd) {
            EventTracker.getInstance(mActivity).track("click_md_ad_repeat", map);//重复点击日志
        } else {
            isClickAd = true;
            EventTracker.getInstance(mActivity).track("click_md_ad_click", map);//首次点击
        }
    }

    /**
     * Marks a config as loading and reports the redirect start. If the strategy is null, nothing
     * is added or reported, and a null loadConfig lands in the catch, which reports the exception
     * as monitor_md.
     */
    protected void timesAdd(SdkConfig sdkConfig) {
        if (sdkConfig == null) return;
        try {
            if (loadConfig.getStrategy() != null) {
                timerTaskConfigList.add(sdkConfig);
                Map<String, String> map = AdEventParams.getDefaultParams(mActivity, requestId, loadConfig.getStrategy(), sdkConfig);
                // The bid price is included only when it is positive.
                if (sdkConfig.getBidPrice() > 0) {
                    map.put("", sdkConfig.getBidPrice() + "");
                } else {
                    map.remove("");
                }
                EventTracker.getInstance(mActivity).track("status_md_redirect_start", map);
            }
        } catch (Exception e) {
            Map<String, String> map = AdEventParams.getExceptionParams(e, "BaseManger_timesAdd");
            EventTracker.getInstance(AndroidUtils.getContext()).track("monitor_md", map);
            e.printStackTrace();
        }
    }

    /**
     * 移除正在加载的广告配置
     *
     * @param sdkConfig
     */
    protected void removeTimertaskTag(SdkConfig sdkConfig) {
        try {
            if (timerController != null && sdkConfig != null) {
                timerController.removeConfig(sdkConfig);
                if (timerTaskConfigList != null) {
                    timerTaskConfigList.remove(sdkConfig);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void rertyInit(UniteLoadCallbackListener callback) {
        UniteAdInitManger.getInstance().retryLanuchSDK(callback);
    }

    /**
     * Always logs at debug level, unlike the two-argument form, which logs only when debugEnabled
     * is set.
     */
    protected void showLog(String message) {
        ULog.dNoClassName("------solnotec", message);
    }

    protected void showLog(String key, String value) {
        if (UniteAdInitManger.debugEnabled) ULog.eNoClassName(key, value);
    }
}
