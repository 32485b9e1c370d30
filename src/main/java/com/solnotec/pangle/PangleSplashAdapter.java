/*
 * Loads one splash ad through the ad SDK, keeps its view and parsed price, and places the view
 * into a container. The view is added either by the load callback, when a show was asked for
 * before loading finished, or by onShow, when loading finished first. The exposed flag tells the
 * two sides which case applies. start2 starts the load; the callback sets ttSplashAd, splashView,
 * adLoaded and price, then calls handleLoadResult. The bid methods report a win or a loss to the
 * loaded ad, and interaction callbacks forward clicks, exposure, skip and time-over to the
 * listener.
 */
package com.solnotec.pangle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.splash.SplashAdapter;
import com.solnotec.adadapter.template.splash.SplashEventListener2;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.PriceParser;

public class PangleSplashAdapter extends SplashAdapter {
    /**
     * Null until a load succeeds; both bid methods check it.
     */
    TTSplashAd ttSplashAd;
    /**
     * Set by the load callback and added to the container by onShow when the load finishes first.
     */
    private View splashView;
    private long price;
    private SplashAd splashAd;

    /**
     * Forwards this adapter's own price, not lossPrice, to the base. Any exception thrown by win
     * is caught and ignored.
     */
    @Override
    public void onBidPrice(double lossPrice) {
        super.onBidPrice( price);
        try {
            if (ttSplashAd != null&& price > 0) {

                logDebug(logTag, "-----biddingWin price " +  price);
                ttSplashAd.win((double) price);
            }
        }catch (Exception e){

        }
    }


    @Override
    public void onBidResult(Double lossPrice, String rank, String type) {
        super.onBidResult(lossPrice, rank, type);

        // The logged lossPrice is not passed on; loss receives only null arguments.
        if (ttSplashAd != null&& price > 0) {
            logDebug(logTag, "-----biddingLoss price " +  lossPrice);
            ttSplashAd.loss(null,null,null);
        }
    }

    @Override
    public void loadAd2() {
        if(splashAd != null){
            splashAd.destroy();
            splashAd = null;
        }
    }

    /**
     * Written by onShow and onAdShow and read by the load callback. volatile makes a write from
     * one thread visible to the others.
     */
    private volatile boolean exposed = false;

    @Override
    public void start2(Activity activity, SdkConfig sdkConfig, int widgetCount, UniteAdParams params, ViewGroup container, SplashEventListener2 splashEventListener) {
        super.start2(activity, sdkConfig, widgetCount, params,container, splashEventListener);
        String slotId = params.placementId;
        boolean isBidding = params.isBidding;
        logTag = logTag + "_toutiao  是否bidding "+ isBidding;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                //期望模板渲染的view大小
                .setExpressViewAcceptedSize(params.width, params.height)
                .build();
        logDebug(logTag,"---"+ slotId);

        // A new TTAdNative is created from the activity on each call.
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String msg) {
                logDebug(logTag, "onError code "+ code+ "  msg:"+msg);
                // The monitor report is made only on this error path, not on a timeout or an empty
                // result.
                reportMonitor(SdkConfig.Platform.PANGLE.name());
                if(listener != null){
                    // Every error carries a copy of sdkConfig with slotId set to the placement id,
                    // so the report names the slot.
                    listener.onError(new ErrorInfo(code,msg,sdkConfig.toBuilder().setSlotId(slotId).build(),"dataError"));
                }
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                try {
                    if (ad == null) {
                        if(listener != null){
                            listener.onError(new ErrorInfo(-1,"数据为空",sdkConfig.toBuilder().setSlotId(slotId).build(),"dataError"));
                        }
                        // Returning here also skips listener setup below, which would otherwise
                        // dereference the null ad.
                        return;
                    }
                    ttSplashAd = ad;
                    logDebug(logTag," onSplashAdLoad " );

                    View view = ttSplashAd.getSplashView();
                    // Set before the price is read, so adLoaded stays true even when the price
                    // read throws.
                    adLoaded = true;
                    splashView = view;
                    // exposed means onShow already ran without a view, so the view is added here
                    // instead. It is added only while the child count equals widgetCount. For
                    // example, with widgetCount 1 and one child it is added; with two children it
                    // is not.
                    if(exposed){
                        if(activity != null && !activity.isFinishing()) {
                            if (container.getChildCount() == widgetCount) {
                                container.addView(view);
                            }
                        }
                    }
                    logDebug(logTag,"----------getMediaExtraInfo " + (ttSplashAd.getMediaExtraInfo() == null ));
                    // If the extra info is null or has no "price", the exception is caught and
                    // reported as a load error; price keeps its old value.
                    String ecpm = ttSplashAd.getMediaExtraInfo().get("price").toString();
                    price = PriceParser.parse(ecpm);
                    logDebug(logTag, "----------ecpm " +  ecpm);
                    // Reached only when the price parsed; a failure goes to the catch and reports
                    // an error instead of a result.
                    handleLoadResult( isBidding,sdkConfig, price);
                } catch (Exception e) {
                    logDebug(logTag,"----------Exception "+ e.getMessage());
                    if(listener != null){
                        listener.onError(new ErrorInfo(-1,String.valueOf(e.getMessage()),sdkConfig.toBuilder().setSlotId(slotId).build(),"dataError"));
                    }
                }
                // Attached after the try block, so the ad still gets interaction callbacks when
                // the price read failed.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        logDebug(logTag, " onAdClicked " );
                        if(listener != null){
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        logDebug(logTag, " onAdExposure " );
                        // Also sets exposed, so a later load callback or onShow reads the ad as
                        // already shown.
                        exposed = true;
                        if(listener != null){
                            listener.onAdExposure();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        logDebug(logTag, " onAdSkip " );
                        if(listener != null){
                            // A skip is reported as onAdClosed, while the timer running out at 341
                            // is reported as onAdDismiss.
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        logDebug(logTag, " onAdDismiss " );
                        if(listener != null){
                            listener.onAdDismiss();
                        }
                    }
                });

                // A download listener is attached only when getInteractionType() returns 4.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean started = false;
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!started) {
                                started = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }

            @MainThread
            @Override
            public void onTimeout() {
                logDebug(logTag, " onTimeout " );
                if(listener != null){
                    listener.onError(new ErrorInfo(-1,"加载超时",sdkConfig.toBuilder().setSlotId(slotId).build(),"dataError"));
                }
            }
        },params.parallelTimeout);
    }

    @Override
    public void onShow() {
        super.onShow();
        logDebug(logTag,"------show "+ (splashView != null && activity !=null));
        if(splashView == null){
            exposed = true;
        }
        if(splashView != null){
            if(activity != null && !activity.isFinishing() ) {
                if (container.getChildCount() == slot) {
                    container.addView(splashView);
                }
            }
        }
    }
}
