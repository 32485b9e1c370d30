/*
 * Loads one native ad through the NativeAd SDK into a container the caller passes in. It shows the
 * ad's first image in an inflated layout and hands the container to the SDK for click and show
 * tracking. LoadKPAd checks that the Activity is still alive and that AdHelper.statusThree is
 * non-zero, sizes the container by orientation, then starts an asynchronous load. The load's
 * success callback builds the views on the UI thread. The NativeAd, container and ad data are kept
 * in fields so close can pause the player, destroy the ad and drop references, and load failures
 * go to ADShowVideoChanger.showError.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lzy.okgo.utils.HttpUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.nextjoy.library.log.AppLogger;
import com.qamob.api.core.nativead.QaNativeAdBaseView;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.video.lizhi.AdHelper;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ADShowVideoChanger;
import com.video.lizhi.utils.BitmapLoader;

public class XiaoMiUtils extends ADBaseUtils {

    /**
     * Paused by close and reset to null there.
     */
    TXVodPlayer mVodPlayer;
    Context mContext;
    ViewGroup rootView;
    /**
     * Last ad data passed to onAdLoadSuccess; may be null when the SDK delivers none.
     */
    NativeAdData nativeAdData;

    public void LoadKPAd(final ViewGroup rootView, final NewAdSubstituteAll newAdSubstituteAll, final Context mContext,
                         final ADShowVideoChanger adShowVideoChanger, boolean isNativeExpres, boolean vertical, final QaNativeAdBaseView qtNativeAD, ImageView topRightView,FrameLayout topRightSplabView,boolean isLoadFront) {
        this.mContext = mContext;
        this.rootView = rootView;

        // Casts the context, so mContext must be an Activity; a finishing Activity gets no load
        // and no error callback.
        if (((Activity) mContext).isFinishing()) return;

        // When statusThree is zero the caller is told to move on with an empty error, and no
        // request statistic is recorded.
        if (AdHelper.statusThree == 0) {
            adShowVideoChanger.showError("");
            return;
        }

        // No fallback id here; the entry's code id is passed to the SDK as is.
        final String code_id = newAdSubstituteAll.getCode_id();
        // isLoadFront is not forwarded; every event from this loader is recorded with false.
        adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ADType.XIAOMI, code_id,false);

        // Non-portrait fills the screen; portrait uses full width at 11:16, e.g. 1080 px wide
        // gives 1080 * 11 / 16 = 742 px high.
        int orientation = mContext.getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            rootView.getLayoutParams().width = AppConfig2.getScreenWidth();
            rootView.getLayoutParams().height = AppConfig2.getScreenHeight();
        } else {
            rootView.getLayoutParams().height = AppConfig2.getScreenWidth() * 11 / 16;
            rootView.getLayoutParams().width = AppConfig2.getScreenWidth();
        }

        try {
            // Stored in the field so close can destroy it; the try covers only exceptions thrown
            // while creating and starting the load, not ones inside the callbacks.
            mNativeAd = new NativeAd();

            mNativeAd.load(code_id, new NativeAd.NativeAdLoadListener() {


                @Override
                public void onAdLoadSuccess(final NativeAdData nativeAdData) {
                    XiaoMiUtils.this.nativeAdData = nativeAdData;
                    if (nativeAdData == null) {
                        AppLogger.d("小米广告 原生加载成功");
                        adShowVideoChanger.showError("");
                    } else {
                        adStatistics(mContext, "adVideoPlayV", ADBaseUtils.ADStatisticsType.ad_request_success, ADBaseUtils.ADType.XIAOMI, code_id,false);
                        // Views are touched only on the UI thread; this posts the rendering work
                        // there.
                        HttpUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                View ad_layout = LayoutInflater.from(mContext)
                                        .inflate(R.layout.xiaomi_layout_az, null);
                                ImageView iv_fm = (ImageView) ad_layout.findViewById(R.id.iv_fm);
                                TXCloudVideoView videoView = (TXCloudVideoView) ad_layout.findViewById(R.id.rl_root);
                                // Clears earlier views first so only this ad's layout sits in the
                                // container.
                                rootView.removeAllViews();
                                rootView.addView(ad_layout);
                                rootView.setVisibility(View.VISIBLE);
                                new StringBuilder().append("广告标题:").append(nativeAdData.getTitle())
                                        .append("\n").append("广告描述:").append(nativeAdData.getDesc()).append("\n")
                                        .append("广告主图:").append(nativeAdData.getImageList()).append("\n")
                                        .append("广告标识:").append(nativeAdData.getAdMark()).append("\n")
                                        .append("操作按钮文案:").append(nativeAdData.getButtonText())
                                        .append("\n").append("广告图标:").append(nativeAdData.getIconUrl())
                                        .append("\n").append("视频地址:").append(nativeAdData.getVideoUrl())
                                        .append("\n").append("广告类别:").append(nativeAdData.getAdStyle())
                                        .append("广告类型:").append(nativeAdData.getAdType());

                                // The image loads only when the list is non-empty and its first
                                // URL is non-empty; otherwise iv_fm stays as inflated.
                                if (!nativeAdData.getImageList().isEmpty() && !TextUtils.isEmpty(nativeAdData.getImageList().get(0))) {
                                    BitmapLoader.ins().loadImage(mContext, nativeAdData.getImageList().get(0), iv_fm);
                                }

                                adShowVideoChanger.showTimer(1, 5);
                                // The null check covers close having run before this posted block;
                                // registering rootView makes the whole container the tracked ad
                                // view.
                                if (mNativeAd != null) mNativeAd.registerAdView(rootView, new NativeAd.NativeAdInteractionListener() {
                                    /**
                                     * 广告被点击
                                     */
                                    public void onAdClick() {
                                        AppLogger.d("小米广告 原生点击");
                                    }
                                    /**
                                     * 广告展示
                                     */
                                    public void onAdShow() {
                                        AppLogger.d("小米广告 原生展示");
                                    }
                                });
                            }
                        });
                    }
                }
                /**
                 * 广告加载失败
                 *
                 * @param errorCode 错误码
                 * @param errorMsg  错误信息
                 */
                public void onAdLoadFailed(int errorCode, String errorMsg) {
                    adShowVideoChanger.showError(errorMsg);
                    AppLogger.d("小米广告 原生加载失败"+errorCode+errorMsg);
                }


            });
        } catch (Exception e) {
            adShowVideoChanger.showError(e.getMessage());
        }

    }



    @Override
    public void close() {
        super.close();
        if (rootView != null) {
            rootView.setClickable(false);
        }

        if (mVodPlayer != null)
            mVodPlayer.pause();

        if(mNativeAd!=null) mNativeAd.destroy();

        mVodPlayer = null;
        mNativeAd=null;
    }


    /**
     * Created per load in LoadKPAd and set to null by close; the posted UI block checks it before
     * registering the view.
     */
    NativeAd mNativeAd;
}
