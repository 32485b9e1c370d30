package com.video.lizhi.utils.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XNativeView;
import com.nextjoy.library.log.AppLogger;
import com.qamob.api.core.nativead.QaNativeAdBaseView;
import com.video.lizhi.AdHelper;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ADShowVideoChanger;
import com.video.lizhi.utils.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度前贴：加载一条自渲染信息流广告放进播放器广告容器，视频广告播完回调 videoOver，图片广告由宿主倒计时。
 */
public class BaiduUtils extends ADBaseUtils {

    public void LoadKPAd(final ViewGroup rootView, NewAdSubstituteAll bean, final Context mContext, final ADShowVideoChanger adShowVideoChanger, boolean isFull, boolean isError,
                         QaNativeAdBaseView native_ad_container_cbx, ImageView image_cbx, FrameLayout video_container_cbx, final boolean isLoadFront) {
        rootView.removeAllViews();
        rootView.getLayoutParams().width = AppConfig2.getScreenWidth();
        rootView.getLayoutParams().height = isFull ? AppConfig2.getScreenHeight() : AppConfig2.getScreenWidth() * 9 / 16;
        final String adid = bean.getCode_id();
        AdHelper.initBaiduAds(mContext);
        adStatistics(mContext, "adVideoPlayV", ADStatisticsType.ad_request, ADType.BAIDU, adid, isLoadFront);
        new BaiduNativeManager(mContext, adid).loadFeedAd(new RequestParameters.Builder().build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if (list == null || list.size() == 0) {
                    onNoAd(0, "返回广告为空");
                    return;
                }
                adStatistics(mContext, "adVideoPlayV", ADStatisticsType.ad_request_success, ADType.BAIDU, adid, isLoadFront);
                NativeResponse ad = list.get(0);
                View adView;
                if (ad.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
                    XNativeView videoView = new XNativeView(mContext);
                    videoView.setNativeItem(ad);
                    videoView.setNativeVideoListener(new INativeVideoListener() {
                        @Override
                        public void onRenderingStart() {
                        }

                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onResume() {
                        }

                        @Override
                        public void onCompletion() {
                            adShowVideoChanger.videoOver();
                        }

                        @Override
                        public void onError() {
                            adShowVideoChanger.showError("视频播放失败");
                        }
                    });
                    adView = videoView;
                    adShowVideoChanger.showTimer(0, ad.getDuration() > 0 ? ad.getDuration() : 15);
                } else {
                    adView = View.inflate(mContext, R.layout.ad_native_image_az, null);
                    ((TextView) adView.findViewById(R.id.title)).setText(ad.getTitle());
                    BitmapLoader.ins().loadImage(mContext, ad.getImageUrl(), (ImageView) adView.findViewById(R.id.ad_image));
                    adShowVideoChanger.showTimer(1, 5);
                }
                rootView.addView(adView);
                rootView.setVisibility(View.VISIBLE);
                if (adView instanceof XNativeView) {
                    ((XNativeView) adView).render();
                }
                List<View> clickViews = new ArrayList<>();
                clickViews.add(adView);
                ad.registerViewForInteraction(rootView, clickViews, new ArrayList<View>(), new NativeResponse.AdInteractionListener() {
                    @Override
                    public void onADExposed() {
                        adStatistics(mContext, "adVideoPlayV", ADStatisticsType.ad_visiable_success, ADType.BAIDU, adid, isLoadFront);
                    }

                    @Override
                    public void onADExposureFailed(int reason) {
                        adStatistics(mContext, "adVideoPlayV", ADStatisticsType.ad_visiable_faild, ADType.BAIDU, adid, "" + reason, isLoadFront);
                    }

                    @Override
                    public void onADStatusChanged() {
                    }

                    @Override
                    public void onAdClick() {
                        adStatistics(mContext, "adVideoPlayV", ADStatisticsType.ad_click, ADType.BAIDU, adid, isLoadFront);
                    }

                    @Override
                    public void onAdUnionClick() {
                    }
                });
            }

            @Override
            public void onNativeFail(int code, String msg) {
                onNoAd(code, msg);
            }

            @Override
            public void onNoAd(int code, String msg) {
                AppLogger.d("百度前贴失败" + code + msg);
                adStatistics(mContext, "adVideoPlayV", ADStatisticsType.ad_request_faild, ADType.BAIDU, adid, code + "_" + msg, isLoadFront);
                adShowVideoChanger.showError(msg);
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onLpClosed() {
            }
        });
    }
}
