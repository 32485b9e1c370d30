/*
 * Loads one Huawei HMS native ad into a container and keeps it so it can be destroyed later.
 * LoadKPAd stores the context, container and callback, returns early when the Activity is
 * finishing or AdHelper.statusFour is 0, sizes the container by orientation, inflates a
 * placeholder layout and starts a NativeAdLoader. When an ad arrives, showNativeAd destroys any
 * previous ad, builds a view through createNativeView and swaps it into the container. Failures at
 * each stage go to adShowVideoChanger.showError. close destroys the held ad before the base close
 * runs.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.nextjoy.library.log.AppLogger;
import com.qamob.api.core.nativead.QaNativeAdBaseView;
import com.video.lizhi.AdHelper;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ADShowVideoChanger;

public class HuaWeiUtils extends ADBaseUtils {

    Context mContext;
    String adid;
    MediaView nativeView ;
    ADShowVideoChanger adShowVideoChanger;

    // NativeAd类的引用，用于广告资源的展示和销毁
    private NativeAd globalNativeAd;

    private ViewGroup rootView;

    /**
     * Passed through to every adStatistics call so the statistics tell a front load from the
     * others.
     */
    private boolean isLoadFront;

    /**
     * Picks a NativeViewFactory builder by creative type and tells adShowVideoChanger which timer
     * to show: types 2 and 102 get showTimer(1,5), and types 3, 6, 103, 106, 7 and 107 get
     * showTimer(0,15). Any other type returns null without a timer call, and showNativeAd turns
     * that null into an error. The timer call comes before the factory call, so it has already
     * happened if the factory throws.
     */
    private View createNativeView(NativeAd ad, ViewGroup group) throws Exception {
        View nativeView = null;
        int creativeType = ad.getCreativeType();
        switch (creativeType) {
            case 2:
            case 102:
                adShowVideoChanger.showTimer(1,5);
                nativeView = NativeViewFactory.createImageOnlyAdView(ad, group);
                break;
            case 3:
            case 6:
                adShowVideoChanger.showTimer(0,15);
                nativeView = NativeViewFactory.createMediumAdView(ad, group);
                break;
            case 103:
            case 106:
                adShowVideoChanger.showTimer(0,15);
                nativeView = NativeViewFactory.createAppDownloadButtonAdView(ad, group);
                break;
            case 7:
            case 107:
                adShowVideoChanger.showTimer(0,15);
                nativeView = NativeViewFactory.createSmallImageAdView(ad, group);
                break;
            default:
                break;
        }
        return nativeView;
    }

    private void showNativeAd(NativeAd ad) throws Exception {
        // Destroys the ad currently held before taking the new one, so at most one NativeAd is
        // kept in globalNativeAd.
        if (null != globalNativeAd) {
            globalNativeAd.destroy();
        }
        globalNativeAd = ad;
        View nativeView = createNativeView(ad, rootView);
        if (null != nativeView) {
            // A dislike removes only this ad view; the container itself stays visible.
            globalNativeAd.setDislikeAdListener(new DislikeAdListener() {
                @Override
                public void onAdDisliked() {
                    rootView.removeView(nativeView);
                }
            });
            // Clears the placeholder inflated by LoadKPAd before adding the real ad view.
            rootView.removeAllViews();
            rootView.addView(nativeView);
            rootView.setVisibility(View.VISIBLE);
            // ad_request_success is reported only once the view is actually in the container.
            adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_request_success, ADBaseUtils.ADType.HUAWEI, adid ,isLoadFront);

        } else {
            adShowVideoChanger.showError("广告对象为空");
        }
    }

    /**
     * mContext must be an Activity, because the finishing check casts it and a ClassCastException
     * would follow otherwise. The fields are assigned before the early returns, so they hold the
     * latest arguments even when no load starts.
     */
    public void LoadKPAd(ViewGroup adContainer, NewAdSubstituteAll bean,Context mContext, ADShowVideoChanger adShowVideoChanger, boolean isFull, boolean isError, QaNativeAdBaseView native_ad_container_cbx, ImageView image_cbx, FrameLayout video_container_cbx, boolean isLoadFront) {
        this.mContext = mContext;
        this.rootView = adContainer;
        this.adShowVideoChanger = adShowVideoChanger;
        this.isLoadFront = isLoadFront;
        if (((Activity) mContext).isFinishing())
            return;
        // With statusFour at 0 the slot is skipped: an empty error is reported and no ad_request
        // statistic is sent.
        if (AdHelper.statusFour == 0) {
            adShowVideoChanger.showError("");
            return;
        }
        adid = bean.getCode_id();
        // Portrait uses a height of 11/16 of the screen width, e.g. 1080 * 11 / 16 = 742 (742.5
        // truncated); landscape fills the whole screen.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            adContainer.getLayoutParams().height = AppConfig2.getScreenWidth() * 11 / 16;
            adContainer.getLayoutParams().width = AppConfig2.getScreenWidth();
        } else {
            adContainer.getLayoutParams().width = AppConfig2.getScreenWidth();
            adContainer.getLayoutParams().height = AppConfig2.getScreenHeight();
        }

        adContainer.removeAllViews();
        // Inflated with no parent and added right after; its ad_media MediaView is kept in the
        // nativeView field.
        View adView = LayoutInflater.from(mContext).inflate(R.layout.huawei_layout_az, null);
        nativeView=adView.findViewById(R.id.ad_media);
        adContainer.addView(adView);
        adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ADType.HUAWEI, adid,isLoadFront);

        try {
            /**
             * 创建加载器NativeAdLoader的对象
             */
            NativeAdLoader.Builder builder = new NativeAdLoader.Builder(mContext, adid);
            builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {

                @Override
                public void onNativeAdLoaded(NativeAd ad) {
                    AppLogger.d("华为加载广告onNativeAdLoaded");
                    // Any exception from building or showing the view is turned into an empty
                    // error message, so the callback never throws back into the loader.
                    try {
                        showNativeAd(ad);
                    } catch (Exception e) {
                        e.printStackTrace();
                        adShowVideoChanger.showError("");
                    }
                }
            }).setAdListener(new AdListener() {

                @Override
                public void onAdFailed(int errorCode) {
                    // The SDK error code is put into the message passed to showError.
                    adShowVideoChanger.showError("失败码"+errorCode);
                    AppLogger.d("华为加载广告onAdFailed");
                }
            });

            NativeAdLoader nativeAdLoader = builder.build();

            // Loads with default request parameters.
            AdParam adParam = new AdParam.Builder().build();
            nativeAdLoader.loadAd(adParam);
        } catch (Exception e) {
            // Catches exceptions thrown while the loader is built or the load is started; errors
            // delivered later come through onAdFailed instead.
            adShowVideoChanger.showError(e.getMessage());
        }
    }

    @Override
    public void close() {
        // Nulls the reference after destroying it, so a second close or a later showNativeAd does
        // not destroy the same ad twice.
        if (null != globalNativeAd) {
            globalNativeAd.destroy();
            globalNativeAd = null;
        }
        super.close();
    }
}
