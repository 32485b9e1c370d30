/*
 * Loads one native ad through the HlNativeAd SDK into a container for the video-play slot, giving
 * the SDK the same size the container is set to. Each SDK callback reports on two channels:
 * API_AD.fxAdUpload with tag "72_kj_qt" and a per-event code, and adStatistics with the matching
 * statistic type. onADLoadView swaps the ad view into the container and starts a timer on
 * adShowVideoChanger only when isLoadFront is true. Ad errors go to showError and video completion
 * calls videoOver; the other video events are only logged.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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

public class KJ72ADUtils extends ADBaseUtils {
    /**
     * Assigned at the start of every LoadKPAd call and read later in onADLoadView, so a newer call
     * redirects a pending ad into the newer container.
     */
    private ViewGroup rootView;

    /**
     * mContext must be an Activity because it is cast for the HlNativeAd constructor. The method
     * returns once loadData is called; results arrive only through the listeners.
     */
    public void LoadKPAd(ViewGroup adContainer, final NewAdSubstituteAll newAdSubstituteAll, Context mContext, ADShowVideoChanger adShowVideoChanger, boolean isFull, boolean errorSet, QaNativeAdBaseView native_ad_container_cbx, ImageView image_cbx, FrameLayout video_container_cbx, final boolean isLoadFront) {
        adContainer.removeAllViews();
        this.rootView= adContainer;
        adContainer.removeAllViews();
        int width;
        int height;
        // Full screen uses the whole screen; otherwise 16:9, e.g. width 1080 gives 1080 * 9 / 16 =
        // 607.
        if (isFull) {
            width = AppConfig2.getScreenWidth();
            height = AppConfig2.getScreenHeight();
        } else {
            width = AppConfig2.getScreenWidth();
            height = AppConfig2.getScreenWidth() * 9 / 16;
        }
        adContainer.getLayoutParams().width = width;
        adContainer.getLayoutParams().height = height;
        // An empty code id falls back to AdIDUtils.KJ72_QT_ID. adId is used for the SDK and for
        // adStatistics, while the fxAdUpload calls send the bean's raw code id, which may be
        // empty.
        final String adId = TextUtils.isEmpty(newAdSubstituteAll.getCode_id())?AdIDUtils.KJ72_QT_ID:newAdSubstituteAll.getCode_id();
        API_AD.ins().fxAdUpload("72_kj_qt", 3, newAdSubstituteAll.getCode_id(),null);
        adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ADType.QEKJ, adId, isLoadFront);
        /*
                创建超聚合广告
         */
        HlNativeAd hlNativeAd = new HlNativeAd((Activity) mContext, adId,  //广告Id
                width, height, 1, new HlNativeAdListener() {
            @Override
            public void onADError(String message , int i) {//广告出错
                // An error reports code 5 and ad_request_faild, then passes the SDK message on to
                // showError.
                AppLogger.e("72AD---onADError"+message);
                API_AD.ins().fxAdUpload("72_kj_qt", 5, newAdSubstituteAll.getCode_id(),null);
                adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.QEKJ, adId,isLoadFront);
                adShowVideoChanger.showError(message);
            }

            @Override
            public void onADShow(View view) {//广告页面展示
                AppLogger.e("72AD---onADShow");
                // A show reports code 1 with ad_visiable_success; a click below reports code 2
                // with ad_click.
                API_AD.ins().fxAdUpload("72_kj_qt", 1, newAdSubstituteAll.getCode_id(),null);
                adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ADType.QEKJ, adId,isLoadFront);
            }

            @Override
            public void onADClick(View view) {//广告页面点击
                AppLogger.e("72AD---onADClick");
                API_AD.ins().fxAdUpload("72_kj_qt", 2, newAdSubstituteAll.getCode_id(),null);
                adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ADType.QEKJ, adId,isLoadFront);
            }

            @Override
            public void onADClose(View view) {//广告页面关闭
                AppLogger.e("72AD---onADClose");
            }

            @Override
            public void onADLoadView(View view, int type) {//广告类型回调
                // A loaded view reports code 4 with ad_request_success before the view is placed.
                API_AD.ins().fxAdUpload("72_kj_qt", 4, newAdSubstituteAll.getCode_id(),null);
                adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_request_success, ADBaseUtils.ADType.QEKJ, adId,isLoadFront);
                // Replaces anything in the container with the SDK's view and makes the container
                // visible.
                rootView.removeAllViews();
                rootView.addView(view);
                rootView.setVisibility(View.VISIBLE);
                // A nonzero type calls showTimer(1, 5) and type 0 calls showTimer(0, 30); when
                // isLoadFront is false no timer is started for either type.
                if (type != 0) {
                    if (isLoadFront) {
                        adShowVideoChanger.showTimer(1, 5);
                    }
                } else {
                    if (isLoadFront)
                        adShowVideoChanger.showTimer(0, 30);
                }
                AppLogger.e("72AD---onADLoadView="+type);
            }


        });

        // Of the video callbacks, only completion does more than log: it hands control back
        // through videoOver.
        hlNativeAd.setVideoListener(new HlNativeVideoListener() {
            @Override
            public void onVideoReady(long l) {//广告视频准备就绪
            }

            @Override
            public void onVideoError(int i, String s) {//广告视频错误
                AppLogger.e("72AD---onVideoError"+i+"_"+s);
            }

            @Override
            public void onVideoStart() {//广告视频开始
                AppLogger.e("72AD---onVideoStart");
            }

            @Override
            public void onVideoPause() {//广告视频暂停
                AppLogger.e("72AD---onVideoPause");
            }

            @Override
            public void onVideoComplete() {//广告视频播放完成
                AppLogger.e("72AD---onVideoComplete");
                adShowVideoChanger.videoOver();
            }

            @Override
            public void onVideoPageOpen() {//广告视频详情页打开
                AppLogger.e("72AD---onVideoReady");
            }

            @Override
            public void onVideoPageClose() {//广告视频详情页关闭
                AppLogger.e("72AD---onVideoPageClose");
            }
        });

        // Both listeners are attached before the load starts.
        hlNativeAd.loadData();
    }

    public void destroy() {
    }
}
