/*
 * Runs a fallback chain of rewarded-video ad sources. loadAdList takes the first entry of the
 * supplied list, chooses a loader by the entry's company id, and gives that loader an
 * ADJLCallHelper whose showError calls loadAdList again with the rest of the list. Every loader
 * shows its ad as soon as it is ready and records request, load, show, click and failure through
 * adStatistics, and several also use API_AD.fxAdUpload. A loader reports the outcome by calling
 * timerOut on close or completion, which ends the chain, or showError on failure, which tries the
 * next entry. When the list is empty, the caller's own listener gets showError(""). Ad objects, a
 * Handler for timeouts and "showing" flags live in instance fields of the shared instance, and the
 * asynchronous callbacks read them when they fire.
 */
package com.video.lizhi.utils.ad;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.hling.sdk.HlVideoAd;
import com.hling.sdk.listener.HlVideoListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.nextjoy.library.core.event.MessageCenter;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.util.ErrorFilterUtils;
import com.nextjoy.library.util.DpUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.video.lizhi.AdHelper;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ADCustomUtils;
import com.video.lizhi.utils.ADJLCallHelper;
import com.video.lizhi.utils.ADShowChanger;
import com.video.lizhi.utils.AdIDUtils;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One shared object keeps each source's current ad object and flags between a request and its
 * later callbacks, so every caller goes through ins() and works on the same fields.
 */
public class ADJLVideoUtils extends ADBaseUtils {
    private static ADJLVideoUtils utils;
    /**
     * Shared by load72KJAd and loadHiLaing. Their listeners read this field when they fire, not
     * the object they created, so a newer load of either kind replaces what an older listener
     * would show or destroy.
     */
    HlVideoAd mHlVideoAd;

    /**
     * Creates the instance on the first call and returns that same object afterwards. Field
     * initialisers run at that moment, so the no-argument Handler in mHandler binds to the Looper
     * of the thread that first calls ins(). The Handler constructor throws if that thread has no
     * Looper.
     */
    public static ADJLVideoUtils ins() {
        if (utils == null) {
            utils = new ADJLVideoUtils();
        }
        return utils;
    }

    /**
     * Only reorders the arguments for loadAdList. The list passed in is consumed by it, one entry
     * per attempt.
     */
    public void LoadJLVideo(BaseActivity mContext, ArrayList<NewAdSubstituteAll> tpAdList, int adShowType, ImageView iv_jl_ad_ico, ADShowChanger mTTrewardSplashAdListener) {
        loadAdList(mContext, adShowType, iv_jl_ad_ico, mTTrewardSplashAdListener, tpAdList);
    }

    /**
     * Each call tries exactly one entry. The head of tpAdList is removed before anything else
     * happens, so each retry works on a list that is one entry shorter and the recursion ends at
     * the empty-list branch. Success is not tracked here; the loader's timerOut call goes to the
     * wrapped caller listener and nothing loads the next entry.
     */
    public void loadAdList(BaseActivity mContext, int adShowType, ImageView iv_jl_ad_ico, ADShowChanger mTTrewardSplashAdListener, ArrayList<NewAdSubstituteAll> tpAdList) {
        // This branch calls the caller's listener directly, not a helper, which is what stops the
        // recursion. For example, a list of three failing entries gives three attempts, and the
        // fourth call lands here and logs AD_ALL_ERROR.
        if (tpAdList == null || tpAdList.size() == 0) {
            mTTrewardSplashAdListener.showError("");
            HashMap<String, String> tpMap = new HashMap<>();
            tpMap.put("ad_name", "激励");
            UMUpLog.upLog(mContext, "AD_ALL_ERROR", tpMap);
            return;
        }
        // Runs before every attempt, not only for the entry whose id is "26".
        AdHelper.initBaiduAds(mContext);
        NewAdSubstituteAll nextAd = tpAdList.get(0);
        // Mutates the caller's list. After this call returns, the list no longer holds the entry
        // being tried.
        tpAdList.remove(nextAd);
        String ad_company_id = nextAd.getAd_company_id();
        // A new helper is made for every attempt, always around the original caller listener, so
        // nesting never builds up. Only showError is overridden: after the base behaviour it moves
        // on to the next entry.
        ADJLCallHelper adCallHelper = new ADJLCallHelper(mTTrewardSplashAdListener) {
            @Override
            public void showError(String msg) {
                super.showError(msg);
                AppLogger.d("logADs----激励视频失败原因" + msg);
                loadAdList(mContext, adShowType, iv_jl_ad_ico, mTTrewardSplashAdListener, tpAdList);
            }
        };
        // Debug-only override driven by the "test_ad" preference, where 0 means no override. What
        // happens depends on AdHelper.statusOne.
        if (AppConfig2.isDebug) {
            int test_ad = PreferenceHelper.ins().getIntShareData("test_ad", 0);
            // With statusOne at 0 the entry is forced to the test company id. Its code id is
            // cleared unless the forced id is "19", so loaders that fall back on an empty code id
            // use their AdIDUtils default. For example, test_ad 21 leads to loadqumeng with an
            // empty code id, which then requests QUMENG_JL_ID.
            if (AdHelper.statusOne == 0) {
                if (test_ad > 0) {
                    ad_company_id = test_ad + "";
                    if (!TextUtils.equals(ad_company_id, "19")) {
                        nextAd.setCode_id(null);
                    }
                    AppLogger.d("logADs----当前设置为强制类型广告" + ad_company_id);
                }
            } else {
                if (test_ad > 0) {
                    // Otherwise, entries whose company id differs from test_ad are skipped without
                    // going through the helper. The entry's company id must parse as an int here.
                    // For example, with test_ad 15 and ids "1" then "15", the "1" entry is dropped
                    // and the "15" entry loads.
                    if ((test_ad != Integer.parseInt(ad_company_id))) {
                        loadAdList(mContext, adShowType, iv_jl_ad_ico, mTTrewardSplashAdListener, tpAdList);
                        return;
                    } else {
                        AppLogger.d("logADs----当前设置为强制类型广告" + ad_company_id);
                    }

                }
            }
        }
        // With "clean_AD" set, the helper's showError runs for this entry and recurses. Every
        // remaining entry is popped the same way until the empty-list branch reports to the
        // caller.
        boolean isCleanAd = PreferenceHelper.ins().getBooleanShareData("clean_AD", false);
        if (isCleanAd) {
            adCallHelper.showError("");
            return;
        }
        AppLogger.d((Object) "logADs-------------分割线-----------------");
        AppLogger.d("logADs----加载激励广告" + AdHelper.getAdTypeLabel(ad_company_id) + "---" + nextAd.getCode_id());
        // This check uses the entry's own company id, not the one forced by the debug override
        // above.
        if (!AdHelper.isPlatformSupported(nextAd.getAd_company_id())) {
            adCallHelper.showError("版本过低");
            return;
        }
        // The icon matches the id actually loaded, including a debug-forced id.
        AdHelper.setAdIcon(ad_company_id, iv_jl_ad_ico);
        if (TextUtils.equals("1", ad_company_id)) {
            loadgdtJLAd(mContext, nextAd.getCode_id(), adCallHelper);
        } else if (TextUtils.equals("2", ad_company_id)) {
            loadcsjJLAd(mContext, nextAd.getCode_id(), adCallHelper);
        } else if (TextUtils.equals("16", ad_company_id)) {
            loadcsjJLAd(mContext, nextAd.getCode_id(), adCallHelper);
        } else if (TextUtils.equals("11", ad_company_id)) {
            load72KJAd(mContext, false, nextAd, adCallHelper);
        } else if (TextUtils.equals("15", ad_company_id)) {
            loadKuaiShou(mContext, adShowType, nextAd, adCallHelper);
        } else if (TextUtils.equals("18", ad_company_id)) {
            loadHiLaing(mContext, adShowType, nextAd, adCallHelper);
        } else if (TextUtils.equals("21", ad_company_id)) { //qumeng广告
            loadqumeng(mContext, adShowType, nextAd, adCallHelper);
        } else if (TextUtils.equals("22", ad_company_id)) { //华为广告
            huawei(mContext, adShowType, nextAd, adCallHelper);
        } else if (TextUtils.equals("23", ad_company_id)) { //小米广告
            xiaomi(mContext, adShowType, nextAd, adCallHelper);
        } else if (TextUtils.equals("26", ad_company_id)) { //百度广告
            baidu(mContext, adShowType, nextAd, adCallHelper);
        } else {
            loadAdList(mContext, adShowType, iv_jl_ad_ico, mTTrewardSplashAdListener, tpAdList);
        }
    }


    ////////////////////////////////////////////////////////////百度广告///////////////////////////////////////
    RewardVideoAd mRewardVideoAd = null;

    /**
     * Sends fxAdUpload 3 before loading, 4 when loaded, 1 on show, 2 on click and 5 on failure.
     * The other loaders here that call fxAdUpload use the same numbers at the same points.
     */
    private void baidu(BaseActivity mContext, int adShowType, NewAdSubstituteAll newAdSubstituation, ADJLCallHelper adCallHelper) {
        API_AD.ins().fxAdUpload("baidu_sp", 3, newAdSubstituation.getCode_id(), null);
        adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request, ADType.BAIDU, newAdSubstituation.getCode_id());
        // The ad is stored in mRewardVideoAd before load() runs, because onVideoDownloadSuccess
        // shows it through that field. Showing waits for the video download, not for onAdLoaded.
        mRewardVideoAd = new RewardVideoAd(mContext, newAdSubstituation.getCode_id(), new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                API_AD.ins().fxAdUpload("baidu_sp", 1, newAdSubstituation.getCode_id(), null);
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_visiable_success, ADType.BAIDU, newAdSubstituation.getCode_id());
                AppLogger.d("baidu onAdShow");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                AppLogger.d("baidu onRewardVerify");
            }

            @Override
            public void onAdLoaded() {
                API_AD.ins().fxAdUpload("baidu_sp", 4, newAdSubstituation.getCode_id(), null);
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_success, ADType.BAIDU, newAdSubstituation.getCode_id());
                AppLogger.d("baidu onAdLoaded");
            }

            @Override
            public void onAdClick() {
                API_AD.ins().fxAdUpload("baidu_sp", 2, newAdSubstituation.getCode_id(), null);
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_click, ADType.BAIDU, newAdSubstituation.getCode_id());
                AppLogger.d("baidu onAdClick");
            }

            // Closing ends the chain through timerOut whatever playScale is. onRewardVerify and
            // onAdSkip only log.
            @Override
            public void onAdClose(float playScale) {
                AppLogger.d("baidu onAdClose");
                adCallHelper.timerOut();
            }

            @Override
            public void onVideoDownloadSuccess() {
                if (mRewardVideoAd != null) {
                    mRewardVideoAd.show();
                }

                AppLogger.d("baidu onVideoDownloadSuccess");
            }

            @Override
            public void playCompletion() {
                AppLogger.d("baidu playCompletion");
            }

            @Override
            public void onAdSkip(float playScale) {
                AppLogger.d("baidu onAdSkip");
            }

            @Override
            public void onAdFailed(String errorMsg) {
                // A load failure is counted as a request failure, and the chain moves to the next
                // entry.
                AppLogger.d("baidu onAdFailed" + errorMsg);
                API_AD.ins().fxAdUpload("baidu_sp", 5, newAdSubstituation.getCode_id(), null);
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_faild, ADType.BAIDU, newAdSubstituation.getCode_id());
                adCallHelper.showError(errorMsg);
            }

            @Override
            public void onVideoDownloadFailed() {
                // A failed video download also moves to the next entry, but nothing is sent to
                // fxAdUpload or adStatistics for it.
                AppLogger.d("baidu onVideoDownloadFailed");
                adCallHelper.showError("baidu onVideoDownloadFailed");
            }
        });

        mRewardVideoAd.load();
    }


    ////////////////////////////////////////////////////////////华为广告///////////////////////////////////////
    Handler mHandler = new Handler();
    /**
     * Set when a huawei ad starts showing. It is cleared when the reward arrives or when the leave
     * dialog is answered. The delayed close check reads it to decide whether the reward was
     * missed.
     */
    boolean isShowingHWAD = false;

    /**
     * Loads and then shows at once. A close without a reward does not end the chain by itself: one
     * second later a dialog lets the user reload this same entry or leave. Only a reward calls
     * timerOut.
     */
    final void huawei(BaseActivity mContext, int adShowType, NewAdSubstituteAll newAdSubstituation, ADJLCallHelper adCallHelper) {
        // With statusFour at 0 this source is skipped and the next entry is tried.
        if (AdHelper.statusFour == 0) {
            adCallHelper.showError("");
            return;
        }
        String adid = newAdSubstituation.getCode_id();
        // A new RewardAd is built on every call, including repeats started from the dialog's
        // confirm button.
        RewardAd rewardAd = new RewardAd(mContext, adid);
        adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request, ADType.HUAWEI, adid);
        rewardAd.loadAd(new AdParam.Builder().build(), new RewardAdLoadListener() {
            @Override
            public void onRewardAdFailedToLoad(int i) {
                AppLogger.d("华为广告onRewardAdFailedToLoad" + i);
                adCallHelper.showError("华为广告onRewardAdFailedToLoad" + i);
            }

            @Override
            public void onRewardedLoaded() {
                AppLogger.d("华为广告onRewardedLoaded");
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_success, ADType.HUAWEI, adid);
                // A load callback without a loaded ad is treated as a failure and moves to the
                // next entry.
                if (rewardAd.isLoaded()) {
                    isShowingHWAD = true;
                    // statusTwo stays at 1 while this ad is on screen and goes back to 0 in the
                    // delayed close task.
                    AdHelper.statusTwo = 1;
                    rewardAd.show(mContext, new RewardAdStatusListener() {
                        @Override
                        public void onRewardAdClosed() {
                            // Neither timerOut nor showError is called on close. The outcome waits
                            // for the delayed check below, so the reward callback has one second
                            // to clear the flag first.
                            AppLogger.d("华为广告onRewardAdClosed");
                            // closed before the reward arrived: ask whether to leave or watch again
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // statusTwo is reset whether or not the reward arrived.
                                    AdHelper.statusTwo = 0;
                                    if (isShowingHWAD) {
                                        // Confirm clears the flag and loads this same entry again
                                        // with the same helper. Cancel clears the flag and sends
                                        // message 615525 instead of calling the helper, so the
                                        // chain gets no result from it.
                                        DialogUtils.privacyDialog(mContext, false, new DialogUtils.PrivacyBtCallBack() {
                                            @Override
                                            public void confirm() {
                                                isShowingHWAD = false;
                                                huawei(mContext, adShowType, newAdSubstituation, adCallHelper);
                                            }

                                            @Override
                                            public void cancel() {
                                                MessageCenter.getInstance().sendMessage(615525, 0, 0, null);
                                                isShowingHWAD = false;
                                            }
                                        }, "广告未完成可能无法继续观看视频，您确定要离开吗？");
                                    }
                                }
                            }, 1000);

                        }

                        @Override
                        public void onRewardAdFailedToShow(int i) {
                            // A show failure counts as not visible and moves to the next entry.
                            adStatistics(mContext, "adJiLi", ADStatisticsType.ad_visiable_faild, ADType.HUAWEI, adid);
                            AppLogger.d("华为广告onRewardAdFailedToShow" + i);
                            adCallHelper.showError("华为广告onRewardAdFailedToShow" + i);
                        }

                        @Override
                        public void onRewardAdOpened() {
                            AppLogger.d("华为广告onRewardAdOpened");
                        }

                        @Override
                        public void onRewarded(Reward reward) {
                            AppLogger.d("华为广告onRewarded");
                            // Clearing the flag here, before the close task runs one second later,
                            // is what keeps the leave dialog from appearing after a completed
                            // reward.
                            isShowingHWAD = false;
                            adCallHelper.timerOut();
                        }
                    });

                } else {
                    AppLogger.d("华为广告nullad");
                    adCallHelper.showError("华为广告nullad");
                }

            }
        });
    }

    //////////////////////////////////////////////////////////72快手激励广告/////////
    private void load72KJAd(BaseActivity mContext, boolean nextArray, NewAdSubstituteAll newAdSubstituation, ADShowChanger mTTrewardSplashAdListener) {
        // Uses AdIDUtils.KJ72_JL_ID when the entry has no code id. The listener parameter is the
        // helper passed in by loadAdList, so showError continues the chain. The nextArray argument
        // is not read.
        String adid;
        if (TextUtils.isEmpty(newAdSubstituation.getCode_id())) {
            adid = AdIDUtils.KJ72_JL_ID;
        } else {
            adid = newAdSubstituation.getCode_id();
        }
        // fxAdUpload always gets the entry's raw code id, while adStatistics and HlVideoAd get
        // adid, which may be the default.
        API_AD.ins().fxAdUpload("72_jk_jl", 3, newAdSubstituation.getCode_id(), null);
        adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request, ADType.QEKJ, adid);
        // The new ad replaces mHlVideoAd. The listener's callbacks show and destroy whatever that
        // field holds when they run.
        mHlVideoAd = new HlVideoAd(adid, mContext, new HlVideoListener() {
            String jiliID = "1027144";

            @Override
            public void onAdShow() {
                AppLogger.d("72ad--onAdShow");
                API_AD.ins().fxAdUpload("72_jk_jl", 1, newAdSubstituation.getCode_id(), null);
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_visiable_success, ADType.QEKJ, adid);
            }

            @Override
            public void onAdClick() {
                AppLogger.d("72ad--onAdClick");
                API_AD.ins().fxAdUpload("72_jk_jl", 2, newAdSubstituation.getCode_id(), null);
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_click, ADType.QEKJ, adid);
            }

            @Override
            public void onSuccess() {
                API_AD.ins().fxAdUpload("72_jk_jl", 4, newAdSubstituation.getCode_id(), null);
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_success, ADType.QEKJ, adid);
                // Shows only if the field still holds an ad that reports ready. Otherwise this
                // callback calls neither timerOut nor showError.
                if (mHlVideoAd != null && mHlVideoAd.isReady()) {
                    mHlVideoAd.show();
                }
                AppLogger.d("72ad--onSuccess");
            }

            @Override
            public void onAdClose() {
                // The ad is destroyed first, then timerOut ends the chain.
                if (mHlVideoAd != null) {
                    mHlVideoAd.onDestroy();
                }
                mTTrewardSplashAdListener.timerOut();
                AppLogger.d("72ad--onAdClose");
            }

            @Override
            public void onPlayEnd() {
                AppLogger.d("72ad--onPlayEnd");
            }


            @Override
            public void onAdFailed(String s, int i) {
                AppLogger.d("72ad--onAdFailed" + s);
                // When ErrorFilterUtils.shouldIgnoreError() returns true, the failure is not
                // recorded and showError is not called, so no further entry is tried from this
                // load.
                if (!ErrorFilterUtils.shouldIgnoreError()) {
                    API_AD.ins().fxAdUpload("72_jk_jl", 5, newAdSubstituation.getCode_id(), null);
                    adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_faild, ADType.QEKJ, adid, "激励快手_" + s + "_" + i);
                    mTTrewardSplashAdListener.showError(s);
                }
            }
        });
        //加载视频广告
        mHlVideoAd.loadAd();
    }

    //////////////////////////////////////////////////////////Hi量广告///////////////////////////////////////
    private void loadHiLaing(BaseActivity mContext, int adShowType, NewAdSubstituteAll newAdSubstituation, ADJLCallHelper mTTrewardSplashAdListener) {
        // In debug builds AdIDUtils.HI_JL_ID is requested whatever code id the entry carries.
        // Otherwise the entry's code id is used as is.
        String adid;
        if (AppConfig2.isDebug) {
            adid = AdIDUtils.HI_JL_ID;
        } else {
            adid = newAdSubstituation.getCode_id();
        }
        API_AD.ins().fxAdUpload("HILIANG", 3, newAdSubstituation.getCode_id(), null);
        adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request, ADType.HI, adid);
        // Same show-when-ready and destroy-on-close flow as load72KJAd, sharing mHlVideoAd with
        // it.
        mHlVideoAd = new HlVideoAd(adid, mContext, new HlVideoListener() {
            @Override
            public void onAdShow() {
                AppLogger.d("HI量--onAdShow");
                AppLogger.d("72ad--onAdShow");
                API_AD.ins().fxAdUpload("HILIANG", 1, newAdSubstituation.getCode_id(), null);
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_visiable_success, ADType.HI, adid);
            }

            @Override
            public void onAdClick() {
                AppLogger.d("HI量--onAdClick");
                AppLogger.d("72ad--onAdClick");
                API_AD.ins().fxAdUpload("HILIANG", 2, newAdSubstituation.getCode_id(), null);
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_click, ADType.HI, adid);
            }

            @Override
            public void onSuccess() {
                AppLogger.d("HI量--onSuccess");
                API_AD.ins().fxAdUpload("HILIANG", 4, newAdSubstituation.getCode_id(), null);
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_success, ADType.HI, adid);
                if (mHlVideoAd != null && mHlVideoAd.isReady()) {
                    mHlVideoAd.show();
                }
                AppLogger.d("72ad--onSuccess");
            }

            @Override
            public void onAdClose() {
                AppLogger.d("HI量--onAdClose");
                if (mHlVideoAd != null) {
                    mHlVideoAd.onDestroy();
                }
                mTTrewardSplashAdListener.timerOut();
            }

            // Only onAdClose destroys the ad and reports timerOut.
            @Override
            public void onPlayEnd() {
                AppLogger.d("HI量--onPlayEnd");
            }


            @Override
            public void onAdFailed(String s, int i) {
                // Unlike load72KJAd, no error filter is used here: every failure is recorded and
                // passed on to the next entry.
                AppLogger.d("HI量--onAdFailed" + s);
                AppLogger.d("AAAHI量--onAdFailed" + s);
                API_AD.ins().fxAdUpload("HILIANG", 5, newAdSubstituation.getCode_id(), null);
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_faild, ADType.HI, adid, "激励快手_" + s + "_" + i);
                mTTrewardSplashAdListener.showError(s);
            }
        });
        //加载视频广告
        mHlVideoAd.loadAd();
    }


    //////////////////////////////////////////////////////////快手广告///////////////////////////////////////
    private void loadKuaiShou(BaseActivity mContext, int adShowType, NewAdSubstituteAll newAdSubstituation, ADJLCallHelper mTTrewardSplashAdListener) {
        // The SDK is initialised with the application context on every call, before each request.
        KsAdSDK.init(AppConfig2.getAppContext(), new SdkConfig.Builder()
                .appId(AdIDUtils.KS_INIT)
                .showNotification(true)
                .customController(new ADCustomUtils(mContext).getKScustomController())
                .debug(true)
                .build());

        // The entry's code id is used unchanged, with no default, and must be a decimal number.
        String adid = newAdSubstituation.getCode_id();
        API_AD.ins().fxAdUpload("KS_JL", 3, newAdSubstituation.getCode_id(), null);
        adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request, ADType.KS, adid);
        // A 5000 ms timeout is posted before the request. The load and error callbacks below drop
        // late results using the same 5000 ms limit.
        Runnable timeOut = new Runnable() {
            @Override
            public void run() {
                mTTrewardSplashAdListener.showError("请求超时");
            }
        };
        mHandler.postDelayed(timeOut, 5000);
        long loadStrat = System.currentTimeMillis();
        // The code id must be a decimal number. A null, empty or non-numeric id cancels the
        // timeout and moves to the next entry before any listener is registered.
        long posId;
        try {
            posId = Long.parseLong(adid);
        } catch (NumberFormatException e) {
            mHandler.removeCallbacks(timeOut);
            mTTrewardSplashAdListener.showError("");
            return;
        }
        KsScene scene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                AppLogger.d("KS_onError");
                // A result arriving after 5000 ms is dropped, because the timeout has by then
                // called showError and the chain has moved on. For example, an error at 5200 ms
                // returns here and leaves the next entry's attempt alone.
                if (System.currentTimeMillis() - loadStrat > 5000) {
                    return;
                }
                // Cancelling the timeout first stops a second showError for this entry.
                mHandler.removeCallbacks(timeOut);
                API_AD.ins().fxAdUpload("KS_JL", 5, newAdSubstituation.getCode_id(), null);
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_faild, ADType.KS, adid, "" + s);
                mTTrewardSplashAdListener.showError(s);
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                AppLogger.d("KS_onRewardVideoAdLoad");
                if (System.currentTimeMillis() - loadStrat > 5000) {
                    return;
                }
                mHandler.removeCallbacks(timeOut);
                // A null or empty list counts as a failure and moves to the next entry.
                if (list == null || list.size() <= 0) {
                    mTTrewardSplashAdListener.showError("");
                    API_AD.ins().fxAdUpload("KS_JL", 5, newAdSubstituation.getCode_id(), null);
                    adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_faild, ADType.KS, adid, "返回广告为空加载失败");
                    return;
                }
                KsRewardVideoAd rewardVideoAd = list.get(0);
                // Only the first ad is used. If it is null or not enabled, the chain moves on.
                if (rewardVideoAd == null || !rewardVideoAd.isAdEnable()) {
                    mTTrewardSplashAdListener.showError("");
                    API_AD.ins().fxAdUpload("KS_JL", 5, newAdSubstituation.getCode_id(), null);
                    adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_faild, ADType.KS, adid, "返回广告为空");
                    return;
                }
                API_AD.ins().fxAdUpload("KS_JL", 4, newAdSubstituation.getCode_id(), null);
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_success, ADType.KS, adid);
                // Play end and skip-to-end both end the chain with timerOut. A play error moves on
                // with showError. The reward and page-dismiss callbacks only log.
                rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AppLogger.d("KS_onAdClicked");
                        API_AD.ins().fxAdUpload("KS_JL", 2, newAdSubstituation.getCode_id(), null);
                        adStatistics(mContext, "adJiLi", ADStatisticsType.ad_click, ADType.KS, adid);
                    }

                    @Override
                    public void onPageDismiss() {
                        AppLogger.d("KS_onPageDismiss");
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        AppLogger.d("KS_onVideoPlayError");
                        mTTrewardSplashAdListener.showError("");
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        AppLogger.d("KS_onVideoPlayEnd");
                        mTTrewardSplashAdListener.timerOut();
                    }

                    @Override
                    public void onVideoPlayStart() {
                        AppLogger.d("KS_onVideoPlayStart");
                        API_AD.ins().fxAdUpload("KS_JL", 1, newAdSubstituation.getCode_id(), null);
                        adStatistics(mContext, "adJiLi", ADStatisticsType.ad_visiable_success, ADType.KS, adid);
                    }

                    @Override
                    public void onRewardVerify() {
                        AppLogger.d("KS_onRewardVerify");
                    }

                    @Override
                    public void onVideoSkipToEnd(long playDuration) {
                        AppLogger.d("KS_onVideoSkipToEnd");
                        mTTrewardSplashAdListener.timerOut();
                    }

                    @Override
                    public void onRewardStepVerify(int i, int i1) {
                        AppLogger.d("KS_onRewardStepVerify");
                    }

                    @Override
                    public void onExtraRewardVerify(int rewardType) {

                    }
                });
                KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
//            是否使用横屏
                        .showLandscape(false)
                        .videoSoundEnable(true)
                        .build();
                // Shown straight away in portrait with sound on.
                rewardVideoAd.showRewardVideoAd(mContext, playConfig);

            }
        });
    }
    //////////////////////////////////////////////////////////趣盟广告///////////////////////////////////////

    private void loadqumeng(BaseActivity mContext, int adShowType, NewAdSubstituteAll newAdSubstituation, ADJLCallHelper adCallHelper) {
        // Uses AdIDUtils.QUMENG_JL_ID when the entry has no code id. The load listener is attached
        // to the request parameters, not to the request object.
        String adid;
        if (TextUtils.isEmpty(newAdSubstituation.getCode_id())) {
            adid = AdIDUtils.QUMENG_JL_ID;
        } else {
            adid = newAdSubstituation.getCode_id();
        }
        API_AD.ins().fxAdUpload("qumeng", 3, newAdSubstituation.getCode_id(), null);
        adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request, ADType.QUTOUTIAO, adid);
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(adid)
                .adType(4)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject iMultiAdObject) {
                        Log.e("aiclk-qumeng", "onADLoaded");
                        // A null ad object counts as a request failure and moves on without
                        // showing.
                        if (iMultiAdObject != null) {
                            API_AD.ins().fxAdUpload("qumeng", 4, newAdSubstituation.getCode_id(), null);
                            adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_success, ADType.QUTOUTIAO, adid);
                            iMultiAdObject.showRewardVideo(mContext, new AdRequestParam.ADRewardVideoListener() {

                                @Override
                                public void onAdShow(Bundle bundle) {
                                    API_AD.ins().fxAdUpload("qumeng", 1, newAdSubstituation.getCode_id(), null);
                                    adStatistics(mContext, "adJiLi", ADStatisticsType.ad_visiable_success, ADType.QUTOUTIAO, adid);
                                    Log.i("aiclk", "qumeng:onAdShow");
                                }

                                @Override
                                public void onReward(Bundle bundle) {
                                    Log.i("aiclk", "qumeng:onReward");
                                }

                                @Override
                                public void onVideoComplete(Bundle bundle) {
                                    Log.i("aiclk", "qumeng:onVideoComplete");
                                }

                                @Override
                                public void onVideoError(Bundle bundle) {
                                    // A video error during showing counts as not visible and
                                    // passes "广告列表为空" to showError, which moves to the next entry.
                                    API_AD.ins().fxAdUpload("qumeng", 5, newAdSubstituation.getCode_id(), null);
                                    adStatistics(mContext, "adJiLi", ADStatisticsType.ad_visiable_faild, ADType.QUTOUTIAO, adid);
                                    adCallHelper.showError("广告列表为空");
                                    Log.i("aiclk", "qumeng:onVideoError");
                                }

                                @Override
                                public void onAdClose(Bundle bundle) {
                                    // Closing ends the chain. The reward and completion callbacks
                                    // only log.
                                    adCallHelper.timerOut();
                                    Log.i("aiclk", "qumeng:onAdClose");
                                }

                                @Override
                                public void onSkippedVideo(Bundle bundle) {
                                    Log.i("aiclk", "qumeng:onSkippedVideo");
                                }

                                @Override
                                public void onAdClick(Bundle bundle) {
                                    API_AD.ins().fxAdUpload("qumeng", 2, newAdSubstituation.getCode_id(), null);
                                    adStatistics(mContext, "adJiLi", ADStatisticsType.ad_click, ADType.QUTOUTIAO, adid);
                                    Log.i("aiclk", "qumeng:onAdClick");
                                }

                            });
                        } else {
                            API_AD.ins().fxAdUpload("qumeng", 5, newAdSubstituation.getCode_id(), null);
                            adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_faild, ADType.QUTOUTIAO, adid);
                            adCallHelper.showError("");
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        API_AD.ins().fxAdUpload("qumeng", 5, newAdSubstituation.getCode_id(), null);
                        adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_faild, ADType.QUTOUTIAO, adid);
                        adCallHelper.showError(s);
                        Log.e("qumeng", "onAdFailed:" + s);
                    }
                })
                .build();
        IMultiAdRequest adRequest = AiClkAdManager.getInstance().createAdRequest();
        // If createAdRequest returns null, nothing is requested and no listener runs, so the
        // helper gets neither timerOut nor showError.
        if (adRequest != null) {
            adRequest.invokeADV(adRequestParam);
        }
    }

    ///////////////////////////////////////////////////////////小米广告///////////////////////////////////////
    private boolean isSHowingXiaomiAD = false;

    /**
     * Gated on AdHelper.statusThree. A 5-second timeout moves the chain on unless the ad has
     * started showing. Loads that arrive later than that are ignored, and a dismissed ad ends the
     * chain with timerOut.
     */
    private void xiaomi(BaseActivity mContext, int adShowType, NewAdSubstituteAll newAdSubstituation, ADJLCallHelper adCallHelper) {
        if (AdHelper.statusThree == 0) {
            adCallHelper.showError("");
            return;
        }
        // The flag is reset on each call, because the timeout of this attempt reads it when
        // deciding whether to give up.
        isSHowingXiaomiAD = false;
        String adid = newAdSubstituation.getCode_id();
        AppLogger.d("xiaomiAD----start");
        // The timeout is not removed after a successful load. It relies on isSHowingXiaomiAD
        // instead. For example, a load at 3000 ms sets the flag, so the run at 5000 ms does
        // nothing.
        Runnable timeOut = new Runnable() {
            @Override
            public void run() {
                if (!isSHowingXiaomiAD) {
                    adCallHelper.showError("");
                }

            }
        };
        mHandler.postDelayed(timeOut, 1000 * 5);
        long loadStrat = System.currentTimeMillis();
        final com.miui.zeus.mimo.sdk.RewardVideoAd rewardVideoAd = new com.miui.zeus.mimo.sdk.RewardVideoAd();
        adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request, ADType.XIAOMI, adid);
        rewardVideoAd.loadAd(adid,
                new com.miui.zeus.mimo.sdk.RewardVideoAd.RewardVideoLoadListener() {
                    @Override
                    public void onAdLoadSuccess() {
                        AppLogger.d("xiaomiAD---onAdLoadSuccess");
                        // A load at 5000 ms or later neither shows nor reports anything, because
                        // the timeout has by then moved the chain on.
                        if (System.currentTimeMillis() - loadStrat < 5000) {
                            isSHowingXiaomiAD = true;
                            adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_success, ADType.XIAOMI, adid);
                            rewardVideoAd.showAd(mContext,
                                    new com.miui.zeus.mimo.sdk.RewardVideoAd.RewardVideoInteractionListener() {
                                        @Override
                                        public void onAdPresent() {
                                            AppLogger.d("xiaomiAD---onAdPresent");
                                        }

                                        @Override
                                        public void onAdDismissed() {
                                            AppLogger.d("xiaomiAD---onAdDismissed");
                                            adCallHelper.timerOut();
                                        }

                                        @Override
                                        public void onVideoStart() {
                                            AppLogger.d("xiaomiAD---onVideoStart");
                                        }

                                        @Override
                                        public void onVideoComplete() {
                                            AppLogger.d("xiaomiAD---onVideoComplete");
                                        }

                                        @Override
                                        public void onVideoPause() {
                                            AppLogger.d("xiaomiAD---onVideoPause");
                                        }

                                        @Override
                                        public void onAdClick() {
                                            AppLogger.d("xiaomiAD---onAdClick");
                                        }

                                        @Override
                                        public void onReward() {
                                            AppLogger.d("xiaomiAD---onPicAdEnd");
                                        }

                                        @Override
                                        public void onVideoSkip() {
                                            AppLogger.d("xiaomiAD---onVideoSkip");
                                        }

                                        @Override
                                        public void onPicAdEnd() {
                                            AppLogger.d("xiaomiAD---onPicAdEnd");
                                        }

                                        @Override
                                        public void onAdFailed(String errorMsg) {
                                            AppLogger.d("xiaomiAD---onAdFailed");
                                            // A failure while showing moves to the next entry,
                                            // even though the flag stays true.
                                            adCallHelper.showError(errorMsg);
                                        }
                                    });
                        }


                    }

                    @Override
                    public void onAdLoadFailed(int errCode, String errMsg) {
                        AppLogger.d("小米广告加载失败");
                        // A failure before 5000 ms cancels the timeout and moves on once. A later
                        // failure only cancels the timeout, which by then has run.
                        mHandler.removeCallbacks(timeOut);
                        if (System.currentTimeMillis() - loadStrat < 5000) {
                            adCallHelper.showError(errMsg);
                        }
                    }

                    @Override
                    public void onAdRequestSuccess() {
                        AppLogger.d("xiaomiAD---ruqustSuccess");
                    }
                });
    }


    ///////////////////////////////////////////////////////////GDT广告///////////////////////////////////////
    private RewardVideoAD rewardVideoAD;

    /**
     * Showing waits for onVideoCached, not onADLoad. onReward and onVideoComplete do not end the
     * chain; only onADClose does.
     */
    public void loadgdtJLAd(Context mContext, String posid, ADShowChanger mTTrewardSplashAdListener) {
        adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request, ADType.GDT, posid);
        rewardVideoAD = new RewardVideoAD(mContext, posid, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                AppLogger.d("onADLoad");
            }

            @Override
            public void onVideoCached() {
                AppLogger.d("onVideoCached");
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_success, ADType.GDT, posid);
                // The field is assigned before loadAD runs, so it holds this ad when the cache
                // callback fires.
                rewardVideoAD.showAD();
            }

            @Override
            public void onADShow() {
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_visiable_success, ADType.GDT, posid);
                AppLogger.d("onADShow");
            }

            @Override
            public void onADExpose() {
                AppLogger.d("onADExpose");
            }

            @Override
            public void onReward(Map<String, Object> map) {
            }

            @Override
            public void onADClick() {
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_click, ADType.GDT, posid);
                AppLogger.d("onADClick");
            }

            @Override
            public void onVideoComplete() {
                AppLogger.d("onVideoComplete");
            }

            @Override
            public void onADClose() {
                mTTrewardSplashAdListener.timerOut();
                AppLogger.d("onADClose");
            }

            @Override
            public void onError(AdError adError) {
                // The error code and message go to statistics, and the message goes to showError
                // so the next entry is tried.
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_faild, ADType.GDT, posid, adError.getErrorCode() + "_" + adError.getErrorMsg());
                mTTrewardSplashAdListener.showError(adError.getErrorMsg());
                AppLogger.d("onError");
            }
        });
        rewardVideoAD.loadAD();
    }

    /**
     * Set in onRewardVideoAdLoad and shown later from onRewardVideoCached, so the two callbacks
     * share the ad through this field.
     */
    TTRewardVideoAd mttRewardVideoAd;

    public void loadcsjJLAd(final Context mContext, final String posId, final ADShowChanger mTTrewardSplashAdListener) {
        // init(mContext) runs before adNative is used for the request.
        init(mContext);
        AppLogger.d("打印穿山甲ID" + posId);
        // One ad per request. The express view size is square, AppConfig2.getExpressSize()
        // converted by DpUtils.px2dip for both sides, and the image size is fixed at 1080 x 1920.
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(posId)
                //支持deepLink
                .setSupportDeepLink(AppConfig2.supportDeepLink)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DpUtils.px2dip(mContext, AppConfig2.getExpressSize()), DpUtils.px2dip(mContext, AppConfig2.getExpressSize()))
                .setImageAcceptedSize(1080, 1920)
                .setUserID("")
                .setMediaExtra("media_extra").build();
        // The request is recorded only after the slot is built, just before loading.
        adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request, ADType.CSJ, posId);
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AppLogger.d("CSJ__onError=" + code + ",message=" + message);
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_faild, ADType.CSJ, posId, code + "_" + message);
                mTTrewardSplashAdListener.showError(message);
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                AppLogger.d("onRewardVideoCached");
                // Shows whatever ad onRewardVideoAdLoad last stored. mContext must be an
                // AppCompatActivity here, or the cast throws ClassCastException.
                if (mttRewardVideoAd != null) {
                    adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_success, ADType.CSJ, posId);

                    mttRewardVideoAd.showRewardVideoAd((AppCompatActivity) mContext);
                }
            }

            //视频广告素材加载到，如title,视频url等
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                AppLogger.d("onRewardVideoAdLoad");
                // The ad is stored with the download bar hidden and both listeners attached before
                // the cache callback can show it.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setShowDownLoadBar(false);
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        adStatistics(mContext, "adJiLi", ADStatisticsType.ad_visiable_success, ADType.CSJ, posId);
                        AppLogger.d("onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        adStatistics(mContext, "adJiLi", ADStatisticsType.ad_click, ADType.CSJ, posId);
                        AppLogger.d("onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        // Closing ends the chain. A video error instead moves to the next entry
                        // with an empty message.
                        mTTrewardSplashAdListener.timerOut();
                        AppLogger.d("onAdClose");
                    }

                    @Override
                    public void onVideoComplete() {
                        AppLogger.d("onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        mTTrewardSplashAdListener.showError("");
                        AppLogger.d("CSJ2222__onError=");
                    }

                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {

                    }

                    @Override
                    public void onRewardVerify(boolean isValid, int rewardAmount, String rewardName, int errCode, String errMsg) {
                        AppLogger.d("onRewardVerify");
                    }

                    @Override
                    public void onSkippedVideo() {
                        AppLogger.d("onSkippedVideo");
                    }
                });
                //设置下载的监听
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                });
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    private void muLingAD(BaseActivity mContext, boolean nextArray, int adType, ADShowChanger mTTrewardSplashAdListener) {
    }


    private void duoniuAd(BaseActivity mContext, boolean bShowLoading, int adType, ADShowChanger mTTrewardSplashAdListener) {
    }
}
