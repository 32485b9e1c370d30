/*
 * loadBanner stores the container, params and caller listener, runs the init and bidding checks,
 * then starts a TimeoutManager whose total timeout reports back through the same inner listener
 * before loading the first batch. loadAd(ViewGroup) takes the batch bounds from getStartAndEnd,
 * and the range loader stamps each config with its index and starts a Baidu or Jingmei adapter by
 * reflection, or reports an error at once. Every adapter and the timer report to listeners built
 * by getAdEventListener, which share this manager's counters, error list and success flag. A
 * failure either ends the whole load or starts the next batch.
 */
package com.solnotec.adadapter.template.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.ubix.util.ULog;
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

/**
 * Loads banner ads from loadConfig.waterfallSources in concurrent batches and forwards only the first
 * success to the caller.
 */
@Keep()
public class BannerManger extends BaseAdManager {

  /**
   * Container from the latest loadBanner; onError reuses it to load the next batch, and baseLoadAd
   * passes it back into loadBanner.
   */
  private ViewGroup viewGroup;
  /**
   * Started adapters keyed by their index-stamped config; this class only adds entries and never
   * removes them.
   */
  private HashMap<SdkConfig, BannerAdapter> adapterMap= new HashMap<>();
  /**
   * Child count of the container, read in loadBanner before any source starts and handed to each
   * adapter as its size argument.
   */
  private int childNum = 0;
  /**
   * Keeps exposure tracking to once per loadBanner, which resets it to false.
   */
  private boolean hasAdExposure = false;

  public BannerManger(Activity activity) {
    super();
    mActivity = activity;
  }

  /**
   * Each call builds a new listener object, but all of them read and write the manager's fields,
   * so deduplication works across every adapter and the timer rather than per listener.
   */
  private IInnerEventListener getAdEventListener(final ViewGroup viewGroup){
   return new IInnerEventListener(){
      @Override
      public void onAdClicked() {
          if (sucessConfig != null) {
              showLog(logTag, "广告点击 " + sucessConfig.getPlatformId().name());
          }
          // Click tracking runs on every click; unlike exposure, repeats are not filtered here.
          clickEvent();
         if (isCanCallback(adEventListener)){
            adEventListener.onAdClicked();
         }
      }

      @Override
      public void onAdDismiss() {
        if (sucessConfig != null) {
          showLog(logTag, "广告关闭 " + sucessConfig.getPlatformId().name());
        }
        // A close is tracked under the click interaction event with the action value "close".
        EventTracker
            .getInstance(mActivity)
            .track("click_md_ad_interaction", AdEventParams.getBidClickParams(mActivity, requestId, loadConfig.getStrategy(), sucessConfig, "close"));
        if (isCanCallback(adEventListener)){
            adEventListener.onAdDismiss();
        }
      }

      @Override
      public void onAdExposure() {
        // Only the first exposure is tracked and forwarded; later ones from the same or another
        // source are dropped.
        if (hasAdExposure) {
            return;
        }

        hasAdExposure = true;

        if (sucessConfig != null) {
          showLog(logTag, "广告曝光 " + sucessConfig.getPlatformId());
        }
        EventTracker
            .getInstance(mActivity)
            .track("show_md_ad", AdEventParams.getDefaultParams(mActivity, requestId, loadConfig.getStrategy(), sucessConfig));

          if (isCanCallback(adEventListener)){
            adEventListener.onAdExposure();
          }
      }

      @Override
      public void onAdLoadSuccess(SdkConfig config) {
          // The monitor event is recorded before the error check, so a late success from a source
          // already counted as failed, for example after a timeout, is still logged but not
          // forwarded.
          addMonitorRedirectSuccEvent(config,config.getBidPrice());
          if (errorSdkConfigList.contains(config)) {
              return;
          }

          showLog("------加载成功","----name "+config.getPlatformId().name()+" "+config.getSlotId());
          // The shared flag lets only the first success through and is cleared at once; every
          // later success, or any success while the flag is null, is recorded only as a redirect
          // success.
          if (isCanCallBackSuccess != null && isCanCallBackSuccess.get()){
              addRedirectShowSuccEvent(config);
              isCanCallBackSuccess.set(false);
              EventTracker
                      .getInstance(mActivity)
                      .track("status_md_request_succ", AdEventParams.getDefaultStatusParams(mActivity, requestId, loadConfig.getStrategy(),sucessConfig,0,startTime));
              if (isCanCallback(adEventListener)){
                  adEventListener.onAdLoadSuccess(config.getPlatformId().name());
                  // Timers are cancelled only when the caller can still receive callbacks;
                  // otherwise they keep running.
                  cancelAllTimer();
              }
          }else {
              addRedirectSuccEvent(config);
          }

      }

      @Override
      public void onError(final ErrorInfo errorInfo) {
          if (errorInfo!=null && errorInfo.sdkConfig!=null){
              showLog("------加载失败","----name "+errorInfo.sdkConfig.getPlatformId().name()+" "+errorInfo.sdkConfig.getSlotId());
          }
        // A config that fails twice, such as a per-source timeout followed by the SDK's own error,
        // is counted once; the first failure also drops it from the timeout manager.
        if (errorSdkConfigList != null) {
            if (errorSdkConfigList.contains(errorInfo.sdkConfig)) {
                return;
            }
            errorSdkConfigList.add(errorInfo.sdkConfig);
            if (timerController != null) {
                timerController.removeConfig(errorInfo.sdkConfig);
            }
        }
        loadFailedTimes++;
        concurrentFailedTimes++;

          // Unsupported SDKs and render-method mismatches never start a request, so they are not
          // reported as redirect failures.
          if (errorInfo.code != AdConstant.ErrorCode.renderError
                  && errorInfo.code != AdConstant.ErrorCode.sdkNotSupport) {
              addRedirectFailEvent(errorInfo);
          }

        // Because && binds tighter than ||, this is (config loaded and every source failed) or
        // (total timeout before any success). With 5 sources, the fifth distinct failure ends the
        // load; a total timeout after a success leaves the flag false and falls to the else
        // branch.
        if (loadConfig != null && loadConfig.waterfallSources.size() == loadFailedTimes
                || (AdConstant.ErrorCode.totalTimeout == errorInfo.code && isCanCallBackSuccess.get() )) {

            if (isCanCallback(adEventListener)){
                // The caller's error callback is posted to the main thread, while success and
                // click callbacks are invoked on whatever thread the source reports from.
                MainThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        adEventListener.onError(errorInfo);
                    }
                });
            }
            cancelAllTimer();

            addAllFailed(errorInfo);
        } else {
          showLog("------Banner失败回调", loadFailedTimes + " " + errorInfo.toString());
          // Otherwise the next batch starts only when isShouldLoadWaterfull allows it; reloading
          // recomputes start and end from the base state.
          if (isShouldLoadWaterfull()) {
            loadAd(viewGroup);
          }
        }
      }
    };
  }

  /**
   * Walks [start, end) and stops early at isOutOfRange. Each source copy gets keywords3 set to its
   * index, e.g. index 2 gives "2"; since the config messages compare by value, the stamp keeps two
   * entries with the same slot distinct in errorSdkConfigList and adapterMap.
   */
  private void loadAd(int start, int end, ViewGroup viewGroup) {
    String placementId = adParams.placementId;
    try {
      for (int i = start; i < end; i++) {
          if (isOutOfRange(i)){
              break;
          }
        SdkConfig sdkConfig = loadConfig.waterfallSources.get(i).toBuilder().setKeywords3(i + "").build();
        showLog(logTag, "加载平台名称 " + sdkConfig.getPlatformId().name() + " 价格 " + sdkConfig.getBidPrice() + " 并发数： " + loadConfig.concurrentCount);
          // A source is started only when its render method equals renderTemp and checkSDK accepts
          // its platform; any other combination reports an error at once, which can cascade into
          // loading the next batch.
          boolean success = sdkConfig.getRenderMethod() == renderTemp;
        // The shared params carry each source's slot id while its adapter starts; the caller's
        // placement id is restored after the loop.
        adParams.placementId = sdkConfig.getSlotId();
        if (success) {

            if (checkSDK(sdkConfig.getPlatformId())) {
                if(SdkConfig.Platform.JINGMEI.equals(sdkConfig.getPlatformId())){
                    loadJDBanner(viewGroup, sdkConfig, adParams, getAdEventListener(viewGroup));
                }else if(SdkConfig.Platform.BAIDU.equals(sdkConfig.getPlatformId())){
                    loadBDBanner(viewGroup, sdkConfig, adParams, getAdEventListener(viewGroup));
                }else {
                    // Supported by checkSDK but neither Jingmei nor Baidu, so no adapter exists
                    // for it here.
                    getAdEventListener(viewGroup).onError(new ErrorInfo(AdConstant.ErrorCode.sdkNotSupport,"当前版本不支持", sdkConfig,""));
                }
            }else{
                getAdEventListener(viewGroup).onError(new ErrorInfo(AdConstant.ErrorCode.sdkNotSupport,"当前版本不支持", sdkConfig,""));
            }
        } else {
            if (!checkSDK(sdkConfig.getPlatformId())) {
                getAdEventListener(viewGroup).onError(new ErrorInfo(AdConstant.ErrorCode.sdkNotSupport,"当前版本不支持", sdkConfig,""));
            }else{
             getAdEventListener(viewGroup).onError(new ErrorInfo(AdConstant.ErrorCode.renderError, "请检查渲染方式是否匹配",sdkConfig,""));
            }
        }

      }
    } catch (Exception e) {
    }
    // Runs even after an exception, since the catch above swallows it, so the caller's placement
    // id is always put back.
    adParams.placementId = placementId;
  }

  private void loadAd(ViewGroup viewGroup) {
    // Sets the inherited start and end fields that bound this batch.
    getStartAndEnd();
    String[] slotIds = new String[loadConfig.concurrentCount];
    ULog.eNoClassName("------Banner loadAd",start+"  end: "+end);
    for (int i = start, j = 0; i < end; i++, j++) {
      slotIds[j] = loadConfig.waterfallSources.get(i).getSlotId();
    }
    loadAd(start, end, viewGroup);
  }

  /**
   * Instantiates the Baidu adapter by class name, so a missing class or failed cast ends up as an
   * sdkNotSupport error on the given listener; the adapter is stored only if loadAd3 returns
   * without throwing, while timesAdd has already counted the attempt.
   */
  private void loadBDBanner(ViewGroup viewGroup, SdkConfig sdkConfig, UniteAdParams adParams, IInnerEventListener adEventListener){
    try{
      BannerAdapter bannerAdapter = (BannerAdapter) Class.forName("com.solnotec.baidu.BaiduBannerAdapter").newInstance();
      timesAdd(sdkConfig);
      bannerAdapter.loadAd3(mActivity,childNum, sdkConfig,adParams, viewGroup,  adEventListener);
      adapterMap.put(sdkConfig,bannerAdapter);
    } catch (Exception e) {
     e.printStackTrace();
     adEventListener.onError(new ErrorInfo(AdConstant.ErrorCode.sdkNotSupport,"当前版本不支持", sdkConfig,""));
    }
  }

  /**
   * Same flow as loadBDBanner, for the Jingmei adapter class.
   */
  private void loadJDBanner(ViewGroup viewGroup, SdkConfig sdkConfig, UniteAdParams adParams, IInnerEventListener adEventListener){
    try{
      BannerAdapter bannerAdapter = (BannerAdapter) Class.forName("com.solnotec.adapter.source.JdBannerAdapter2").newInstance();
      timesAdd(sdkConfig);
      bannerAdapter.loadAd3(mActivity,childNum, sdkConfig,adParams, viewGroup,  adEventListener);
      adapterMap.put(sdkConfig,bannerAdapter);
    } catch (Exception e) {
      e.printStackTrace();
      adEventListener.onError(new ErrorInfo(AdConstant.ErrorCode.sdkNotSupport,"当前版本不支持", sdkConfig,""));
    }

  }

  /**
   * Reruns loadBanner with the fields stored by the previous call, after the base class has
   * handled the listener.
   */
  @Override
  protected void baseLoadAd(IBaseListener iBaseListener) {
    super.baseLoadAd(iBaseListener);
    loadBanner(adParams,viewGroup,adEventListener);
  }

  public void loadBanner(UniteAdParams params, ViewGroup viewGroup, final IAdEventListener listener){
      this.viewGroup = viewGroup;
      this.adParams = params;
      this.adEventListener = listener;
      loadListener = listener;
      hasAdExposure = false;
      String placementId = "UNKNOWN";
      if (params != null && !TextUtils.isEmpty(params.placementId)){
          placementId = params.placementId;
      }
      // Recorded before any early return, so loads that stop at the checks below are still
      // monitored; the id falls back to "UNKNOWN" when params is null or its placement id is
      // empty.
      addLoadMonitor(4, placementId);
      if (isClose(listener)){
          return;
      }
      logTag = "-------横幅Banner ";

      if (SdkInitializer.status == 1 && !isInit()){
          return;
      }

      // init is given the params' placement id directly, so params must be non-null from here on.
      if (!init(4, params.placementId)){
          return;
      }

      childNum = viewGroup.getChildCount();
      if (noAdWithoutBidding(listener)){
          return;
      }

      // The timer receives an inner listener, so a total timeout reaches onError with the
      // totalTimeout code and is handled by the ending branch there.
      timerController = new TimeoutManager(getAdEventListener(viewGroup));
      timerController.startTotalTimer(loadConfig.totalTimeout);

      loadAd(viewGroup);
  }

  /**
   * Clears only the activity reference; timers and the adapters held in adapterMap are left as
   * they are.
   */
  public void onDestroy() {
    mActivity = null;
  }

}
