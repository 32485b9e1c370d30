/*
 * Loads one banner ad into a caller's container, trying each configured ad source in turn until
 * one succeeds. loadAllAdList takes the first entry off the list and skips it if the debug,
 * platform or ad-free checks reject it. Otherwise it passes the entry to the GDT loader (company
 * id "1") or the CSJ loader (company id "2"), together with an ADCallHelper whose showError calls
 * loadAllAdList again with the shorter list. When the list runs out, the container is emptied and
 * hidden. Both loaders report request, success, show, click and failure events through
 * adStatistics. The class is used as one shared instance, so its adNative and isSound fields
 * persist across loads.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meituan.android.walle.WalleChannelReader;
import com.nextjoy.library.core.event.MessageCenter;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.util.ActivityNameUtils;
import com.nextjoy.library.util.DpUtils;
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
import com.video.lizhi.AdHelper;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ad.ADBaseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ADBannerUtils extends ADBaseUtils{

    /**
     * Single shared instance: ins creates it on the first call and returns the same object
     * afterwards, so the fields below are shared by every banner load.
     */
    private static ADBannerUtils utils;

    public static ADBannerUtils ins() {
        if (utils == null) {
            utils = new ADBannerUtils();
        }
        return utils;
    }

    /**
     * Placement name passed to adStatistics on the GDT path; the CSJ path passes the same literal
     * directly.
     */
    String adName = "adBanner";

    /**
     * Consumes mADList destructively: each call removes one entry from the caller's own list, so
     * after a full run of failures that list is empty. The method recurses only through showError,
     * so it moves on one source per failure. For example, with entries for companies "2" then "1",
     * a CSJ load error starts the GDT attempt, and a GDT onNoAD then reaches the empty-list
     * branch.
     */
    public void loadAllAdList(final Context mContext, final ViewGroup rootView, final ArrayList<NewAdSubstituteAll> mADList) {


        // Terminal case, reached on a null or empty list at the start or after every source has
        // failed. It logs an all-failed event with the placement label and hides the container so
        // no empty space remains.
        if (mADList == null || mADList.size() == 0) {
            AppLogger.d("AD_RELOAD_END");

            HashMap<String, String> map = new HashMap<>();
            map.put("ad_name", "首页banner");
            UMUpLog.upLog(mContext, "AD_ALL_ERROR", map);
            rootView.removeAllViews();
            rootView.setVisibility(View.GONE);
            return;
        }
        // Taking index 0 and then removing that object makes the order of the list the priority
        // order.
        final NewAdSubstituteAll newAdSubstituteAll = mADList.get(0);
        mADList.remove(newAdSubstituteAll);
        // Only showError is overridden; because the wrapped changer is null, the other
        // ADCallHelper callbacks do nothing here.
        ADCallHelper callHelper = new ADCallHelper(null) {
            @Override
            public void showError(String error) {
                super.showError(error);
                AppLogger.d("logADs----失败bannner AD" + error);
                loadAllAdList(mContext, rootView, mADList);
            }

        };

        // In debug builds, a positive "test_ad" preference restricts loading to that one company
        // id, and every other entry is skipped straight to the next. The company id must parse as
        // an integer here, or parseInt throws NumberFormatException.
        if (AppConfig2.isDebug) {
            int a = PreferenceHelper.ins().getIntShareData("test_ad", 0);
            if (a > 0) {
                if (a != Integer.parseInt(newAdSubstituteAll.getAd_company_id())) {
                    callHelper.showError("");
                    return;
                }
            }
        }
        AppLogger.d("logADs-------------分割线-----------------");
        AppLogger.d("logADs----开始加载bannner AD" + AdHelper.getAdTypeLabel(newAdSubstituteAll.getAd_company_id()) + "---" + newAdSubstituteAll.getCode_id());

        // Sources the current build cannot serve are skipped with a failure message instead of
        // being loaded.
        if (!AdHelper.isPlatformSupported(newAdSubstituteAll.getAd_company_id())) {
            callHelper.showError("版本过低");
            return;
        }
        // When the "clean_AD" preference is true, every entry fails in turn, so the chain ends in
        // the hidden-container branch without any ad request.
        boolean cleanAD = PreferenceHelper.ins().getBooleanShareData("clean_AD", false);
        if (cleanAD) {
            callHelper.showError("");
            return;
        }

        // Company id "1" selects the GDT loader and "2" the CSJ loader; any other id counts as a
        // failure and moves on to the next entry.
        switch (newAdSubstituteAll.getAd_company_id()) {
            case "1": {

                loadRecommendGDTAd(mContext, rootView, newAdSubstituteAll, callHelper);
            }
            break;

            case "2": {

                loadRecommendCSJAd(mContext, rootView, newAdSubstituteAll, callHelper);
            }
            break;
            default:
                callHelper.showError("未知类型");
                break;

        }
    }

    /**
     * CSJ loader, created on the first CSJ load with that call's context and reused for later
     * loads.
     */
    TTAdNative adNative;

    /**
     * Requests one CSJ express ad sized to the screen width and renders it. Only after rendering
     * does it attach the inflated layout to rl_Ad_video and make the container visible. Failures
     * at load time or render time go to adCallHelper.showError, which moves on to the next source.
     */
    public void loadRecommendCSJAd(final Context mContext, final ViewGroup rl_Ad_video, final NewAdSubstituteAll mNewAdSubstituteAll, final ADCallHelper adCallHelper) {
        View inflate = View.inflate(mContext, R.layout.main_header_ad_item_csj_az, null);

        AppLogger.d("加载bannner CSJ");

        if (adNative == null)
            adNative = TTAdSdk.getAdManager().createAdNative(mContext);

        final FrameLayout rl_ad_item = inflate.findViewById(R.id.rl_ad_item);

        // The frame fills the screen width with a 100:178 height; e.g. a width of 1080 px gives
        // 1080 * 100 / 178 = 606 px after integer division.
        rl_ad_item.getLayoutParams().width = AppConfig2.getScreenWidth();
        rl_ad_item.getLayoutParams().height = AppConfig2.getScreenWidth() * 100 / 178;


        // The accepted express size uses the same width and 100:178 ratio as the frame, converted
        // from pixels to dp for the SDK.
        final String posid = mNewAdSubstituteAll.getCode_id();
        //CSJ 广告
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posid) //广告位id
                .setSupportDeepLink(AppConfig2.supportDeepLink)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DpUtils.px2dip(mContext, AppConfig2.getScreenWidth()), DpUtils.px2dip(mContext, AppConfig2.getScreenWidth()) * 100 / 178)
                .build();

        // The request is logged before loadNativeExpressAd, so each attempt is counted once
        // whether it succeeds or fails.
        ADBaseUtils.ins().adStatistics(mContext, "adBanner", ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ADType.CSJ, posid);


        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // Clears any earlier ad view from the frame before falling back. The failure
                // statistic is sent after showError has already started the next source.
                AppLogger.d("bannner AD=" + i + "_" + s + mNewAdSubstituteAll.getCode_id());
                rl_ad_item.removeAllViews();
                adCallHelper.showError(s);
                ADBaseUtils.ins().adStatistics(mContext, "adBanner", ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.CSJ, posid, i + "_" + s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list returns without calling showError, so this path neither
                // shows an ad nor moves on to the next source.
                if (list == null || list.size() == 0)
                    return;
                AppLogger.d("size=" + list.size());


                ADBaseUtils.ins().adStatistics(mContext, "adBanner", ADBaseUtils.ADStatisticsType.ad_request_success, ADBaseUtils.ADType.CSJ, posid);

                // Only the first ad is used, matching the count of 1 requested in the slot.
                TTNativeExpressAd ad = list.get(0);
                AppLogger.d("onNativeExpressAdLoad");

                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        ADBaseUtils.ins().adStatistics(mContext, "adBanner", ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ADType.CSJ, posid);

                        AppLogger.d("onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AppLogger.d("onAdShow");
                        ADBaseUtils.ins().adStatistics(mContext, "adBanner", ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ADType.CSJ, posid);
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        // A render failure also falls back to the next source, even though the
                        // load itself succeeded.
                        ADBaseUtils.ins().adStatistics(mContext, "adBanner", ADBaseUtils.ADStatisticsType.ad_visiable_faild, ADBaseUtils.ADType.CSJ, posid);
                        adCallHelper.showError(s);

                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        AppLogger.d("onRenderSuccess");
                        // The rendered view replaces whatever the frame held, and the layout is
                        // added to rl_Ad_video only at this point, so nothing is inserted for a
                        // failed render.
                        rl_ad_item.removeAllViews();
                        rl_ad_item.addView(view);
                        rl_Ad_video.addView(inflate);
                        rl_Ad_video.setVisibility(View.VISIBLE);
                    }
                });
                // render leads to onRenderSuccess or onRenderFail above; without this call the ad
                // view is never produced.
                ad.render();
            }
        });

    }

    /**
     * Mute state for GDT video ads: true means autoplay is muted and the closed-sound icon is
     * shown. It is shared by all GDT loads through the single instance.
     */
    boolean isSound;

    /**
     * Adds a placeholder layout to rootView at once, requests one GDT native ad, and fills the
     * placeholder when the ad arrives. rootView becomes visible only on exposure. On onNoAD the
     * placeholder is removed again before falling back to the next source.
     */
    public void loadRecommendGDTAd(final Context mContext, final ViewGroup rootView, final NewAdSubstituteAll mNewAdSubstituteAll, final ADCallHelper adCallHelper) {


        final View finalInflate = View.inflate(mContext, R.layout.list_video_item_az, null);

        AppLogger.d("加载bannner GDT");

        rootView.addView(finalInflate);

        init(mContext);

        final String finalAdPlayId = mNewAdSubstituteAll.getCode_id();
        // Outside portrait, the placeholder takes the full screen size. In portrait it is
        // screen-wide with an 11:16 height; e.g. a width of 1080 px gives 1080 * 11 / 16 = 742 px.
        if (mContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            finalInflate.getLayoutParams().width = AppConfig2.getScreenWidth();
            finalInflate.getLayoutParams().height = AppConfig2.getScreenHeight();
        } else {
            finalInflate.getLayoutParams().height = AppConfig2.getScreenWidth() * 11 / 16;
            finalInflate.getLayoutParams().width = AppConfig2.getScreenWidth();
        }

        AppLogger.d("v打印加载ID：" + finalAdPlayId);

        adStatistics(mContext, adName, ADStatisticsType.ad_request, ADType.GDT, finalAdPlayId);

        NativeUnifiedAD adManager = new NativeUnifiedAD(mContext, finalAdPlayId, new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {

                // As on the CSJ path, an empty result returns without calling showError, so no
                // fallback starts.
                if (ads == null || ads.size() <= 0)
                    return;
                adStatistics(mContext, adName, ADStatisticsType.ad_request_success, ADType.GDT, finalAdPlayId);

                View view_video_item_player = View.inflate(mContext, R.layout.video_ad_item_player_az, null);
                final ImageView sound = view_video_item_player.findViewById(R.id.sound);
                //广告页面
                final ViewGroup rl_Ad_video = finalInflate.findViewById(com.video.wanmei.R.id.rl_Ad_video);
                // The player layout replaces anything already in the ad area, so a repeated load
                // does not stack views.
                rl_Ad_video.removeAllViews();
                rl_Ad_video.addView(view_video_item_player);


                final MediaView mMediaView = finalInflate.findViewById(R.id.gdt_media_view);

                AQuery aq = new AQuery(rl_Ad_video.findViewById(com.video.wanmei.R.id.rl_Ad_video));

                final NativeAdContainer nativeAdContainer = rl_Ad_video.findViewById(R.id.native_ad_container);

                nativeAdContainer.getLayoutParams().width = AppConfig2.getScreenWidth();

                // Container height follows a 290:518 ratio of the screen width; e.g. 1080 px gives
                // 1080 * 290 / 518 = 604 px.
                nativeAdContainer.getLayoutParams().height = AppConfig2.getScreenWidth() * 290 / 518;
                // Both names refer to the same first ad object.
                final NativeUnifiedADData nativeUnifiedADData = ads.get(0);
                final NativeUnifiedADData mNativeExpressADView = ads.get(0);

                String url = mNativeExpressADView.getImgUrl();

                final Button ad_btn = rl_Ad_video.findViewById(R.id.ad_btn);

                // Shows the ad's image URL in iv_ad through AQuery, for every ad pattern type.
                aq.id(R.id.iv_ad).image(url, false, true, 0, 0);


                // Each load starts muted, whatever state the button was left in by an earlier ad.
                isSound = true;
                if (isSound) {
                    sound.setBackgroundResource(R.drawable.sound_close_az);
                    sound.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap flips the mute flag and its icon, then rebinds the media
                            // view with a new VideoOption so the change takes effect. For example,
                            // starting muted, one tap sets isSound to false, shows sound_open_az
                            // and rebinds with autoplay unmuted.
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

                            VideoOption videoOption = builder.build();

                            mNativeExpressADView.bindMediaView(mMediaView, videoOption, new NativeADMediaListener() {
                                @Override
                                public void onVideoInit() {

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
                                public void onVideoLoaded(int i) {
                                    AppLogger.d("onVideoLoaded: ");
                                }


                                @Override
                                public void onVideoStart() {
                                    AppLogger.d("onVideoStart");

                                }


                                @Override
                                public void onVideoPause() {
                                    // When the top activity name contains "PortraitADActivity" or
                                    // "launcher", message 2358 is posted through MessageCenter. On
                                    // any other screen, the paused ad is resumed so it keeps
                                    // playing in place.
                                    AppLogger.d("onVideoPause: ==" + ActivityNameUtils.getTopActivityName(mContext));
                                    //当全屏页面暂停时，小窗口进行播放
                                    if (ActivityNameUtils.getTopActivityName(mContext).contains("PortraitADActivity")
                                            || ActivityNameUtils.getTopActivityName(mContext).contains("launcher")) {
                                        MessageCenter.getInstance().sendMessage(2358, 0, 0, null);
                                    } else {
                                        if (nativeUnifiedADData != null) {
                                            nativeUnifiedADData.resume();
                                        }
                                    }
                                }

                                @Override
                                public void onVideoResume() {
                                    AppLogger.d("onVideoResume: ");
                                }


                                @Override
                                public void onVideoStop() {
                                    AppLogger.d("onVideoStop");
                                }

                                @Override
                                public void onVideoCompleted() {
                                    AppLogger.d("onVideoCompleted: ");
                                }

                                @Override
                                public void onVideoError(AdError adError) {
                                    AppLogger.d("onVideoError: ");
                                }

                                @Override
                                public void onVideoClicked() {
                                    AppLogger.d("onVideoClicked");
                                }

                            });
                        }
                    });

                    // Only the media view is passed as a clickable view when the ad is bound to
                    // its container.
                    ArrayList<View> clickableViews = new ArrayList<View>();
                    clickableViews.add(mMediaView);

                    mNativeExpressADView.bindAdToView(mContext, nativeAdContainer, null, clickableViews);

                    String channelValue = WalleChannelReader.getChannel(mContext);
                    if (TextUtils.isEmpty(channelValue)) {
                        channelValue = DeviceUtil.getChannelName(mContext, "101");
                    } else {
                        channelValue = WalleChannelReader.getChannel(mContext);
                    }
                    // The custom download confirmation listener is installed only when
                    // ADVerificationUtils.getIsVFUStarts is true and
                    // DownloadConfirmHelper.USE_CUSTOM_DIALOG is set.
                    if (ADVerificationUtils.getIsVFUStarts(mContext) &&
                            DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                        nativeUnifiedADData.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                    }

                    // 2 为视频广告
                    if (mNativeExpressADView.getAdPatternType() == 2) {
                        // 设置视频广告的播放选项
                        VideoOption.Builder builder = new VideoOption.Builder();

                        // Video ads use the current mute flag and enable the detail page, which
                        // plays unmuted. The media view is bound only after preloading finishes.
                        builder.setAutoPlayMuted(isSound);
                        builder.setNeedCoverImage(true);

                        builder.setAutoPlayPolicy(1);
                        builder.setDetailPageMuted(false);
                        builder.setEnableDetailPage(true);
                        final VideoOption videoOption = builder.build();
                        //  广电通视频广告  在此阶段会进入预加载视频阶段  预加载结束之后会回调 onVideoCached
                        mNativeExpressADView.preloadVideo(new VideoPreloadListener() {
                            @Override
                            public void onVideoCached() {
                                //广电通 预加载视频完成之后将会走视频绑定的状态
                                mNativeExpressADView.bindMediaView(mMediaView, videoOption, new NativeADMediaListener() {
                                    @Override
                                    public void onVideoInit() {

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
                                    public void onVideoLoaded(int i) {
                                        AppLogger.d("onVideoLoaded: ");
                                        // The placeholder is made visible once the video has
                                        // loaded.
                                        finalInflate.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onVideoStart() {
                                        AppLogger.d("onVideoStart");
                                    }

                                    @Override
                                    public void onVideoPause() {
                                        AppLogger.d("onVideoPause: ==" + ActivityNameUtils.getTopActivityName(mContext));
                                        //当全屏页面暂停时，小窗口进行播放
                                        if (ActivityNameUtils.getTopActivityName(mContext).contains("PortraitADActivity")
                                                || ActivityNameUtils.getTopActivityName(mContext).contains("launcher")) {
                                            MessageCenter.getInstance().sendMessage(2358, 0, 0, null);
                                        } else {
                                            if (nativeUnifiedADData != null) {
                                                nativeUnifiedADData.resume();
                                            }
                                        }
                                    }


                                    @Override
                                    public void onVideoStop() {
                                        AppLogger.d("onVideoStop");
                                    }

                                    @Override
                                    public void onVideoCompleted() {
                                        AppLogger.d("onVideoCompleted: ");
                                    }

                                    @Override
                                    public void onVideoError(AdError adError) {
                                        AppLogger.d("onVideoError: ");
                                    }

                                    @Override
                                    public void onVideoClicked() {
                                        AppLogger.d("onVideoClicked");
                                    }

                                    @Override
                                    public void onVideoResume() {
                                        // On resume, message 2357 is posted when the top activity
                                        // name contains "PortraitADActivity" or
                                        // "TVParticularsActivity".
                                        if (ActivityNameUtils.getTopActivityName(mContext).contains("PortraitADActivity")
                                                || ActivityNameUtils.getTopActivityName(mContext).contains("TVParticularsActivity")) {
                                            MessageCenter.getInstance().sendMessage(2357, 0, 0, null);
                                        }
                                        AppLogger.d("onVideoResume: " + ActivityNameUtils.getTopActivityName(mContext));
                                    }
                                });

                            }

                            // A failed preload is ignored: the media view stays unbound and no
                            // fallback is started.
                            @Override
                            public void onVideoCacheFailed(int i, String s) {

                            }

                        });
                    } else {
                        // Non-video ads need no preloading or media binding; the image set above
                        // is what they show.
                        AppLogger.d("vmSplashAdListener");
                    }

                    mNativeExpressADView.setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                            AppLogger.d("v广告成功展示");
                            // On this path, exposure rather than load is what makes rootView
                            // visible.
                            rootView.setVisibility(View.VISIBLE);
                            adStatistics(mContext, adName, ADStatisticsType.ad_visiable_success, ADType.GDT, finalAdPlayId);

                        }

                        @Override
                        public void onADClicked() {
                            AppLogger.d("v广告点击");

                            adStatistics(mContext, adName, ADStatisticsType.ad_click, ADType.GDT, finalAdPlayId);
                        }

                        @Override
                        public void onADError(AdError adError) {
                            // A display error is only recorded and logged. It does not call
                            // showError, so the chain does not advance.
                            adStatistics(mContext, adName, ADStatisticsType.ad_visiable_faild, ADType.GDT, finalAdPlayId, adError.getErrorCode() + "");
                            AppLogger.d("v广告展示失败,code" + adError.getErrorCode() + ", msg =" + adError.getErrorMsg());
                        }

                        @Override
                        public void onADStatusChanged() {
                            // Keeps ad_btn in step with each status change through updateAdAction;
                            // the direct call below sets it once before any change.
                            ADBaseUtils.updateAdAction(ad_btn, mNativeExpressADView);
                        }
                    });

                    //UI 同步

                    ADBaseUtils.updateAdAction(ad_btn, mNativeExpressADView);


                    AppLogger.d("aaaaaaaaaaaa", (mNativeExpressADView.getAdPatternType() == 2) + "");
                    AppLogger.d("aaaaaaaaaaaa", mNativeExpressADView.getAdPatternType() + "");
                }
            }

            @Override
            public void onNoAD(AdError error) {
                AppLogger.d("v广告加载失败" + error.getErrorCode() + ",  msg=" + error.getErrorMsg());
                // The failure detail holds the slot id, error code and message. The placeholder
                // added at the start is removed before showError moves on to the next source.
                adStatistics(mContext, adName, ADStatisticsType.ad_request_faild, ADType.GDT, finalAdPlayId, finalAdPlayId + "_" + error.getErrorCode() + "_" + error.getErrorMsg());
                rootView.removeView(finalInflate);
                adCallHelper.showError(error.getErrorMsg());
            }
        });
        // Asks for one ad, matching the single ad used in onADLoaded.
        adManager.loadData(1);
    }
}
