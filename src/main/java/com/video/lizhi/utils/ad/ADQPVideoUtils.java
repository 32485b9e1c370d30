/*
 * Shows one full-screen video ad by walking a caller-supplied list of ad entries in order and
 * trying the next entry whenever the current one fails. loadAdList takes the head entry and wraps
 * the caller's ADShowChanger so that any showError re-enters loadAdList with the shortened list.
 * It then dispatches by company id to the GDT, CSJ or KS loader. Each loader reports request,
 * success, exposure, click and failure stages through adStatistics, calls timerOut on the caller's
 * listener when the ad ends, and calls showError on failure. The singleton instance keeps the
 * pending CSJ ad and the live GDT interstitial between SDK callbacks.
 */
package com.video.lizhi.utils.ad;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.nextjoy.library.log.AppLogger;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.video.lizhi.AdHelper;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ADCustomUtils;
import com.video.lizhi.utils.ADJLCallHelper;
import com.video.lizhi.utils.ADShowChanger;
import com.video.lizhi.utils.AdIDUtils;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ADQPVideoUtils extends ADBaseUtils {
    private static ADQPVideoUtils utils;

    /**
     * Created lazily on the first call and returned for every later one, so mttFullVideoAd and iad
     * are shared by all callers of this class.
     */
    public static ADQPVideoUtils ins() {
        if (utils == null) {
            utils = new ADQPVideoUtils();
        }
        return utils;
    }

    /**
     * Forwards unchanged to loadAdList, so the passed list is consumed from the front as entries
     * are tried and is empty or shorter afterwards.
     */
    public void LoadQPVideo(BaseActivity mContext, ArrayList<NewAdSubstituteAll> list, int adShowType, ImageView iv_jl_ad_ico, ADShowChanger mTTrewardSplashAdListener) {
        loadAdList(mContext, adShowType, iv_jl_ad_ico, mTTrewardSplashAdListener, list);
    }

    /**
     * 动态加载全屏广告，失败时依次尝试列表中的下一个
     */
    public void loadAdList(BaseActivity mContext, int adShowType, ImageView iv_jl_ad_ico, ADShowChanger mTTrewardSplashAdListener, ArrayList<NewAdSubstituteAll> tpAdList) {
        // End of the waterfall: here showError goes straight to the caller's listener rather than
        // a wrapper, and AD_ALL_ERROR is logged. With three entries that each fail, this branch
        // runs on the fourth call.
        if (tpAdList == null || tpAdList.size() == 0) {
            mTTrewardSplashAdListener.showError("list null");
            HashMap<String, String> map = new HashMap<>();
            map.put("ad_name", "全屏");
            UMUpLog.upLog(mContext, "AD_ALL_ERROR", map);
            return;
        }
        NewAdSubstituteAll tpAd;
        // The head entry is removed before loading, so each recursive call sees the list one entry
        // shorter.
        tpAd = tpAdList.get(0);

        String adNum = tpAd.getAd_company_id();
        tpAdList.remove(tpAd);
        AppLogger.d("加载全屏广告" + adNum);
        // A new wrapper is built for each attempt: its showError runs the base handling first and
        // then retries with the remaining entries. It recurses with the caller's original
        // listener, so wrappers do not nest. Every loader below receives this wrapper, so any
        // showError they send moves on to the next entry.
        ADJLCallHelper mTTrewardSplashAdListenerCallHelper = new ADJLCallHelper(mTTrewardSplashAdListener) {
            @Override
            public void showError(String s) {
                super.showError(s);
                AppLogger.d("logADs----全屏广告" + s);
                // 加载列表中的下一个广告
                loadAdList(mContext, adShowType, iv_jl_ad_ico, mTTrewardSplashAdListener, tpAdList);
            }
        };
        /**
         * 选择测试类型广告
         */
        if (AppConfig2.isDebug) {
            // Debug builds only: a positive test_ad preference replaces the company id used for
            // the icon and the dispatch below, while the entry's code id is kept. For example, an
            // entry with company 1 and test_ad set to 15 is loaded through loadKSAd with that
            // entry's code id.
            int adnum = PreferenceHelper.ins().getIntShareData("test_ad", 0);
            if (adnum > 0) {
                adNum = String.valueOf(adnum);
                AppLogger.d("logADs----当前设置为强制类型广告" + adNum);
            }
        }

        // When clean_AD is set, each entry fails through the wrapper, so the whole list drains:
        // two entries give two showError calls and then the empty-list branch.
        if (PreferenceHelper.ins().getBooleanShareData("clean_AD", false)) {
            mTTrewardSplashAdListenerCallHelper.showError("logADs----开屏广告关闭中");
            return;
        }
        AppLogger.d("logADs----全屏广告开始加载" + adNum);
        // The support check uses the entry's own company id, not the debug override chosen above.
        if (!AdHelper.isPlatformSupported(tpAd.getAd_company_id())){
            mTTrewardSplashAdListenerCallHelper.showError("版本过低");
            return;
        }
        AdHelper.setAdIcon(adNum,iv_jl_ad_ico);
        // Company id 1 goes to GDT, 2 and 16 both go to the CSJ loader, and 15 goes to KS.
        if (TextUtils.equals("1", adNum)) {
            loadgdtQPAd(mContext, mTTrewardSplashAdListenerCallHelper, tpAd, false);
        } else if (TextUtils.equals("2", adNum)) {
            String finalPosCsjId = tpAd.getCode_id();
            loadcsjQPAd(mContext, finalPosCsjId, mTTrewardSplashAdListenerCallHelper);
        } else if (TextUtils.equals("16", adNum)) {
            loadcsjQPAd(mContext, tpAd.getCode_id(), mTTrewardSplashAdListenerCallHelper);
        }else if(TextUtils.equals("15",adNum)){
            loadKSAd(mContext,adShowType,tpAd, mTTrewardSplashAdListenerCallHelper);
        }else {
            // An unknown company id fails through the wrapper, so later entries are still tried.
            mTTrewardSplashAdListenerCallHelper.showError("未有符合类型");
            return;
        }
    }
    /**
     * Initializes the KS SDK on every call, then requests one full-screen video for the entry's
     * code id and shows it as soon as it loads. The code id must parse as a long; otherwise
     * parseLong throws before the request is made and no showError is sent.
     */
    private void loadKSAd(BaseActivity mContext ,int adShowType, NewAdSubstituteAll ttAdSlot,ADShowChanger mTTrewardSplashAdListener){
        KsAdSDK.init(AppConfig2.getAppContext(), new SdkConfig.Builder()
                .appId(AdIDUtils.KS_INIT)
                .showNotification(true)
                .customController(new ADCustomUtils(mContext).getKScustomController())
                .debug(true)
                .build());
        String adid = ttAdSlot.getCode_id();
        adStatistics(mContext, "adJiLi", ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ADType.KS,adid);
        KsScene scene = new KsScene.Builder(Long.parseLong(ttAdSlot.getCode_id())).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                AppLogger.d("KS_onError");
                adStatistics(mContext, "adStimulate", ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.KS,adid,"全屏快手"+i + "--"+s);
                mTTrewardSplashAdListener.showError(s);
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                AppLogger.d("KS_onRewardVideoAdLoad");
                // Only the first returned ad is used, and only if it reports isAdEnable. A null,
                // empty or disabled result fails with an empty message, so the waterfall moves on.
                if (list != null&&list.size()>0) {
                    KsFullScreenVideoAd ksFullScreenVideoAd = list.get(0);
                    if (ksFullScreenVideoAd != null && ksFullScreenVideoAd.isAdEnable()) {
                        adStatistics(mContext, "adStimulate", ADBaseUtils.ADStatisticsType.ad_request_success, ADBaseUtils.ADType.KS,adid);
                        KsFullScreenVideoAd.FullScreenVideoAdInteractionListener videAdListener = new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                AppLogger.d("KS_onAdClicked");
                                adStatistics(mContext, "adStimulate", ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ADType.KS,adid);
                            }

                            @Override
                            public void onPageDismiss() {
                                AppLogger.d("KS_onPageDismiss");
                            }

                            //当视频播放完时回调
                            @Override
                            public void onVideoPlayEnd() {
                                AppLogger.d("KS_onVideoPlayEnd");
                                // Finishing playback ends the ad for the caller through timerOut;
                                // a skip does the same below.
                                mTTrewardSplashAdListener.timerOut();
                            }

                            //当视频播放出错时回调
                            @Override
                            public void onVideoPlayError(int i, int i1) {
                                AppLogger.d("KS_onVideoPlayError");
                                // A playback error after loading succeeded still goes to
                                // showError, so the next entry in the list is tried.
                                mTTrewardSplashAdListener.showError("KS_onVideoPlayError" + i + "_" + i1);
                            }

                            //当视频开始播放时回调
                            @Override
                            public void onVideoPlayStart() {
                                AppLogger.d("KS_onVideoPlayStart");
                                adStatistics(mContext, "adStimulate", ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ADType.KS,adid);
                            }

                            @Override
                            public void onSkippedVideo() {
                                mTTrewardSplashAdListener.timerOut();
                            }
                        };
                        // The listener is attached before the ad is shown, so callbacks from the
                        // start of playback reach it.
                        ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(videAdListener);
                        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                                .showLandscape(false)//播放过程中是否允许横屏播放
                                .videoSoundEnable(true)//播放是否有声音
                                .build();
                        // Plays in portrait with sound on, as set in the config above.
                        ksFullScreenVideoAd.showFullScreenVideoAd(mContext, config);
                    }else {
                        mTTrewardSplashAdListener.showError("");
                        adStatistics(mContext, "adJiLi", ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.KS,adid,"返回广告为空");
                    }
                } else {
                    mTTrewardSplashAdListener.showError("");
                    adStatistics(mContext, "adJiLi", ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.KS,adid,"返回广告为空加载失败");
                }
            }
        });
    }
    /**
     * 穿山甲全屏广告
     */
    public void loadcsjQPAd(BaseActivity mContext, String finalPosCsjId, ADShowChanger mTTrewardSplashAdListener) {
        // Prepares the base class's adNative, which the request below goes through.
        init(mContext);
        AppLogger.d("打印穿山甲ID" + finalPosCsjId);
        // 创建TT广告请求类 广告位id必填 广告宽高必填 接收广告回调参数必填
        AdSlot adSlot = new AdSlot.Builder() //广告位id
                .setCodeId(finalPosCsjId)
                .setSupportDeepLink(AppConfig2.supportDeepLink)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        adStatistics(mContext, "adStimulate", ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ADType.CSJ, finalPosCsjId);
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        AppLogger.d( "onError" + String.valueOf(i) + "_" + s);
                        adStatistics(mContext, "adStimulate", ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.CSJ, finalPosCsjId, String.valueOf(i) + "_" + s);
                        // A load error goes to showError, which moves the waterfall to the next
                        // entry.
                        mTTrewardSplashAdListener.showError(s);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                        adStatistics(mContext, "adStimulate", ADBaseUtils.ADStatisticsType.ad_request_success, ADBaseUtils.ADType.CSJ, finalPosCsjId);
                        AppLogger.d("onFullScreenVideoAdLoad");
                        // Loading does not show the ad: it is parked in mttFullVideoAd until the
                        // cached callback below shows it.
                        mttFullVideoAd = ttFullScreenVideoAd;
                        mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                            @Override
                            public void onAdShow() {
                                adStatistics(mContext, "adStimulate", ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ADType.CSJ, finalPosCsjId);
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                AppLogger.d("onAdVideoBarClick");
                                adStatistics(mContext, "adStimulate", ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ADType.CSJ, finalPosCsjId);
                            }

                            @Override
                            public void onAdClose() {
                                // Only closing ends the ad for the caller; completion and skip
                                // just log.
                                mTTrewardSplashAdListener.timerOut();
                                AppLogger.d("onAdClose");
                            }

                            @Override
                            public void onVideoComplete() {
                                AppLogger.d("onVideoComplete");
                            }

                            @Override
                            public void onSkippedVideo() {
                                AppLogger.d("onSkippedVideo");
                            }
                        });
                    }

                    // The no-argument cached callback does nothing, so the ad is shown only from
                    // the overload that takes the ad.
                    @Override
                    public void onFullScreenVideoCached() {
                    }


                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                        AppLogger.d("onFullScreenVideoCached");
                        // Shows the parked ad, not the callback argument, with the GAME_GIFT_BONUS
                        // scene, then clears the field. A repeated cached callback then finds null
                        // and shows nothing.
                        if (mttFullVideoAd != null) {
                            mttFullVideoAd.showFullScreenVideoAd(mContext, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                            mttFullVideoAd = null;
                        }
                    }

                }

        );
    }
    /**
     * The CSJ ad held between its load and cached callbacks, or null when none is pending. It
     * lives on the singleton, so a newer load overwrites it.
     */
    private TTFullScreenVideoAd mttFullVideoAd;

    /**
     * The current GDT interstitial. A new load closes and destroys the previous one, and
     * onADClosed releases it.
     */
    private UnifiedInterstitialAD iad;

    /**
     * 广点通全屏广告
     */
    public void loadgdtQPAd(BaseActivity mContext, ADShowChanger mTTrewardSplashAdListener, NewAdSubstituteAll tpAds, boolean isQTT) {
        String posId = "";
        // Every branch takes tpAds.getCode_id(), whatever isQTT is.
        if (tpAds != null && TextUtils.isEmpty(tpAds.getCode_id())) {
            posId = tpAds.getCode_id();
        } else {
            if (isQTT) {
                posId = tpAds.getCode_id();
            } else {
                posId = tpAds.getCode_id();
            }
        }
        final String posC = posId;
        // A one-element array lets the anonymous listeners set the flag. It makes timerOut fire
        // once, whichever of onADClosed and onVideoPageClose comes first.
        final boolean[] closed = {false};
        adStatistics(mContext, "adStimulate", ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ADType.GDT, posC);
        // Any earlier interstitial is closed and destroyed before the field is replaced.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        iad = new UnifiedInterstitialAD(mContext, posC, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                AppLogger.d("onADReceive");
                adStatistics(mContext, "adStimulate", ADBaseUtils.ADStatisticsType.ad_request_success, ADBaseUtils.ADType.GDT, posC);
                // Shown at once on receipt. For pattern type 2 a media listener is added, so video
                // errors reach showError and closing the video page ends the ad.
                iad.showFullScreenAD(mContext);
                if (iad.getAdPatternType() == 2) { // 视频广告
                    iad.setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override
                        public void onVideoInit() {
                            AppLogger.d("onVideoInit");
                        }

                        @Override
                        public void onVideoLoading() {
                            AppLogger.d("onVideoLoading");
                        }

                        @Override
                        public void onVideoReady(long l) {
                            AppLogger.d("onVideoReady");
                        }

                        @Override
                        public void onVideoStart() {
                            AppLogger.d("onVideoStart");
                        }

                        @Override
                        public void onVideoPause() {
                            AppLogger.d("onVideoPause");
                        }

                        @Override
                        public void onVideoComplete() {
                            AppLogger.d("onVideoComplete");
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            // A video error goes to showError, which tries the next entry.
                            mTTrewardSplashAdListener.showError(adError.getErrorMsg());
                            AppLogger.d("onVideoError");
                        }

                        @Override
                        public void onVideoPageOpen() {
                            AppLogger.d("onVideoPageOpen");
                        }

                        @Override
                        public void onVideoPageClose() {
                            // Closing the video page ends the ad for the caller, unless onADClosed
                            // already did this.
                            if (!closed[0]) {
                                closed[0] = true;
                                mTTrewardSplashAdListener.timerOut();
                            }
                            AppLogger.d("onVideoPageClose");
                        }
                    });
                }
            }

            @Override
            public void onADExposure() {
                adStatistics(mContext, "adStimulate", ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ADType.GDT, posC);
                AppLogger.d("onADExposure");
            }

            @Override
            public void onADClicked() {
                AppLogger.d("onADClicked");
                adStatistics(mContext, "adStimulate", ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ADType.GDT, posC);
            }

            @Override
            public void onADClosed() {
                // Releases the interstitial before notifying the caller, so a later load starts
                // without an old instance.
                if (iad != null) {
                    iad.close();
                    iad.destroy();
                    iad = null;
                }
                if (!closed[0]) {
                    closed[0] = true;
                    mTTrewardSplashAdListener.timerOut();
                }
                AppLogger.d("onADClosed");
            }

            @Override
            public void onADLeftApplication() {
                AppLogger.d("onADLeftApplication");
            }

            @Override
            public void onADOpened() {
                AppLogger.d("onADOpened");
            }

            @Override
            public void onNoAD(AdError adError) {
                AppLogger.d("onNoAD" + adError.getErrorCode() + "_" + adError.getErrorMsg());
                adStatistics(mContext, "adStimulate", ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.GDT, posC, adError.getErrorCode() + "_" + adError.getErrorMsg());
                // No fill goes to showError, so the next entry is tried.
                mTTrewardSplashAdListener.showError(adError.getErrorMsg());
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {
                AppLogger.d("onRenderFail");
                // A render failure is treated like no fill and moves to the next entry.
                mTTrewardSplashAdListener.showError("onRenderFail");
            }

            @Override
            public void onVideoCached() {
                AppLogger.d("onVideoCached");
            }
        });
        // Autoplay with sound, set before loadFullScreenAD so the option applies to this load.
        VideoOption vOption = new VideoOption.Builder()
                                    .setAutoPlayMuted(false)
                                    .build();
        iad.setVideoOption(vOption);
        iad.loadFullScreenAD();

    }
}
