/*
 * Loads one ad from one of three ad SDKs (CBX through QaAdManager, CSJ through the base class's
 * adNative, GDT through NativeUnifiedAD), sizes the caller's frames from the screen size and
 * orientation, binds the ad into them, and reports progress to an ADShowVideoChanger through
 * showTimer, showError, videoOver and the per-SDK over callbacks. Each loader records request,
 * success and failure through the inherited adStatistics, and some also record clicks, exposure or
 * render results. The CSJ feed path hands its ads to StreamAdPlayer, which shows them one after
 * another on a TTHandler timer that can be paused and resumed. State lives on the shared instance
 * from ins(): the last CBX ad, the last GDT loader, the sound flag and the current stream player
 * are replaced by later loads.
 */
package com.video.lizhi.utils.ad;

import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.bun.miitmdid.content.ContextKeeper;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meituan.android.walle.WalleChannelReader;
import com.nextjoy.library.core.event.MessageCenter;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.util.ActivityNameUtils;
import com.nextjoy.library.util.DpUtils;
import com.qamob.api.comm.QaAdManager;
import com.qamob.api.core.nativead.QaNativeAdBaseView;
import com.qamob.api.core.nativead.QaNativeUnifiedAd;
import com.qamob.core.loader.QaAdNativeLoader;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.VideoPreloadListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ADShowVideoChanger;
import com.video.lizhi.utils.ADVerificationUtils;
import com.video.lizhi.utils.AdIDUtils;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.DownloadConfirmHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ADPlayerUtils extends ADBaseUtils {

    /**
     * Single shared instance; ins() creates it on the first call and returns the same object
     * afterwards, so the fields below are shared by every caller that loads ads through it.
     */
    private static ADPlayerUtils utils = null;

    public static ADPlayerUtils ins() {
        if (utils == null) {
            utils = new ADPlayerUtils();
        }
        return utils;
    }

    /**
     * GDT loader from the latest loadVideoStreamGDTAd call; each call replaces it with a new
     * NativeUnifiedAD before calling loadData.
     */
    private NativeUnifiedAD nativeExpressAD;

    /**
     * CBX ad from the latest successful load; the field is only overwritten in
     * onNativeUnifiedAdLoad, so after a failed load it still holds the ad destroyed at the start
     * of that call.
     */
    private QaNativeUnifiedAd nativeUnifiedAd;

    /**
     * Mute flag for the GDT video, passed to setAutoPlayMuted, so true means muted; each GDT load
     * resets it to false and the sound button flips it.
     */
    boolean isSound = false;

    /**
     * The feed-stream player built by the latest CSJ feed load.
     */
    private StreamAdPlayer streamAdPlayer;


    /**
     * Maps an SDK download state to the button label. Non-download ads always get the browse
     * label; for download ads status 0, 1, 2, 8 and 16 pick fixed labels, status 4 shows the
     * progress as a percent (progress 37 gives "37%"), and any other status falls back to the
     * browse label.
     */
    private void updateAdAction(TextView btn, boolean isDownload, int status, int progress) {
        if (!isDownload) {
            btn.setText("浏览");
        } else {
            switch (status) {
                case 0:
                    btn.setText("下载");
                    break;
                case 1:
                    btn.setText("启动");
                    break;
                case 2:
                    btn.setText("更新");
                    break;
                case 4:
                    btn.setText(progress + "%");
                    break;
                case 8:
                    btn.setText("安装");
                    break;
                case 16:
                    btn.setText("下载失败，重新下载");
                    break;
                default:
                    btn.setText("浏览");
                    break;
            }
        }
    }

    public void loadVideoStreamCBXAd(Context mContext, NewAdSubstituteAll adSubstitute, QaNativeAdBaseView aqQuery, FrameLayout rl_Ad_video,
                                     ADShowVideoChanger mSplashAdListener, ImageView ivCover, boolean isLoadFront) {
        // An empty code id falls back to AdIDUtils.HL_QT_ID for the load and the statistics, while
        // every fxAdUpload call still passes the raw code id. Event 3 is sent here before the
        // request; later callbacks send 4 on load, 1 on exposure, 2 on click and 5 on an ad error.
        String postID = TextUtils.isEmpty(adSubstitute.getCode_id()) ? AdIDUtils.HL_QT_ID : adSubstitute.getCode_id();
        API_AD.ins().fxAdUpload("HL_TP", 3, adSubstitute.getCode_id(), null);
        // Portrait sizes the ad view and the video frame to 11/16 of the screen width and the
        // cover to 9/16, so a 1080 px wide screen gives 742 px and 607 px. Landscape makes all
        // three fill the screen. The existing LayoutParams objects are changed in place, so each
        // view must already have params.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            aqQuery.getLayoutParams().height = AppConfig2.getScreenWidth() * 11 / 16;
            aqQuery.getLayoutParams().width = AppConfig2.getScreenWidth();

            rl_Ad_video.getLayoutParams().height = AppConfig2.getScreenWidth() * 11 / 16;
            rl_Ad_video.getLayoutParams().width = AppConfig2.getScreenWidth();

            ivCover.getLayoutParams().height = AppConfig2.getScreenWidth() * 9 / 16;
            ivCover.getLayoutParams().width = AppConfig2.getScreenWidth();
        } else {
            aqQuery.getLayoutParams().width = AppConfig2.getScreenWidth();
            aqQuery.getLayoutParams().height = AppConfig2.getScreenHeight();

            rl_Ad_video.getLayoutParams().width = AppConfig2.getScreenWidth();
            rl_Ad_video.getLayoutParams().height = AppConfig2.getScreenHeight();

            ivCover.getLayoutParams().width = AppConfig2.getScreenWidth();
            ivCover.getLayoutParams().height = AppConfig2.getScreenHeight();
        }
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }

        // The request statistic is recorded before the load so that the failure or success
        // recorded in the callbacks pairs with it.
        adStatistics(mContext, "adVideoPlay", ADStatisticsType.ad_request, ADType.CBX, postID, isLoadFront);
        // The load is asynchronous: onError records the failure and forwards the message to
        // showError, while onNativeUnifiedAdLoad stores the ad, binds it and picks the video or
        // image layout.
        QaAdManager.getInstance().createAdNative(mContext).loadNativeUnifiedAd(postID, new QaAdNativeLoader.QaNativeLoadListener() {
            @Override
            public void onError(String error) {
                Log.e("CBX_TEST", "CBXonError:" + error);
                adStatistics(mContext, "adVideoPlay", ADStatisticsType.ad_request_faild, ADType.CBX, postID, error, isLoadFront);
                mSplashAdListener.showError(error);
            }

            @Override
            public void onNativeUnifiedAdLoad(QaNativeUnifiedAd ad) {
                Log.e("CBX_TEST", "onNativeUnifiedAdLoad");
                nativeUnifiedAd = ad;
                // Video sound starts disabled for every CBX ad, and nothing in this method turns
                // it back on.
                nativeUnifiedAd.setVideoSoundEnable(false);
                API_AD.ins().fxAdUpload("HL_TP", 4, adSubstitute.getCode_id(), null);

                aqQuery.setVisibility(View.VISIBLE);
                ivCover.setVisibility(View.VISIBLE);

                //添加可点击的布局
                List<View> clickableViews = new ArrayList<>();
                //添加关注的布局
                List<View> media_view = new ArrayList<>();
                // Both the video frame and the cover go into the clickable list and the media
                // list, so the same lists serve whichever of the two stays visible after the
                // pattern check below.
                clickableViews.add(rl_Ad_video);
                clickableViews.add(ivCover);
                media_view.add(rl_Ad_video);

                media_view.add(ivCover);

                adStatistics(mContext, "adVideoPlay", ADStatisticsType.ad_request_success, ADType.CBX, postID, isLoadFront);
                // Binding happens before the pattern type is read, so the video and the image case
                // are bound with the same views and only their visibility differs afterwards.
                nativeUnifiedAd.bindAdToView(aqQuery, rl_Ad_video, media_view, clickableViews);

                int adtime = ad.getVideoDuration();
                int adpatternType = ad.getAdPatternType();
                Log.e("CBX_TEST", "ADtype:" + adpatternType + "   ADtime:" + adtime);
                // Pattern type 1 is treated as video: the frame is shown, the cover hidden, and
                // front loads get showTimer with 0 and the duration divided by 1000 (15000 gives
                // 15). Any other type is treated as an image: the frame is hidden, the first image
                // URL, if there is one, goes into the cover, and front loads get showTimer with 1
                // and 5.
                if (adpatternType != 1) {
                    aqQuery.setVisibility(View.VISIBLE);
                    rl_Ad_video.setVisibility(View.GONE);
                    ivCover.setVisibility(View.VISIBLE);
                    if (nativeUnifiedAd.getImageList() != null && nativeUnifiedAd.getImageList().size() > 0) {
                        BitmapLoader.ins().loadImage(mContext, (String) nativeUnifiedAd.getImageList().get(0), ivCover);
                    }
                    if (isLoadFront)
                        mSplashAdListener.showTimer(1, 5);
                } else {
                    if (isLoadFront)
                        mSplashAdListener.showTimer(0, adtime / 1000);
                    aqQuery.setVisibility(View.VISIBLE);
                    rl_Ad_video.setVisibility(View.VISIBLE);
                    ivCover.setVisibility(View.GONE);

                }

                // Only completion drives the caller, reporting the ad through videoCBXOver and
                // then calling videoOver; the other video events are only logged.
                nativeUnifiedAd.setVideoListener(new QaNativeUnifiedAd.QaNativeVideoListener() {
                    @Override
                    public void onVideoLoading() {
                        Log.e("CBX_TEST", ("onCBXVideoLoading"));
                    }

                    @Override
                    public void onVideoReady() {
                        Log.e("CBX_TEST", ("onCBXVideoReady"));
                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {
                        Log.e("CBX_TEST", ("onCBXVideoLoaded"));
                    }

                    @Override
                    public void onVideoError(String errorMsg) {
                        Log.e("CBX_TEST", ("onCBXVideoError=" + errorMsg));
                    }

                    @Override
                    public void onVideoStart() {
                        Log.e("CBX_TEST", ("onCBXVideoStart"));
                    }

                    @Override
                    public void onVideoPause() {
                        Log.e("CBX_TEST", ("onCBXVideoPause"));
                    }

                    @Override
                    public void onVideoResume() {
                        Log.e("CBX_TEST", ("onCBXVideoResume"));
                    }

                    @Override
                    public void onVideoCompleted() {
                        Log.e("CBX_TEST", ("onCBXVideoCompleted"));
                        mSplashAdListener.videoCBXOver(ad);
                        mSplashAdListener.videoOver();
                    }

                    @Override
                    public void onVideoInit() {
                    }

                    @Override
                    public void onVideoClicked() {
                        Log.e("CBX_TEST", ("onCBXVideoClicked"));
                    }

                    @Override
                    public void onVideoStop() {
                        Log.e("CBX_TEST", ("onCBXVideoStop"));
                    }
                });
                // A click sends event 2 and a click statistic, an exposure sends a visible
                // statistic and event 1, and an ad error sends event 5 and, for front loads, falls
                // back to showTimer with 1 and 5. Download status changes are ignored.
                nativeUnifiedAd.setNativeAdListener(new QaNativeUnifiedAd.QaNativeAdListener() {
                    @Override
                    public void onADClicked() {
                        API_AD.ins().fxAdUpload("HL_TP", 2, adSubstitute.getCode_id(), null);
                        Log.e("CBX_TEST", ("onCBXADClicked"));
                        adStatistics(mContext, "adVideoPlay", ADStatisticsType.ad_click, ADType.CBX, postID, isLoadFront);
                    }

                    @Override
                    public void onADError(String errorMsg) {
                        API_AD.ins().fxAdUpload("HL_TP", 5, adSubstitute.getCode_id(), null);
                        Log.e("CBX_TEST", ("onCBXADError=" + errorMsg));
                        if (isLoadFront)
                            mSplashAdListener.showTimer(1, 5);
                    }

                    @Override
                    public void onADExposed() {
                        adStatistics(mContext, "adVideoPlay", ADStatisticsType.ad_visiable_success, ADType.CBX, postID, isLoadFront);
                        API_AD.ins().fxAdUpload("HL_TP", 1, adSubstitute.getCode_id(), null);
                        Log.e("CBX_TEST", ("onCBXADExposed"));
                    }


                    @Override
                    public void onADStatusChanged(boolean bDownload, int downloadStatus, int progress) {

                    }
                });
            }
        });

    }

    /**
     * 加载CSJ广告
     */
    public void loadVideoStreamCSJAd(Context mContext, String playType, String finalPosId, FrameLayout rl_Ad_video, ADShowVideoChanger mSplashAdListener, boolean isLoadFront, boolean istemplate) {
        // istemplate true goes to the feed-stream loader, which plays ads through StreamAdPlayer;
        // false goes to the express loader, which renders one ad view into the frame.
        if (istemplate)
            loadVideoStreamNewCSJAd(mContext, playType, finalPosId, rl_Ad_video, mSplashAdListener, isLoadFront);
        else
            loadVideoStreamJiuCSJAd(mContext, playType, finalPosId, rl_Ad_video, mSplashAdListener, isLoadFront);
    }

    public void loadVideoStreamGDTAd(Context mContext, String playType, String finalPosId, ADShowVideoChanger mSplashAdListener, FrameLayout rl_Ad_video, boolean isCSJWebView, QaNativeAdBaseView aqQuery, ImageView ivCover, FrameLayout rl_Ad_video_rl, boolean isLoadFront) {
        // Passes isSDKH5 as false and forwards every other argument unchanged.
        loadVideoStreamGDTAd(mContext, playType, finalPosId, mSplashAdListener, rl_Ad_video, isCSJWebView, false, aqQuery, ivCover, rl_Ad_video_rl, isLoadFront);
    }

    public void loadVideoStreamJiuCSJAd(Context mContext, String playType, String finalPosId, FrameLayout rl_Ad_video, ADShowVideoChanger mSplashAdListener, boolean isLoadFront) {
        // init from the base class runs before adNative is used further down.
        init(mContext);
        TextUtils.equals(playType, "1");
        AppLogger.d("打印穿山甲ID" + finalPosId);
        rl_Ad_video.setVisibility(View.VISIBLE);
        AppLogger.d("width=" + AppConfig2.getScreenWidth() + "=height=" + AppConfig2.getScreenHeight());
        int width = 0;
        int height = 0;

        // In portrait the width is the screen width converted to dp and the height is 211/375 of
        // it, so a 360 dp width gives 202 dp. Landscape first sizes the frame to the full screen
        // and takes both sizes from the screen in dp.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = DpUtils.px2dip(mContext, AppConfig2.getScreenWidth());
            if (TextUtils.equals("adVideoPlay", "adVideoPlay")) {
                height = DpUtils.px2dip(mContext, AppConfig2.getScreenWidth()) * 211 / 375;
            } else {
                if (TextUtils.equals("adVideoPlay", "adVideoPlay")) {
                    height = DpUtils.px2dip(mContext, AppConfig2.getScreenWidth()) * 302 / 375;
                } else {
                    height = DpUtils.px2dip(mContext, AppConfig2.getScreenWidth()) * 211 / 375;
                }
            }
        } else {
            rl_Ad_video.getLayoutParams().width = AppConfig2.getScreenWidth();
            rl_Ad_video.getLayoutParams().height = AppConfig2.getScreenHeight();
            width = DpUtils.px2dip(mContext, AppConfig2.getScreenWidth());
            height = DpUtils.px2dip(mContext, AppConfig2.getScreenHeight());
        }
        // These two lines run in both orientations and overwrite any frame size set above, so the
        // frame always ends at the screen width with a 720:1280 height; a 1080 px width gives 607
        // px.
        rl_Ad_video.getLayoutParams().width = AppConfig2.getScreenWidth();
        rl_Ad_video.getLayoutParams().height = AppConfig2.getScreenWidth() * 720 / 1280;

        AppLogger.d("width=" + width + "_height=" + height);

        //设置广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(finalPosId) //广告位id
                .setSupportDeepLink(AppConfig2.supportDeepLink)
                .setAdCount(1) //请求1条广告
                .setExpressViewAcceptedSize(width, 0) //期望模板广告view的size,单位dp
                .build();
        // The slot asks for one express ad with only the dp width set and 0 as the height
        // argument; the request statistic is recorded just before the call.
        adStatistics(mContext, "adVideoPlay", ADStatisticsType.ad_request, ADType.CSJ, finalPosId, isLoadFront);
        //加载广告
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                adStatistics(mContext, "adVideoPlay", ADStatisticsType.ad_request_faild, ADType.CSJ, finalPosId, i + "_" + s, isLoadFront);
                mSplashAdListener.showError(s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result records a request failure and is reported to the listener as an
                // error.
                if (list == null || list.size() == 0) {
                    adStatistics(mContext, "adVideoPlay", ADStatisticsType.ad_request_faild, ADType.CSJ, finalPosId, "0_没请求下来广告", isLoadFront);
                    mSplashAdListener.showError("广告列表为空");
                    return;
                }
                adStatistics(mContext, "adVideoPlay", ADStatisticsType.ad_request_success, ADType.CSJ, finalPosId, isLoadFront);
                // Only the first ad of the list is used. Both listeners are set before render() so
                // the render result and the video events reach them.
                TTNativeExpressAd mTTAd = list.get(0);
                mTTAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                    @Override
                    public void onVideoLoad() {

                    }

                    @Override
                    public void onVideoError(int i, int i1) {

                    }

                    @Override
                    public void onVideoAdStartPlay() {

                    }

                    @Override
                    public void onVideoAdPaused() {

                    }

                    @Override
                    public void onVideoAdContinuePlay() {

                    }

                    @Override
                    public void onProgressUpdate(long l, long l1) {

                    }

                    // Finishing the express video ends the ad for the caller through videoOver;
                    // the other video events are ignored.
                    @Override
                    public void onVideoAdComplete() {
                        mSplashAdListener.videoOver();
                    }

                    @Override
                    public void onClickRetry() {

                    }
                });
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        adStatistics(mContext, "adVideoPlay", ADStatisticsType.ad_click, ADType.CSJ, finalPosId, isLoadFront);
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                    }

                    // A render failure records a visible failure and reports the SDK message
                    // through showError, leaving the frame's current contents in place.
                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        adStatistics(mContext, "adVideoPlay", ADStatisticsType.ad_visiable_faild, ADType.CSJ, finalPosId, isLoadFront);
                        mSplashAdListener.showError(s);
                    }

                    // The frame is cleared and given the rendered view only here, after a
                    // successful render; front loads then call showTimer with 1 and 0.
                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        adStatistics(mContext, "adVideoPlay", ADStatisticsType.ad_visiable_success, ADType.CSJ, finalPosId, isLoadFront);
                        rl_Ad_video.removeAllViews();
                        rl_Ad_video.addView(view);
                        AppLogger.d("onRenderSuccess: ");
                        if (isLoadFront) {
                            mSplashAdListener.showTimer(1, 0);
                        }
                    }
                });
                // Starts rendering; the outcome arrives through onRenderSuccess or onRenderFail
                // above.
                mTTAd.render();
            }
        });
    }

    public void loadVideoStreamNewCSJAd(Context mContext, String playType, String finalPosId, FrameLayout rl_Ad_video, ADShowVideoChanger mSplashAdListener, boolean isLoadFront) {
        // Same setup as the express loader: init comes before adNative is used.
        init(mContext);
        TextUtils.equals(playType, "1");
        AppLogger.d("CSJ_QT-" + finalPosId);
        rl_Ad_video.setVisibility(View.VISIBLE);
        AppLogger.d("width=" + AppConfig2.getScreenWidth() + "=height=" + AppConfig2.getScreenHeight());
        int width = 0;
        int height = 0;

        // The frame ends at the screen width with a 720:1280 height in both orientations, because
        // the two lines after this branch overwrite the landscape full-screen size.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = DpUtils.px2dip(mContext, AppConfig2.getScreenWidth());
            if (TextUtils.equals("adVideoPlay", "adVideoPlay")) {
                height = DpUtils.px2dip(mContext, AppConfig2.getScreenWidth()) * 211 / 375;
            } else {
                if (TextUtils.equals("adVideoPlay", "adVideoPlay")) {
                    height = DpUtils.px2dip(mContext, AppConfig2.getScreenWidth()) * 302 / 375;
                } else {
                    height = DpUtils.px2dip(mContext, AppConfig2.getScreenWidth()) * 211 / 375;
                }
            }
        } else {
            rl_Ad_video.getLayoutParams().width = AppConfig2.getScreenWidth();
            rl_Ad_video.getLayoutParams().height = AppConfig2.getScreenHeight();
            width = DpUtils.px2dip(mContext, AppConfig2.getScreenWidth());
            height = DpUtils.px2dip(mContext, AppConfig2.getScreenHeight());
        }
        rl_Ad_video.getLayoutParams().width = AppConfig2.getScreenWidth();
        rl_Ad_video.getLayoutParams().height = AppConfig2.getScreenWidth() * 720 / 1280;

        AppLogger.d("width=" + width + "_height=" + height);

        //设置广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(finalPosId) //广告位id
                .setSupportDeepLink(AppConfig2.supportDeepLink)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1) //请求1条广告
                .build();
        // The slot asks for one feed ad with an accepted image size of 640 by 320; the request
        // statistic is recorded just before the call.
        adStatistics(mContext, "adVideoPlay", ADStatisticsType.ad_request, ADType.CSJ, finalPosId, isLoadFront);
        //加载广告
        adNative.loadStream(adSlot, new TTAdNative.FeedAdListener() {
            // A load error records the code and message joined as code_message and reports the
            // message through showError.
            @Override
            public void onError(int i, String s) {
                AppLogger.d("CSJ_QT-" + i + ":" + s);
                adStatistics(mContext, "adVideoPlay", ADStatisticsType.ad_request_faild, ADType.CSJ, finalPosId, i + "_" + s, isLoadFront);
                mSplashAdListener.showError(s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                if (list == null || list.size() == 0) {
                    adStatistics(mContext, "adVideoPlay", ADStatisticsType.ad_request_faild, ADType.CSJ, finalPosId, "0_没请求下来广告", isLoadFront);
                    AppLogger.d("CSJ_QT-返回列表为0");
                    // As in the express path, an empty feed list is reported to the listener as an
                    // error.
                    mSplashAdListener.showError("广告列表为空");
                    return;
                }
                adStatistics(mContext, "adVideoPlay", ADStatisticsType.ad_request_success, ADType.CSJ, finalPosId, isLoadFront);

                // Each successful load builds a new player over the returned list. The earlier
                // player's pending advance is cleared first.
                if (streamAdPlayer != null) {
                    streamAdPlayer.clear();
                }
                // The new player keeps this call's list, frame and listener; play() clears the
                // frame and shows the first ad that yields a view.
                StreamAdPlayer adPlayer = new StreamAdPlayer(mContext, list, rl_Ad_video, mSplashAdListener);
                streamAdPlayer = adPlayer;
                adPlayer.play();
            }
        });
    }

    /**
     * Requests one GDT native ad and builds its view from the video_ad_item_player_az layout
     * inside the given frame. playType "1" switches the statistics position to adVideoPlayV. The
     * frame is 11/16 of the screen width in portrait (742 px on a 1080 px screen) and full screen
     * in landscape.
     */
    public void loadVideoStreamGDTAd(Context context, String playType, String finalPosId, ADShowVideoChanger mSplashAdListener,
                                     FrameLayout rl_Ad_video, boolean isCSJWebView, boolean isSDKH5, QaNativeAdBaseView aqQuery, ImageView ivCover, FrameLayout rl_Ad_video_rl, boolean isLoadFront) {
        rl_Ad_video.setVisibility(View.VISIBLE);
        init(context);

        String adpostionid = TextUtils.equals(playType, "1") ? "adVideoPlayV" : "adVideoPlay";
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            rl_Ad_video.getLayoutParams().height = AppConfig2.getScreenWidth() * 11 / 16;
            rl_Ad_video.getLayoutParams().width = AppConfig2.getScreenWidth();
        } else {
            rl_Ad_video.getLayoutParams().width = AppConfig2.getScreenWidth();
            rl_Ad_video.getLayoutParams().height = AppConfig2.getScreenHeight();
        }
        AppLogger.d("v打印加载ID：" + finalPosId);
        adStatistics(context, adpostionid, ADStatisticsType.ad_request, ADType.GDT, finalPosId, isLoadFront);
        nativeExpressAD = new NativeUnifiedAD(context, finalPosId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // An empty list returns without a statistic or a showError call, unlike onNoAD
                // below, so the caller is not told about this case.
                if (list == null || list.size() <= 0) {
                    return;
                }
                adStatistics(context, adpostionid, ADStatisticsType.ad_request_success, ADType.GDT, finalPosId, isLoadFront);

                // The inflated layout replaces whatever the inner rl_Ad_video view held;
                // findViewById also matches the frame itself when it carries that id. The media
                // view, container and button are looked up after vm is added, so they all come
                // from the new layout.
                final View vm = View.inflate(context, R.layout.video_ad_item_player_az, null);
                final ImageView sound = vm.findViewById(R.id.sound);

                //渲染的adView需要直接添加到接口提供的adview中
                ViewGroup constraintLayout = rl_Ad_video.findViewById(com.video.wanmei.R.id.rl_Ad_video);
                constraintLayout.removeAllViews();
                constraintLayout.addView(vm);

                final MediaView mediaView = rl_Ad_video.findViewById(R.id.gdt_media_view);
                AQuery aQuery = new AQuery(constraintLayout.findViewById(com.video.wanmei.R.id.rl_Ad_video));
                NativeAdContainer container = constraintLayout.findViewById(R.id.native_ad_container);
                // The native container gets the screen width and a 290:518 height; a 1080 px width
                // gives 604 px.
                container.getLayoutParams().height = AppConfig2.getScreenWidth() * 290 / 518;
                container.getLayoutParams().width = AppConfig2.getScreenWidth();

                /**渲染接口**/
                //设置广告数据绑定渲染
                final NativeUnifiedADData mData = list.get(0);
                //准备广告view
                View iv_ad = vm.findViewById(R.id.iv_ad);
                //获取广告标题
                String title = mData.getTitle();
                //获取广告描述
                String desc = mData.getDesc();
                //获取广告图片
                String imgUrl = mData.getImgUrl();
                //获取icon
                String iconUrl = mData.getIconUrl();
                Button ad_btn = constraintLayout.findViewById(R.id.ad_btn);
                // The ad's main image URL goes into iv_ad through AQuery.
                aQuery.id(R.id.iv_ad).image(imgUrl, false, true, 0, 0);
                // The flag is reset on every load, so the button starts on sound_open_az and the
                // first media bind is not muted.
                isSound = false;
                if (!isSound) {
                    sound.setBackgroundResource(R.drawable.sound_open_az);
                } else {
                    sound.setBackgroundResource(R.drawable.sound_close_az);
                }

                // This listener is used only when the sound button rebinds the media view; the
                // first bind after preloading passes its own listener below. On init it reports
                // the ad through videoCSJOver and, for front loads, calls showTimer with the video
                // length divided by 1000.
                final NativeADMediaListener listener = new NativeADMediaListener() {
                    @Override
                    public void onVideoInit() {
                        mSplashAdListener.videoCSJOver(mData);
                        AppLogger.d("onVideoInit: ");
                        if (isLoadFront)
                            mSplashAdListener.showTimer((mData.getAdPatternType() == 2) ? 0 : 1, mData.getVideoDuration() / 1000);
                    }

                    @Override
                    public void onVideoLoading() {
                        AppLogger.d("onVideoLoading: ");
                    }

                    @Override
                    public void onVideoReady() {
                        AppLogger.d("onVideoReady");
                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {
                        AppLogger.d("onVideoLoaded: ");
                    }

                    @Override
                    public void onVideoStart() {
                        AppLogger.d("onVideoStart");
                    }

                    // A pause while the top activity name contains PortraitADActivity or launcher
                    // posts message 2358 through MessageCenter; a pause under any other activity
                    // resumes the ad at once.
                    @Override
                    public void onVideoPause() {
                        AppLogger.d("onVideoPause: ==" + ActivityNameUtils.getTopActivityName(context));
                        if (ActivityNameUtils.getTopActivityName(context).contains("PortraitADActivity") || ActivityNameUtils.getTopActivityName(context).contains("launcher")) {
                            MessageCenter.getInstance().sendMessage(2358, 0, 0, null);
                        } else {
                            if (mData != null) {
                                mData.resume();
                            }
                        }
                    }

                    @Override
                    public void onVideoResume() {
                        AppLogger.d("onVideoResume: ");
                    }

                    // Completion reports the ad through videoCSJOver and then ends it for the
                    // caller with videoOver.
                    @Override
                    public void onVideoCompleted() {
                        AppLogger.d("onVideoCompleted: ");
                        mSplashAdListener.videoCSJOver(mData);
                        mSplashAdListener.videoOver();
                    }

                    // A video error leaves the ad in place; front loads get showTimer with 0 as
                    // the second argument.
                    @Override
                    public void onVideoError(AdError adError) {
                        if (isLoadFront)
                            mSplashAdListener.showTimer((mData.getAdPatternType() == 2) ? 0 : 1, 0);
                        AppLogger.d("onVideoError: ");
                    }

                    @Override
                    public void onVideoClicked() {
                        AppLogger.d("onVideoClicked");
                    }

                    @Override
                    public void onVideoStop() {
                        AppLogger.d("onVideoStop");
                    }
                };
                //视频广告声音控制
                sound.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap flips the mute flag and its icon, then rebinds the media view
                        // with a fresh VideoOption carrying the new flag, since the mute setting
                        // is only passed in through the bind options.
                        if (!isSound) {
                            isSound = true;
                            sound.setBackgroundResource(R.drawable.sound_close_az);
                        } else {
                            isSound = false;
                            sound.setBackgroundResource(R.drawable.sound_open_az);
                        }
                        VideoOption.Builder builder = new VideoOption.Builder();
                        builder.setAutoPlayMuted(isSound);
                        builder.setNeedCoverImage(true);
                        builder.setAutoPlayPolicy(1);
                        builder.setDetailPageMuted(false);
                        VideoOption option = builder.build();
                        mData.bindMediaView(mediaView, option, listener);
                    }
                });

                //添加可点击的布局
                ArrayList<View> clickableViews = new ArrayList<>();
                // The media view, the main image and the button are the click targets handed to
                // bindAdToView for the container.
                clickableViews.add(mediaView);
                //广告图片
                clickableViews.add(iv_ad);
                //渲染接口提供的下载按钮
                clickableViews.add(ad_btn);
                mData.bindAdToView(context, container, null, clickableViews);
                //获取当前渠道号
                String channel = WalleChannelReader.getChannel(context);
                // The channel comes from the packaged channel, and falls back to DeviceUtil with
                // "101" when that is empty.
                if (TextUtils.isEmpty(channel)) {
                    channel = DeviceUtil.getChannelName(context, "101");
                } else {
                    channel = WalleChannelReader.getChannel(context);
                }

                //设置监听事件
                if (ADVerificationUtils.getIsVFUStarts(context)) {
                    if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                        mData.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                    }
                }
                // Pattern type 2 is handled as video and preloaded before binding. showTimer is
                // called right after preloadVideo returns, not after caching finishes, with 0 and
                // the duration divided by 1000. Other types bind no media view, and front loads
                // call showTimer with 1 and 0.
                if (mData.getAdPatternType() == 2) {
                    // Cover image and detail page are enabled and the detail page is unmuted; only
                    // the autoplay mute follows isSound.
                    VideoOption.Builder builder = new VideoOption.Builder();
                    builder.setAutoPlayMuted(isSound);
                    builder.setNeedCoverImage(true);
                    builder.setAutoPlayPolicy(1);
                    builder.setDetailPageMuted(false);
                    builder.setEnableDetailPage(true);
                    final VideoOption option = builder.build();
                    // The media view is bound only after the video is cached. A cache failure
                    // leaves it unbound and is reported as an error.
                    mData.preloadVideo(new VideoPreloadListener() {
                        @Override
                        public void onVideoCached() {
                            mData.bindMediaView(mediaView, option, new NativeADMediaListener() {
                                @Override
                                public void onVideoInit() {
                                    mSplashAdListener.videoCSJOver(mData);
                                    AppLogger.d("onVideoInit: ");
                                }

                                @Override
                                public void onVideoLoading() {
                                    AppLogger.d("onVideoLoading: ");
                                }

                                @Override
                                public void onVideoReady() {
                                    AppLogger.d("onVideoReady");
                                }

                                // Once the video has loaded, the outer frame is set visible again.
                                @Override
                                public void onVideoLoaded(int videoDuration) {
                                    AppLogger.d("onVideoLoaded: ");
                                    rl_Ad_video.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onVideoStart() {
                                    AppLogger.d("onVideoStart");
                                }

                                @Override
                                public void onVideoPause() {
                                    AppLogger.d("onVideoPause: ==" + ActivityNameUtils.getTopActivityName(context));

                                    if (ActivityNameUtils.getTopActivityName(context).contains("PortraitADActivity") || ActivityNameUtils.getTopActivityName(context).contains("launcher")) {
                                        MessageCenter.getInstance().sendMessage(2358, 0, 0, null);
                                    } else {
                                        if (mData != null) {
                                            mData.resume();
                                        }
                                    }

                                }

                                // A resume while the top activity name contains PortraitADActivity
                                // or TVParticularsActivity posts message 2357; other resumes are
                                // only logged.
                                @Override
                                public void onVideoResume() {
                                    if (ActivityNameUtils.getTopActivityName(context).contains("PortraitADActivity") || ActivityNameUtils.getTopActivityName(context).contains("TVParticularsActivity")) {
                                        MessageCenter.getInstance().sendMessage(2357, 0, 0, null);
                                    }
                                    AppLogger.d("onVideoResume: " + ActivityNameUtils.getTopActivityName(context));

                                }

                                @Override
                                public void onVideoCompleted() {
                                    AppLogger.d("onVideoCompleted: ");
                                    mSplashAdListener.videoCSJOver(mData);
                                    mSplashAdListener.videoOver();
                                }

                                @Override
                                public void onVideoError(AdError adError) {
                                    if (isLoadFront)
                                        mSplashAdListener.showTimer((mData.getAdPatternType() == 2) ? 0 : 1, 0);
                                    AppLogger.d("onVideoError: ");
                                }

                                @Override
                                public void onVideoClicked() {
                                    AppLogger.d("onVideoClicked");
                                }

                                @Override
                                public void onVideoStop() {
                                    AppLogger.d("onVideoStop");
                                }
                            });

                        }

                        @Override
                        public void onVideoCacheFailed(int errorCode, String msg) {
                            AppLogger.d("onVideoCacheFailed: " + errorCode + "_" + msg);
                            mSplashAdListener.showError(msg);
                        }
                    });
                    if (isLoadFront)
                        mSplashAdListener.showTimer((mData.getAdPatternType() == 2) ? 0 : 1, mData.getVideoDuration() / 1000);
                } else {
                    AppLogger.d("vmSplashAdListener");
                    if (isLoadFront)
                        mSplashAdListener.showTimer((mData.getAdPatternType() == 2) ? 0 : 1, 0);
                }
                // Only download status changes are handled, each refreshing the button text from
                // the ad data; exposure, click and error events are ignored.
                mData.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                    }

                    @Override
                    public void onADClicked() {
                    }

                    @Override
                    public void onADError(AdError error) {
                    }

                    @Override
                    public void onADStatusChanged() {
                        //下载状态变化时刷新按钮文字
                        ADBaseUtils.updateAdAction(ad_btn, mData);
                    }
                });
                // Sets the button text once now, before any status change arrives.
                ADBaseUtils.updateAdAction(ad_btn, mData);
                AppLogger.d("aaaaaaaaaaaa", "" + (mData.getAdPatternType() == 2));
                AppLogger.d("aaaaaaaaaaaa", "" + mData.getAdPatternType());

            }

            // On no ad, the failure statistic carries the position id, error code and message
            // joined by underscores, and the message goes to showError.
            @Override
            public void onNoAD(AdError adError) {
                AppLogger.d("v广告加载失败" + adError.getErrorCode() + ",  msg=" + adError.getErrorMsg());
                adStatistics(context, adpostionid, ADStatisticsType.ad_request_faild, ADType.GDT, finalPosId, finalPosId + "_" + adError.getErrorCode() + "_" + adError.getErrorMsg(), isLoadFront);
                mSplashAdListener.showError(adError.getErrorMsg());
            }
        });
        // Starts the asynchronous request for one ad; the result arrives in onADLoaded or onNoAD
        // above.
        nativeExpressAD.loadData(1);
    }


    // 封装视频流广告播放器
    class StreamAdPlayer {

        /**
         * Pairs a built view with how long mPlayNext waits on it, taken as seconds, and the feed
         * ad it came from. Only entries backed by a VideoView play, pause or report; for image
         * entries these methods do nothing.
         */
        class OneAd {
            View adView;
            double duration;
            TTFeedAd ttFeedAd;

            public OneAd(View view, double l, TTFeedAd ad) {
                adView = view;
                duration = l;
                ttFeedAd = ad;
            }

            /**
             * Starts the video and, when the ad has a custom video, reports both an auto start and
             * a start.
             */
            public void play() {
                if (adView instanceof VideoView) {
                    ((VideoView) adView).start();
                    if (ttFeedAd.getCustomVideo() != null) {
                        ttFeedAd.getCustomVideo().reportVideoAutoStart();
                        ttFeedAd.getCustomVideo().reportVideoStart();
                    }
                }
            }

            /**
             * Restarts playback after a pause and reports the current VideoView position as the
             * continue point.
             */
            public void continueVideo() {
                if (adView instanceof VideoView) {
                    ((VideoView) adView).start();
                    if (ttFeedAd.getCustomVideo() != null) {
                        ttFeedAd.getCustomVideo().reportVideoContinue(((VideoView) adView).getCurrentPosition());
                    }
                }
            }

            /**
             * Pauses the view and reports the position at which it stopped.
             */
            public void pauseVideo() {
                if (adView instanceof VideoView) {
                    ((VideoView) adView).pause();
                    if (ttFeedAd.getCustomVideo() != null) {
                        ttFeedAd.getCustomVideo().reportVideoPause(((VideoView) adView).getCurrentPosition());
                    }
                }
            }

            /**
             * Only reports a break at the current position; it does not pause or stop the view
             * itself.
             */
            public void stop() {
                if (adView instanceof VideoView) {
                    if (ttFeedAd.getCustomVideo() != null) {
                        ttFeedAd.getCustomVideo().reportVideoBreak(((VideoView) adView).getCurrentPosition());
                    }
                }
            }
        }

        private ViewGroup mParent;
        private List<TTFeedAd> mAdList;
        /**
         * Index of the next ad to try; mPlayNext reads and then increments it, so no ad is tried
         * twice.
         */
        private int mNowPlayIndex = 0;
        /**
         * Timer on the main looper that schedules mPlayNext; onPause and onResume freeze and
         * restart it with the time left.
         */
        private TTHandler mHandler = new TTHandler(Looper.getMainLooper());
        private ADShowVideoChanger mSplashAdListener;
        /**
         * Entry shown last, or null when the most recent ad could not be built.
         */
        private OneAd mNowPlayAd;
        private Context mContext;

        /**
         * Keeps references only; nothing is shown until play() is called.
         */
        public StreamAdPlayer(Context context, List<TTFeedAd> adList, ViewGroup rl_Ad_video, ADShowVideoChanger splashAdListener) {
            mAdList = adList;
            mParent = rl_Ad_video;
            mSplashAdListener = splashAdListener;
            mContext = context;
        }

        /**
         * Cancels any pending advance and resets the timer state; no further ads are shown unless
         * play() runs again, and the current view stays in the frame.
         */
        public void clear() {
            mHandler.clearCallback();
        }

        /**
         * Chooses a builder by image mode: modes 2, 3, 4 and 16 use the image builder, 5 and 15
         * the video builder, and any other mode yields null, which mPlayNext treats as a skip.
         */
        public OneAd getAdView(TTFeedAd ad) {
            int mode = ad.getImageMode();
            switch (mode) {
                case 2:
                case 3:
                case 4:
                case 16:
                    return getImageTypeView(ad);
                case 5:
                case 15:
                    return getVideoTypeView(ad);
            }
            return null;
        }

        /**
         * Returns null for an empty list or an invalid first image. Otherwise the first image goes
         * into a full-width ImageView 1000 px tall, loaded by Glide with the application context,
         * and the image's duration becomes the display time.
         */
        public OneAd getImageTypeView(TTFeedAd ad) {
            List<TTImage> list = ad.getImageList();
            if (list.size() == 0) {
                return null;
            }
            TTImage image = list.get(0);
            if (!image.isValid()) {
                return null;
            }
            ImageView v = new ImageView(ContextKeeper.getApplicationContext());
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
            Glide.with(ContextKeeper.getApplicationContext()).load(image.getImageUrl()).into(v);
            List<View> clickViews = new LinkedList<>();
            clickViews.add(v);
            List<View> creativeViews = new LinkedList<>();
            creativeViews.add(v);
            // The image is registered with the parent frame as both the click and the creative
            // view; the callbacks only log.
            ad.registerViewForInteraction(mParent, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdShow(TTNativeAd ad) {
                    if (ad != null) {
                        AppLogger.d("CSJ_QT-onAdShow");
                    }
                }

                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    if (ad != null) {
                        AppLogger.d("CSJ_QT-onAdClicked");
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    if (ad != null) {
                        AppLogger.d("CSJ_QT-onAdCreativeClick");
                    }
                }
            });
            return new OneAd(v, image.getDuration(), ad);
        }

        /**
         * On API levels below 26 a touch down also calls performClick, before the normal touch
         * handling runs.
         */
        private class MyVideoView extends VideoView {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && Build.VERSION.SDK_INT < 26) {
                    performClick();
                }
                return super.onTouchEvent(event);
            }

            public MyVideoView(Context context) {
                super(context);
            }

            public MyVideoView(Context context, AttributeSet attrs) {
                super(context, attrs);
            }

            public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
            }
        }

        /**
         * Returns null when the ad or its custom video is missing; otherwise the custom video URL
         * plays in a MyVideoView and the ad's video duration becomes the display time.
         */
        public OneAd getVideoTypeView(TTFeedAd ad) {
            if (ad == null || ad.getCustomVideo() == null) {
                return null;
            }
            VideoView video = new MyVideoView(mContext);
            // Natural completion only reports finish to the SDK; moving to the next ad is left to
            // the timer in mPlayNext.
            video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (ad.getCustomVideo() != null) {
                        ad.getCustomVideo().reportVideoFinish();
                    }
                }
            });
            video.setVideoURI(Uri.parse(ad.getCustomVideo().getVideoUrl()));
            video.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            List<View> clickViews = new LinkedList<>();
            // The SDK's own ad view is the click view while the VideoView is the creative view;
            // the VideoView reaches the frame only when mPlayNext adds it.
            clickViews.add(ad.getAdView());
            List<View> creativeViews = new LinkedList<>();
            creativeViews.add(video);
            ad.registerViewForInteraction(mParent, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdShow(TTNativeAd ad) {
                    if (ad != null) {
                        AppLogger.d("CSJ_QT-onAdShow");
                    }
                }

                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    if (ad != null) {
                        AppLogger.d("CSJ_QT-onAdClicked");
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    if (ad != null) {
                        AppLogger.d("CSJ_QT-onAdCreativeClick");
                    }
                }
            });
            return new OneAd(video, ad.getVideoDuration(), ad);
        }

        /**
         * Pauses the current video and freezes the advance timer, keeping the time left until the
         * next ad.
         */
        public void onPause() {
            if (mNowPlayAd != null) {
                mNowPlayAd.pauseVideo();
            }
            mHandler.postDelayedPause();
        }

        /**
         * Continues the current video and restarts the timer with the saved time left; with no
         * saved time nothing is rescheduled.
         */
        public void onResume() {
            if (mNowPlayAd != null) {
                mNowPlayAd.continueVideo();
            }
            mHandler.postDelayedResume();
        }

        /**
         * A null frame is reported as an error; otherwise the frame is cleared and mPlayNext runs
         * at once on the calling thread.
         */
        public void play() {
            if (mParent == null) {
                mSplashAdListener.showError("广告对象为空");
                return;
            }
            mParent.removeAllViews();
            mPlayNext.run();
        }

        /**
         * Each run removes the shown view and reports a break for the previous ad, then takes the
         * next one. A built ad starts playing, gets showTimer with 0 and 15 when it has a custom
         * video URL or 1 and 5 otherwise, is added to the frame and schedules the next run after
         * its duration plus one second (15.0 s gives 16000 ms).
         */
        private Runnable mPlayNext = new Runnable() {
            @Override
            public void run() {
                mParent.removeAllViews();
                if (mNowPlayAd != null) {
                    mNowPlayAd.stop();
                }
                // Running past the last ad ends the front-roll; with nothing played it is an error.
                if (mAdList.size() <= mNowPlayIndex) {
                    if (mNowPlayAd != null) mSplashAdListener.videoOver();
                    else mSplashAdListener.showError("广告列表为空");
                    return;
                }
                // The index moves on before the view is built, so an ad that fails to build is
                // never tried again. mNowPlayAd is overwritten even with null, so when the last ad
                // cannot be built the end of the list reaches showError rather than videoOver.
                TTFeedAd ttFeedAd = mAdList.get(mNowPlayIndex++);
                mNowPlayAd = getAdView(ttFeedAd);
                if (mNowPlayAd != null) {
                    mNowPlayAd.play();
                    if (ttFeedAd != null && ttFeedAd.getCustomVideo() != null && !TextUtils.isEmpty(ttFeedAd.getCustomVideo().getVideoUrl()))
                        mSplashAdListener.showTimer(0, 15);
                    else
                        mSplashAdListener.showTimer(1, 5);
                    mParent.addView(mNowPlayAd.adView);
                    mHandler.sendPostDelayed(mPlayNext, (long) (mNowPlayAd.duration * 1000 + 1000));
                } else {
                    // An ad with no view is skipped by running again right away; the depth grows
                    // by one per consecutive skip and ends at the list size.
                    run();
                }
            }
        };
    }

    /**
     * Delayed runner that remembers when its pending runnable is due, so a pause can save the time
     * left and a resume can post it again. Only the last runnable passed to sendPostDelayed is
     * tracked.
     */
    static class TTHandler extends Handler {
        private Runnable mRunnable;
        private long mOldAtTime = 0;
        private long mRemainTime = 0;

        TTHandler(Looper looper) {
            super(looper);
        }

        /**
         * Zeroing both times makes a later pause compute a negative remainder, so a resume after
         * clearing posts nothing.
         */
        void clearCallback() {
            mOldAtTime = 0;
            mRemainTime = 0;
            removeCallbacks(mRunnable);
        }

        /**
         * Records the due time as now plus the delay and clears any saved remainder; a 16000 ms
         * delay at time T is due at T+16000. An earlier posting of the runnable is not removed
         * here.
         */
        void sendPostDelayed(Runnable runnable, long delayMillis) {
            mRemainTime = 0;
            mRunnable = runnable;
            mOldAtTime = System.currentTimeMillis() + delayMillis;
            postDelayed(mRunnable, delayMillis);
        }

        /**
         * Reposts only when a pause saved a positive remainder; calling it without a pause does
         * nothing, because sendPostDelayed leaves the remainder at 0.
         */
        void postDelayedResume() {
            if (mRemainTime > 0) {
                sendPostDelayed(mRunnable, mRemainTime);
            }
        }

        /**
         * Saves the time left and cancels the runnable; pausing 6000 ms into a 16000 ms delay
         * saves 10000. A pause after the due time saves 0 or less, so the following resume posts
         * nothing.
         */
        void postDelayedPause() {
            mRemainTime = mOldAtTime - System.currentTimeMillis();
            removeCallbacks(mRunnable);
        }
    }
}
