/*
 * Loads one ad into a feed-list slot by working through an ordered list of ad-platform entries.
 * loadAllAdList takes the first entry off the list and builds a failure callback that calls
 * loadAllAdList again with the shortened list. It then hands the entry to the CSJ express-ad
 * loader or the GDT unified-native loader, chosen by company id. Each loader reports any failure
 * through that callback, so one entry is used up per failed attempt until a platform shows an ad
 * or the list runs out. On success the ad view is stored in the caller's viewCache under the list
 * position and the container is made visible.
 */
package com.video.lizhi.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.nextjoy.library.core.event.MessageCenter;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.util.ActivityNameUtils;
import com.nextjoy.library.util.DpUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.VideoPreloadListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.androidquery.AQuery;
import com.video.lizhi.AdHelper;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ad.ADBaseUtils;
import com.video.lizhi.utils.ad.ADHomeRecommendUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//列表展示广告工具
public class ADlistUtils extends ADBaseUtils {
    /**
     * Single shared instance handed out by ins(); it stays null until the first ins() call.
     */
    private static ADlistUtils utils;
    boolean isSound = true;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static ADlistUtils ins() {
        if (null == utils) {
            utils = new ADlistUtils();
        }
        return utils;
    }

    /**
     * 竖版feed列表页加载广告
     *
     * @param mContext       上下文对象
     * @param rl_Ad_video    广告容器
     * @param position       列表需要显示的位置
     * @param viewCache      已经加载完成的子视图列表
     * @param mremoveCall    广告去除回调
     * @param finalMADList   待依次尝试的广告平台列表
     */
    public void loadAllAdList(Context mContext, ViewGroup rl_Ad_video, int position, HashMap<Integer, View> viewCache, ADHomeRecommendUtils.removeCall mremoveCall, ArrayList<NewAdSubstituteAll> finalMADList) {
        //1. 先隐藏广告容器
        rl_Ad_video.setVisibility(View.GONE);
        //判断是否还有广告平台
        if (null == finalMADList || finalMADList.size() == 0) {
            // Reached when the list arrives null or empty, or when every entry has been removed by
            // earlier failures. It logs an AD_ALL_ERROR event tagged with the column name and
            // clears the container, so no partly loaded ad stays behind.
            AppLogger.d("AD_RELOAD_END");
            HashMap<String, String> maps = new HashMap<>();
            maps.put("ad_name", "首页栏目");
            UMUpLog.upLog(mContext, "AD_ALL_ERROR", maps);
            rl_Ad_video.setVisibility(View.GONE);
            rl_Ad_video.removeAllViews();
            return;
        }
        // The head entry is removed before it is tried, and the failure callback recurses on this
        // same list, so each failure shortens it by one and the recursion must end. Example: with
        // [GDT, CSJ], GDT fails, then [CSJ] is tried; CSJ fails, then [] reaches the AD_ALL_ERROR
        // branch. The caller's list object is changed in place.
        NewAdSubstituteAll mNewAdSubstituteAll = finalMADList.get(0);
        finalMADList.remove(mNewAdSubstituteAll);
        //2. 创建广告回调类，处理广告加载失败的回调，开始尝试加载下一个广告
        ADCallHelper mADCallHelper = new ADCallHelper(null) {
            @Override
            public void showError(String msg) {
                super.showError(msg);
                AppLogger.d("logADs----失败信息流 AD" + msg);
                loadAllAdList(mContext, rl_Ad_video, position, viewCache, mremoveCall, finalMADList);
            }
        };
        //为方便调试测试广告商专用代码
        if (AppConfig2.isDebug) {
            // Debug builds only: a positive stored "test_ad" value skips every entry whose company
            // id differs, through the normal failure path, so only that one platform is loaded. A
            // company id that is not a number makes parseInt throw here.
            int test_ad = PreferenceHelper.ins().getIntShareData("test_ad", 0);
            if (test_ad > 0) {
                if (test_ad != Integer.parseInt(mNewAdSubstituteAll.getAd_company_id())) {
                    mADCallHelper.showError("");
                    return;
                }
            }
        }
        //是否关闭广告
        if (PreferenceHelper.ins().getBooleanShareData("clean_AD", false)) {
            mADCallHelper.showError("");
            return;
        }

        AppLogger.d("logADs-------------分割线-----------------");
        AppLogger.d("logADs----开始加载列表项信息流位置" + position + " AD" + AdHelper.getAdTypeLabel(mNewAdSubstituteAll.getAd_company_id()) + "---" + mNewAdSubstituteAll.getCode_id());
        //3. 判断是否支持该广告商的加载
        if (!AdHelper.isPlatformSupported(mNewAdSubstituteAll.getAd_company_id())) {
            mADCallHelper.showError("版本过低");
            return;
        }

        //4. 根据广告商加载广告
        switch (mNewAdSubstituteAll.getAd_company_id()) {
            case "1":  //GDT(优量汇)列表广告加载
                loadRecommendGDTAd(mContext, rl_Ad_video, position, viewCache, mremoveCall, mNewAdSubstituteAll, mADCallHelper);
                break;
            case "2":  //CSJ（穿山甲）列表广告加载
                loadRecommendCSJAd(mContext, rl_Ad_video, position, viewCache, mremoveCall, mNewAdSubstituteAll, mADCallHelper);
                break;
            default:  //广告商错误，回调处理
                mADCallHelper.showError("未知类型");
                break;
        }
    }

    /**
     * 加载feed流穿山甲广告
     *
     * @param mContext             上下文句柄
     * @param rl_Ad_video          广告模块控件
     * @param position             位置
     * @param viewCache            视图缓存对象
     * @param mremoveCall          广告删除接口
     * @param mNewAdSubstituteAll  广告平台列表中的广告项
     * @param mADCallHelper        失败之后的返回回调
     */
    public void loadRecommendCSJAd(Context mContext, ViewGroup rl_Ad_video, int position, HashMap<Integer, View> viewCache, ADHomeRecommendUtils.removeCall mremoveCall, NewAdSubstituteAll mNewAdSubstituteAll, ADCallHelper mADCallHelper) {
        //1. 获取广告管理对象
        init(mContext);
        //2. 创建广告槽位类，通过广告管理对象，设置广告槽位点播放需要
        final String postid = mNewAdSubstituteAll.getCode_id();
        // The screen's pixel width is converted to dp and used as the accepted express-view width;
        // the height is passed as 0.
        int mWidth=DpUtils.px2dip(mContext, AppConfig2.getScreenWidth());
        // Requests a single ad, which is why the load callback reads only index 0. The code id
        // from the platform entry selects the slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(postid)
                .setSupportDeepLink(AppConfig2.supportDeepLink)
                .setAdCount(1)
                .setExpressViewAcceptedSize(mWidth, 0)
                .build();

        // The request event is logged before loading. Later events for this attempt (failure,
        // success, visible, click) use the same "adColumnV" tag and code id, so they can be
        // matched to this request.
        adStatistics(mContext, "adColumnV", ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ADType.CSJ, postid);

        //3. 清空广告容器UI
        rl_Ad_video.removeAllViews();
        //4. 使用adNative由广告SDK创建广告模块，并绑定创建槽类和广告加载的回调接口
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {


            // An SDK load error is logged with its code, message and slot id, then passed to the
            // fallback callback so the next platform is tried.
            @Override
            public void onError(int code, String message) {
                AppLogger.d("新栏目插入error" + code + "_" + message + postid);
                adStatistics(mContext, "adColumnV", ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.CSJ, postid, code + "_" + message + postid);
                mADCallHelper.showError(message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result counts as a failure, like an SDK error, and also moves on
                // to the next entry.
                if (ads == null || ads.size() == 0) {
                    adStatistics(mContext, "adColumnV", ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.CSJ, postid, "0_没请求下来广告");
                    mADCallHelper.showError("广告列表为空");
                    return;
                }

                adStatistics(mContext, "adColumnV", ADBaseUtils.ADStatisticsType.ad_request_success, ADBaseUtils.ADType.CSJ, postid);

                // mContext must be an Activity, because the dislike callback is registered against
                // one; any other Context makes this cast throw.
                TTNativeExpressAd mTTAd = ads.get(0);
                mTTAd.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Picking a dislike reason only empties the container. viewCache keeps its
                        // entry and the container's visibility is not changed.
                        rl_Ad_video.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onShow() {
                    }
                });

                mTTAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                    @Override
                    public void onVideoLoad() {
                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                    }

                    @Override
                    public void onVideoAdStartPlay() {
                    }

                    @Override
                    public void onVideoAdPaused() {

                    }

                    @Override
                    public void onVideoAdComplete() {
                    }

                    @Override
                    public void onVideoAdContinuePlay() {
                    }

                    @Override
                    public void onProgressUpdate(long current, long duration) {
                    }

                    @Override
                    public void onClickRetry() {
                    }
                });

                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        // Only clicks are counted here. The show callback below records nothing,
                        // because visibility is logged in onRenderSuccess.
                        adStatistics(mContext, "adColumnV", ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ADType.CSJ, postid);
                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderSuccess(final View view, float width, float height) {
                        // The express view is added only after rendering succeeds. The container
                        // is cleared again first, so a second render cannot stack two ad views.
                        AppLogger.d("logADs----CSJ信息流 AD加载成功位置" + position);
                        adStatistics(mContext, "adColumnV", ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ADType.CSJ, postid);
                        rl_Ad_video.removeAllViews();
                        rl_Ad_video.addView(view);
                        // The close-button overlay is inflated each time but added only when
                        // show_close_btn is 1. Its listener is attached either way, but it can
                        // only be clicked once the overlay is in the container.
                        View mine_top_logo = View.inflate(mContext, R.layout.x_ad_az, null);
                        AppLogger.d("打印X按钮"+mNewAdSubstituteAll.getShow_close_btn());
                        if (mNewAdSubstituteAll.getShow_close_btn()==1){
                            rl_Ad_video.addView(mine_top_logo);
                        }
                        mine_top_logo.findViewById(R.id.iv_x).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closing hands removal of the slot to the caller's removeCall,
                                // then logs click_close_ad with adtype "8".
                                mremoveCall.remove();
                                HashMap<String, String> maps9 = new HashMap<>();
                                maps9.put("adtype", "8");
                                UMUpLog.upLog(mContext, "click_close_ad", maps9);
                            }
                        });
                        // The rendered SDK view is cached under its list position, and only then
                        // is the container made visible. Before this point it stays GONE, as set
                        // by loadAllAdList.
                        viewCache.put(position, view);
                        rl_Ad_video.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure logs a visibility failure and falls back to the next
                        // platform, the same way as a load failure.
                        adStatistics(mContext, "adColumnV", ADBaseUtils.ADStatisticsType.ad_visiable_faild, ADBaseUtils.ADType.CSJ, postid);
                        mADCallHelper.showError(msg);
                    }
                });
                // render() is called only after all listeners are attached, because its outcome is
                // delivered through the interaction listener's render callbacks.
                mTTAd.render();
            }
        });
    }

    //信息流GDT
    public void loadRecommendGDTAd(Context mContext, ViewGroup rl_Ad_video, int position, HashMap<Integer, View> viewCache, ADHomeRecommendUtils.removeCall mremoveCall, NewAdSubstituteAll mNewAdSubstituteAll, ADCallHelper mADCallHelper) {
        // Unlike the CSJ path, this inflates the item layout and adds it, plus the close overlay
        // when enabled, before requesting the ad. The container stays hidden until onADLoaded
        // makes it visible.
        final View finalInflate = View.inflate(mContext, R.layout.list_video_item_az, null);
        rl_Ad_video.removeAllViews();
        rl_Ad_video.addView(finalInflate);
        View mine_top_logo = View.inflate(mContext, R.layout.x_ad_az, null);
        AppLogger.d("打印X按钮"+mNewAdSubstituteAll.getShow_close_btn());
        if (mNewAdSubstituteAll.getShow_close_btn()==1){
            rl_Ad_video.addView(mine_top_logo);
        }
        mine_top_logo.findViewById(R.id.iv_x).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same close behaviour as the CSJ path: the caller removes the slot, then the
                // click is logged with adtype "8".
                mremoveCall.remove();
                HashMap<String, String> maps9 = new HashMap<>();
                maps9.put("adtype", "8");
                UMUpLog.upLog(mContext, "click_close_ad", maps9);
            }
        });
        init(mContext);
        final String finalAdPlayId = mNewAdSubstituteAll.getCode_id();
        AppLogger.d("v打印加载ID：" + finalAdPlayId);
        // The request is logged with the GDT type and this entry's code id, so later events in
        // this method can be matched to it.
        adStatistics(mContext, "adColumnV", ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ADType.GDT, finalAdPlayId);

        // The listener receives the result of loadData(1) at the end of this statement, which asks
        // for one ad.
        new NativeUnifiedAD(mContext, finalAdPlayId, new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError e) {
                // When no ad is returned, the error code and message are logged with the slot id,
                // and control passes to the next platform.
                AppLogger.d("v广告加载失败" + e.getErrorCode() + ",  msg=" + e.getErrorMsg());
                adStatistics(mContext, "adColumnV", ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.GDT, finalAdPlayId, finalAdPlayId + "_" + e.getErrorCode() + "_" + e.getErrorMsg());
                mADCallHelper.showError(e.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // An empty list counts as a failure and goes to the next platform.
                if (null == list || list.size() <= 0) {
                    mADCallHelper.showError("广告列表为空");
                    return;
                }
                // Unlike CSJ, the cached view is the whole item layout, not an SDK view. The
                // container is shown as soon as data arrives, before the image or video is bound.
                viewCache.put(position, finalInflate);
                rl_Ad_video.setVisibility(View.VISIBLE);
                adStatistics(mContext, "adColumnV", ADBaseUtils.ADStatisticsType.ad_request_success, ADBaseUtils.ADType.GDT, finalAdPlayId);
                final ImageView sound;
                View view;
                view = View.inflate(mContext, R.layout.video_ad_item_player_az, null);
                sound = (ImageView) view.findViewById(R.id.sound);
                // The player layout goes into the rl_Ad_video child of the item layout, looked up
                // through the com.video.wanmei resource class. Any earlier children of that child
                // are removed first.
                final ViewGroup mAdContainer = finalInflate.findViewById(com.video.wanmei.R.id.rl_Ad_video);
                mAdContainer.removeAllViews();
                mAdContainer.addView(view);

                final MediaView mMediaView = finalInflate.findViewById(R.id.gdt_media_view);
                final View iv_ad = finalInflate.findViewById(R.id.iv_ad);
                final AQuery mAQuery = new AQuery(mAdContainer.findViewById(com.video.wanmei.R.id.rl_Ad_video));
                final NativeAdContainer native_ad_container = (NativeAdContainer) mAdContainer.findViewById(R.id.native_ad_container);
                // The ad container is sized to the screen width minus 30 dp, with a height of 9/16
                // of the screen width. For example, 1080 px gives 1080*9/16 = 607 px after integer
                // division.
                native_ad_container.getLayoutParams().width = AppConfig2.getScreenWidth() - DeviceUtil.dipToPixel(30, mContext);
                native_ad_container.getLayoutParams().height = AppConfig2.getScreenWidth() * 9 / 16;

                // Both variables point to the same first ad object. One is used for binding, the
                // other for resume and download-confirm calls.
                final NativeUnifiedADData nativeUnifiedADData = list.get(0);
                final NativeUnifiedADData mNativeExpressADView = list.get(0);
                String url = mNativeExpressADView.getImgUrl();
                final Button button = mAdContainer.findViewById(R.id.ad_btn);
                // The ad's image URL is loaded into iv_ad through AQuery. For a video ad this
                // image stays as the fallback if video caching fails.
                mAQuery.id(R.id.iv_ad).image(url, false, true, 0, 0);
                // A one-element array lets the click listener below change the flag from inside
                // the anonymous class. It starts true, and the same value is passed to
                // setAutoPlayMuted.
                final boolean[] adSound = {true};
                if (adSound[0]) {
                    sound.setBackgroundResource(R.drawable.sound_open_az);
                    sound.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap flips the flag and the icon, then binds the media view
                            // again with a VideoOption built from the new flag. This re-bind is
                            // the only way the change reaches the player.
                            if (!adSound[0]) {
                                adSound[0] = true;
                                sound.setBackgroundResource(R.drawable.sound_open_az);
                            } else {
                                adSound[0] = false;
                                sound.setBackgroundResource(R.drawable.sound_close_az);
                            }
                            VideoOption.Builder builder = new VideoOption.Builder();
                            builder.setAutoPlayMuted(adSound[0]);//自动播放时为静音
                            builder.setNeedCoverImage(true);//控制用户手动点击播放时是否显示封面大图
                            builder.setAutoPlayPolicy(1);
                            builder.setDetailPageMuted(false);//点击大图时是否静音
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
                                public void onVideoStart() {
                                    AppLogger.d("onVideoStart");
                                }

                                @Override
                                public void onVideoPause() {
                                    AppLogger.d("onVideoPause: ==" + ActivityNameUtils.getTopActivityName(mContext));
                                    // When the top activity name contains "PortraitADActivity" or
                                    // "launcher", a pause posts message 2358 through
                                    // MessageCenter. Any other pause is undone at once by resuming
                                    // the ad.
                                    if (ActivityNameUtils.getTopActivityName(mContext).contains("PortraitADActivity") || ActivityNameUtils.getTopActivityName(mContext).contains("launcher")) {
                                        MessageCenter.getInstance().sendMessage(2358, 0, 0, null);
                                    } else {
                                        if (nativeUnifiedADData != null)
                                            nativeUnifiedADData.resume();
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
                                public void onVideoError(AdError e) {
                                    AppLogger.d("onVideoError: " + e.getErrorMsg());
                                }

                                @Override
                                public void onVideoClicked() {
                                    AppLogger.d("onVideoClicked");
                                }

                                @Override
                                public void onVideoLoaded(int i) {
                                    AppLogger.d("onVideoLoaded: ");
                                }

                                @Override
                                public void onVideoResume() {
                                    AppLogger.d("onVideoResume: ");
                                }
                            });
                        }
                    });

                    // The media view, the cover image and the action button become the click
                    // targets registered with the SDK for this container.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(mMediaView);
                    clickableViews.add(iv_ad);
                    clickableViews.add(button);
                    mNativeExpressADView.bindAdToView(mContext, native_ad_container, null, clickableViews);
                    // The shared custom download-confirm listener is set only when
                    // ADVerificationUtils reports true and custom dialogs are enabled.
                    if (ADVerificationUtils.getIsVFUStarts(mContext) && DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                        nativeUnifiedADData.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                    }
                    // Pattern type 2 takes the video path below. Any other type keeps only the
                    // image and logs it.
                    if (mNativeExpressADView.getAdPatternType() == 2) {
                        AppLogger.d("加载视频广告");
                        VideoOption.Builder builder = new VideoOption.Builder();
                        builder.setAutoPlayMuted(adSound[0]);//自动播放时为静音
                        builder.setNeedCoverImage(true);//控制用户手动点击播放时是否显示封面大图
                        builder.setAutoPlayPolicy(1);
                        builder.setDetailPageMuted(false);//点击大图时是否静音
                        builder.setEnableDetailPage(true);//是否启用点击大图的功能
                        VideoOption videoOption = builder.build();
                        final VideoOption finalVideoOption = videoOption;
                        // The video is bound to the media view only after it has cached. If
                        // caching fails, nothing happens and the image ad stays in place.
                        mNativeExpressADView.preloadVideo(new VideoPreloadListener() {
                            @Override
                            public void onVideoCached() {
                                mNativeExpressADView.bindMediaView(mMediaView, finalVideoOption, new NativeADMediaListener() {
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
                                    public void onVideoStart() {
                                        AppLogger.d("onVideoStart");
                                    }

                                    @Override
                                    public void onVideoPause() {
                                        // Same pause rule as the mute-toggle binding: message 2358
                                        // for the listed activities, otherwise an immediate
                                        // resume.
                                        AppLogger.d("onVideoPause: ==" + ActivityNameUtils.getTopActivityName(mContext));
                                        if (ActivityNameUtils.getTopActivityName(mContext).contains("PortraitADActivity") || ActivityNameUtils.getTopActivityName(mContext).contains("launcher")) {
                                            MessageCenter.getInstance().sendMessage(2358, 0, 0, null);
                                        } else {
                                            if (nativeUnifiedADData != null)
                                                nativeUnifiedADData.resume();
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
                                    public void onVideoError(AdError e) {
                                        AppLogger.d("onVideoError: ");
                                    }

                                    @Override
                                    public void onVideoClicked() {
                                        AppLogger.d("onVideoClicked");
                                    }

                                    @Override
                                    public void onVideoLoaded(int i) {
                                        AppLogger.d("onVideoLoaded: ");
                                        // The item layout is made visible once the video has
                                        // loaded.
                                        finalInflate.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onVideoResume() {
                                        // On resume, message 2357 is posted only when the top
                                        // activity name contains "PortraitADActivity" or
                                        // "TVParticularsActivity". In every case the activity name
                                        // is logged.
                                        if (ActivityNameUtils.getTopActivityName(mContext).contains("PortraitADActivity") || ActivityNameUtils.getTopActivityName(mContext).contains("TVParticularsActivity")) {
                                            MessageCenter.getInstance().sendMessage(2357, 0, 0, null);
                                        }
                                        AppLogger.d("onVideoResume: " + ActivityNameUtils.getTopActivityName(mContext));
                                    }
                                });
                            }

                            @Override
                            public void onVideoCacheFailed(int i, String s) {

                            }
                        });
                    } else {
                        AppLogger.d("加载图片广告");
                    }
                }


            }
        }).loadData(1);
    }

}
