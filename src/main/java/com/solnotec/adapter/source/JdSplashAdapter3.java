/*
 * Requests a splash ad through the Jad SDK and passes its callbacks on to the listener inherited
 * from SplashAdapter. start2 must run first. It calls the base start2, works out the requested
 * size from the config's extra JSON and the params, builds JadPlacementParams, creates the
 * JadSplash with an anonymous JadListener and starts the load. When rendering succeeds, the ad
 * view is either added to the container at once or kept in splashView until onShow adds it. The
 * exposure, click and dismiss callbacks share the clicked and exposed flags, so only one dismiss
 * reaches the listener.
 */
package com.solnotec.adapter.source;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.splash.JadSplash;
import com.jd.ad.sdk.work.JadPlacementParams;
import com.ubix.util.ULog;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.splash.SplashAdapter;
import com.solnotec.adadapter.template.splash.SplashEventListener2;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.bean.ExtraBean;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.AdsJsonParser;
import com.solnotec.util.ScreenUtil;

public class JdSplashAdapter3 extends SplashAdapter {

    /**
     * Assigned in start2, so every other use of it depends on start2 having run.
     */
    private JadSplash jadSplash;
    /**
     * Holds the rendered view only when onAdRenderSuccess could not add it to the container at
     * once; onShow adds it later.
     */
    private View splashView;
    /**
     * clicked and exposed gate the dismiss callback. onAdDismissed is forwarded only after an
     * exposure, and only if no dismiss has been sent yet; clicked is set when one is.
     */
    private boolean clicked = false;
    private boolean exposed = false ;

    @Override
    public void loadAd2() {

        jadSplash.destroy();
    }


    @Override
    public void start2(Activity activity,
                          SdkConfig adConfig,
                          int slot,
                          UniteAdParams params,
                          ViewGroup container,
                          SplashEventListener2 listener2) {
        super.start2(activity, adConfig, slot, params, container, listener2);
        // The suffix is appended to the inherited tag, so each further call to start2 on the same
        // instance appends it again.
        logTag = logTag + "_京东    ";
        startTime= System.currentTimeMillis();
        String placementId =params.placementId;
        ExtraBean extraBean = AdsJsonParser.parseExtra(adConfig.getExt());

        // With initType 1 the SDK is initialised again with the config's app id before the request
        // is built.
        if(extraBean.initType==1) {
            new JdSdkInitializer().reInit(adConfig.getAppId());
        }
        // The configured size is in pixels and is converted to dp; element 0 is read as height and
        // element 1 as width.
        int height = ScreenUtil.px2dp(extraBean.jdSplashSize[0]);
        int width= ScreenUtil.px2dp(extraBean.jdSplashSize[1]);


        // The passed-in params are used only when both configured values are zero or negative; if
        // either is positive, the configured pair is kept.
        if(height<=0&&width<=0) { //没有配置宽高则使用传入参数
            height = params.width;
            width = params.height;
        }
        // Last fallback: the screen width becomes the height and width is 16/9 of it in integer
        // math, e.g. 360 gives 16*360/9 = 640.
        if(height==0){//加了个兜底
            height = ScreenUtil.getScreenWidth(activity);
            width = 16*height /9;
        }



        // The tolerate time is integer seconds, so a parallelTimeout of 3500 ms becomes 3 and
        // anything below 1000 ms becomes 0.
        JadPlacementParams jadPlacementParams = new JadPlacementParams.Builder()
                .setPlacementId(placementId) //传入广告位ID
                .setSize(height,width)   //传入需要请求的广告宽高，单位为dp
                .setTolerateTime(params.parallelTimeout/1000) //设置广告请求超时容忍时间，单位为秒
                .setSkipTime(params.showTime) //设置广告倒计时时间
                .setSplashAdClickAreaType(extraBean.SplashClickType)
                .build();
        ULog.e("------ads_json：","京东请求广告时传递的setSplashAdClickAreaType："+extraBean.SplashClickType);
        jadSplash = new JadSplash(activity, jadPlacementParams,
                new JadListener() {
                    @Override
                    public void onAdDismissed() {
                        //广告关闭的回调方法，点击后已经通知过关闭或未曝光时不再通知
                        logDebug(logTag," onAdDismissed isAdExposure "+ exposed );
                        if (listener != null &&!clicked&&exposed) {
                            clicked = true;
                            listener.onAdDismiss();
                        }
                    }

                    @Override
                    public void onAdExposure() {
                        //广告曝光成功的回调方法
                        logDebug(logTag," onAdExposure");
                        exposed = true;
                        if (listener != null) {
                            listener.onAdExposure();
                        }
                    }

                    @Override
                    public void onAdLoadSuccess() { //获取价格

                        if(jadSplash.getJadExtra()!=null) {
                            int price = jadSplash.getJadExtra().getPrice();
                        }
                        logDebug(logTag," onAdLoadSuccess "+ "广告位id："+placementId);

                    }

                    @Override
                    public void onAdLoadFailed(int code, String message) {
                        //广告加载失败的错误回调方法
                        logDebug(logTag," onAdLoadFailed code："+code +"   msg："+message);
                        if (listener != null) {
                            // Load failures carry adConfig in the ErrorInfo, while render failures
                            // below carry the platform name.
                            listener.onError(new ErrorInfo(code, message, adConfig, "dataError"));
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        logDebug(logTag," onAdClicked");
                        if (listener != null) {
                            listener.onAdClicked();
                            if(container!=null) {
                                // The dismiss is posted 500 ms after the click and sets clicked
                                // first, so only the first of it and onAdDismissed is forwarded.
                                // Without a container, no dismiss follows the click.
                                container.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!clicked) {
                                            clicked = true;
                                            listener.onAdDismiss();
                                        }
                                    }
                                },500);
                            }
                        }
                    }

                    @Override
                    public void onAdRenderFailed(int code, String message) {
                        //广告渲染失败的回调方法
                        logDebug(logTag," onAdRenderFailed code："+code +"   msg："+message);
                        // The render failure is reported to the monitor before the listener hears
                        // of it.
                        reportMonitor(SdkConfig.Platform.JINGMEI.name());
                        if (listener != null) {
                            listener.onError(new ErrorInfo(code, message, SdkConfig.Platform.JINGMEI.name(), "renderError"));
                        }

                    }

                    @Override
                    public void onAdRenderSuccess(View adView) {
                        //广告渲染完成视为加载成功
                        logDebug(logTag,"---onAdRenderSuccess 容器子view 是否相等："+(container.getChildCount()==slot) + "   子view 数量："+ container.getChildCount() );

                        adView.setTag("JD");
                        // The view is added at once only with bidding enabled, a live activity and
                        // a container whose child count equals slot; e.g. slot 0 with an empty
                        // container adds it, and any other case defers it to onShow.
                        if(biddingEnabled&&activity!=null&&!activity.isFinishing()&&container.getChildCount()==slot )
                            container.addView(adView);

                        else{
                            //否则等到show的时候再加入容器
                            splashView = adView;
                        }


                        // adLoaded is set only when a listener exists, and the price reported is
                        // the bid price from the config.
                        if (listener != null) {
                            adLoaded =true;
                            listener.onAdLoadSuccess(adConfig,adConfig.getBidPrice());
                        }




                    }
                });

        jadSplash.loadAd();
    }


    @Override
    public void onShow() {
        super.onShow();

        // Uses the same child-count check as the render path. A view already added at render time
        // left splashView null, so it is not added twice.
        if(activity!=null&&splashView!=null&&!activity.isFinishing()&&container.getChildCount()==slot)
           container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

}
