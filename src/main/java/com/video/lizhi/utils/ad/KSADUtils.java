package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.nextjoy.library.log.AppLogger;
import com.qamob.api.core.nativead.QaNativeAdBaseView;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ADCustomUtils;
import com.video.lizhi.utils.ADShowVideoChanger;
import com.video.lizhi.utils.AdIDUtils;
import com.video.lizhi.utils.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手前贴：加载一条自渲染广告放进播放器广告容器，视频广告播完回调 videoOver，图片广告由宿主倒计时。
 */
public class KSADUtils extends ADBaseUtils {

    public void LoadKPAd(final ViewGroup rootView, NewAdSubstituteAll bean, final Context mContext, final ADShowVideoChanger adShowVideoChanger, boolean isFull, boolean isError,
                         QaNativeAdBaseView native_ad_container_cbx, ImageView image_cbx, FrameLayout video_container_cbx, final boolean isLoadFront) {
        rootView.removeAllViews();
        rootView.getLayoutParams().width = AppConfig2.getScreenWidth();
        rootView.getLayoutParams().height = isFull ? AppConfig2.getScreenHeight() : AppConfig2.getScreenWidth() * 9 / 16;
        final String adid = bean.getCode_id();
        KsAdSDK.init(AppConfig2.getAppContext(), new SdkConfig.Builder()
                .appId(AdIDUtils.KS_INIT)
                .showNotification(true)
                .customController(new ADCustomUtils(mContext).getKScustomController())
                .build());
        adStatistics(mContext, "adVideoPlayV", ADStatisticsType.ad_request, ADType.KS, adid, isLoadFront);
        KsScene scene;
        try {
            scene = new KsScene.Builder(Long.parseLong(adid)).adNum(1).build();
        } catch (NumberFormatException e) {
            adStatistics(mContext, "adVideoPlayV", ADStatisticsType.ad_request_faild, ADType.KS, adid, "代码位错误", isLoadFront);
            adShowVideoChanger.showError("代码位错误");
            return;
        }
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                AppLogger.d("快手前贴失败" + code + msg);
                adStatistics(mContext, "adVideoPlayV", ADStatisticsType.ad_request_faild, ADType.KS, adid, code + "_" + msg, isLoadFront);
                adShowVideoChanger.showError(msg);
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> ads) {
                if (ads == null || ads.size() == 0) {
                    adStatistics(mContext, "adVideoPlayV", ADStatisticsType.ad_request_faild, ADType.KS, adid, "返回广告为空", isLoadFront);
                    adShowVideoChanger.showError("返回广告为空");
                    return;
                }
                adStatistics(mContext, "adVideoPlayV", ADStatisticsType.ad_request_success, ADType.KS, adid, isLoadFront);
                KsNativeAd ad = ads.get(0);
                View adView;
                if (ad.getMaterialType() == 1) { // 视频
                    ad.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                        @Override
                        public void onVideoPlayReady() {
                        }

                        @Override
                        public void onVideoPlayStart() {
                        }

                        @Override
                        public void onVideoPlayPause() {
                        }

                        @Override
                        public void onVideoPlayResume() {
                        }

                        @Override
                        public void onVideoPlayComplete() {
                            adShowVideoChanger.videoOver();
                        }

                        @Override
                        public void onVideoPlayError(int what, int extra) {
                            adShowVideoChanger.showError("视频播放失败" + what);
                        }
                    });
                    adView = ad.getVideoView(mContext, new KsAdVideoPlayConfig.Builder().videoSoundEnable(true).build());
                    adShowVideoChanger.showTimer(0, ad.getVideoDuration() > 0 ? ad.getVideoDuration() : 15);
                } else {
                    adView = View.inflate(mContext, R.layout.ad_native_image_az, null);
                    ((TextView) adView.findViewById(R.id.title)).setText(ad.getAdDescription());
                    if (ad.getImageList() != null && ad.getImageList().size() > 0) {
                        BitmapLoader.ins().loadImage(mContext, ad.getImageList().get(0).getImageUrl(), (ImageView) adView.findViewById(R.id.ad_image));
                    }
                    adShowVideoChanger.showTimer(1, 5);
                }
                rootView.addView(adView);
                rootView.setVisibility(View.VISIBLE);
                List<View> clickViews = new ArrayList<>();
                clickViews.add(adView);
                ad.registerViewForInteraction((Activity) mContext, rootView, clickViews, new KsNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                        adStatistics(mContext, "adVideoPlayV", ADStatisticsType.ad_click, ADType.KS, adid, isLoadFront);
                    }

                    @Override
                    public void onAdShow(KsNativeAd ksNativeAd) {
                        adStatistics(mContext, "adVideoPlayV", ADStatisticsType.ad_visiable_success, ADType.KS, adid, isLoadFront);
                    }

                    @Override
                    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                        return false;
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                    }
                });
            }
        });
    }
}
