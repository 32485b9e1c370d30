/*
 * Loads one native ad through the HlNativeAd SDK into a container for the video-play slot, giving
 * the SDK the same size the container is set to. Each SDK callback reports on two channels:
 * API_AD.fxAdUpload with tag "HILIANG" and a per-event code, and adStatistics with ADType.HI.
 * onADLoadView swaps the ad view into the container and starts a timer only when isLoadFront is
 * true. Ad errors go to showError and video completion calls videoOver; the other video events are
 * only logged.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hling.sdk.HlNativeAd;
import com.hling.sdk.listener.HlNativeAdListener;
import com.hling.sdk.listener.HlNativeVideoListener;
import com.nextjoy.library.log.AppLogger;
import com.qamob.api.core.nativead.QaNativeAdBaseView;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ADShowVideoChanger;
import com.video.lizhi.utils.AdIDUtils;

public class KJHiLiangADUtils extends ADBaseUtils {
    /**
     * Assigned at the start of each LoadKPAd call and read in onADLoadView, so the latest call
     * decides where a pending ad view lands.
     */
    private ViewGroup rootView;

    /**
     * mContext must be an Activity, because the HlNativeAd constructor receives it through a cast.
     * Results arrive only through the listeners after loadData.
     */
    public void LoadKPAd(final ViewGroup adContainer, final NewAdSubstituteAll newAdSubstituteAll, final Context mContext, final ADShowVideoChanger adShowVideoChanger, boolean isFull, boolean errorSet, QaNativeAdBaseView native_ad_container_cbx, ImageView image_cbx, FrameLayout video_container_cbx, final boolean isLoadFront) {
        adContainer.removeAllViews();
        this.rootView= adContainer;
        adContainer.removeAllViews();
        int width;
        int height;
        // Full screen uses the whole screen; otherwise the height is 9/16 of the width, e.g. 1080
        // * 9 / 16 = 607 with integer truncation.
        if (isFull) {
            width = AppConfig2.getScreenWidth();
            height = AppConfig2.getScreenHeight();
        } else {
            width = AppConfig2.getScreenWidth();
            height = AppConfig2.getScreenWidth() * 9 / 16;
        }
        adContainer.getLayoutParams().width = width;
        adContainer.getLayoutParams().height = height;

        // Debug builds always use AdIDUtils.HI_QT_ID. Other builds use the bean's code id as is,
        // with no fallback when it is empty. fxAdUpload still sends the bean's code id in both
        // cases.
        final String adId = AppConfig2.isDebug?AdIDUtils.HI_QT_ID:newAdSubstituteAll.getCode_id();
        API_AD.ins().fxAdUpload("HILIANG", 3, newAdSubstituteAll.getCode_id(),null);
        adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ADType.HI, adId, isLoadFront);
        /*
                创建超聚合广告
         */
        HlNativeAd hlNativeAd = new HlNativeAd((Activity) mContext, adId,  //广告Id
                width, height, 1, new HlNativeAdListener() {
            @Override
            public void onADError(String message , int i) {//广告出错
                AppLogger.e("hiliang---onADError"+message);
                // An error reports code 5 with ad_request_faild, then passes the SDK message to
                // showError.
                API_AD.ins().fxAdUpload("HILIANG", 5, newAdSubstituteAll.getCode_id(),null);
                adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.HI, adId,isLoadFront);
                adShowVideoChanger.showError(message);
            }

            @Override
            public void onADShow(View view) {//广告页面展示
                AppLogger.e("hiliang---onADShow");
                // A show reports code 1 with ad_visiable_success; a click below reports code 2
                // with ad_click.
                API_AD.ins().fxAdUpload("HILIANG", 1, newAdSubstituteAll.getCode_id(),null);
                adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ADType.HI, adId,isLoadFront);
            }

            @Override
            public void onADClick(View view) {//广告页面点击
                AppLogger.e("hiliang---onADClick");
                API_AD.ins().fxAdUpload("HILIANG", 2, newAdSubstituteAll.getCode_id(),null);
                adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ADType.HI, adId,isLoadFront);
            }

            @Override
            public void onADClose(View view) {//广告页面关闭
                AppLogger.e("hiliang---onADClose");
            }

            @Override
            public void onADLoadView(View view, int type) {//广告类型回调
                // A loaded view reports code 4 with ad_request_success before it is placed in the
                // container.
                API_AD.ins().fxAdUpload("HILIANG", 4, newAdSubstituteAll.getCode_id(),null);
                adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_request_success, ADBaseUtils.ADType.HI, adId,isLoadFront);
                // Clears the container, adds the SDK view and makes the container visible.
                rootView.removeAllViews();
                rootView.addView(view);
                rootView.setVisibility(View.VISIBLE);
                // A nonzero type calls showTimer(0, 10) and type 0 calls showTimer(0, 30); a call
                // with isLoadFront false starts no timer.
                if (type != 0) {
                    if (isLoadFront) {
                        adShowVideoChanger.showTimer(0, 10);
                    }
                } else {
                    if (isLoadFront)
                        adShowVideoChanger.showTimer(0, 30);
                }
                AppLogger.e("hiliang---onADLoadView="+type);
            }


        });

        // Among the video callbacks, only completion affects playback, by calling videoOver; the
        // rest log only.
        hlNativeAd.setVideoListener(new HlNativeVideoListener() {
            @Override
            public void onVideoReady(long l) {//广告视频准备就绪
            }

            @Override
            public void onVideoError(int i, String s) {//广告视频错误
                AppLogger.e("hiliang---onVideoError"+i+"_"+s);
            }

            @Override
            public void onVideoStart() {//广告视频开始
                AppLogger.e("hiliang---onVideoStart");
            }

            @Override
            public void onVideoPause() {//广告视频暂停
                AppLogger.e("hiliang---onVideoPause");
            }

            @Override
            public void onVideoComplete() {//广告视频播放完成
                AppLogger.e("72AD---onVideoComplete");
                adShowVideoChanger.videoOver();
            }

            @Override
            public void onVideoPageOpen() {//广告视频详情页打开
                AppLogger.e("hiliang---onVideoReady");
            }

            @Override
            public void onVideoPageClose() {//广告视频详情页关闭
                AppLogger.e("hiliang---onVideoPageClose");
            }
        });

        // Both listeners are registered before the load begins.
        hlNativeAd.loadData();
    }

    public void destroy() {
    }
}
