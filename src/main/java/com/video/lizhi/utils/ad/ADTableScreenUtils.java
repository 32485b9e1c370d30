/*
 * Shows one interstitial ad for an app placement by trying a list of provider entries in order
 * until one loads. LoadFullVideo either takes a list from the caller or, when given none, asks
 * API_AD for a list by a position number picked from TableType and calls itself again with the
 * answer. loadAdList takes the head entry off the list and hands it to one per-SDK loader chosen
 * by company id. Each loader reports failure through an ADJLCallHelper whose showError calls
 * loadAdList again on the shorter list, and reports show and close through ADCPCallBack. mtyle,
 * start and the per-SDK ad fields are shared, and every new load overwrites them.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.log.AppLogger;
import com.qamob.api.comm.QaAdSdk;
import com.qamob.core.loader.QaAdNativeLoader;
import com.qamob.core.ad.interaction.InteractionAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.video.lizhi.AdHelper;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.server.entry.TvADEntry;
import com.video.lizhi.utils.ADCPCallBack;
import com.video.lizhi.utils.ADCustomUtils;
import com.video.lizhi.utils.ADJLCallHelper;
import com.video.lizhi.utils.AdIDUtils;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ADTableScreenUtils extends ADBaseUtils {
    /**
     * Instance returned by ins(). It is created on the first call and then reused, so the ad
     * fields below keep their values between loads made through it.
     */
    private static ADTableScreenUtils utils;

    /**
     * Passed as the ad name to every adStatistics call here, so all providers report under this
     * one key.
     */
    private String adName = "adTablePlaque";
    /**
     * Full-screen video ad from loadCSJNewTableScreen. It is set when the ad loads and set back to
     * null once shown in onFullScreenVideoCached, so the same ad is not shown twice.
     */
    TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Latest ad loaded by loadCSJTableScreen. bindAdListener shows this field, not its own
     * parameter, once rendering succeeds.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Ad loaded by loadCBXTableScreen. It is stored after render so that its close callback can
     * destroy it.
     */
    InteractionAd interstitialAd;
    public static ADTableScreenUtils ins() {
        if (utils == null) {
            utils = new ADTableScreenUtils();
        }
        return utils;
    }

    public ADTableScreenUtils() {
    }

    /**
     * Placement of the current request, NULL until the first call. LoadFullVideo overwrites it on
     * every call. loadNetAD's response handler reads it again when it calls back in, and
     * loadAdList uses it in its logs and in the all-failed event name.
     */
    TableType mtyle = TableType.NULL;

    /**
     * Entry point for one placement. With a non-null TablePlaque it goes straight to loadAdList
     * with its code list. With null it turns tableType into a position number and fetches a list;
     * the response calls this method again with a non-null TablePlaque.
     */
    public void LoadFullVideo(BaseActivity mContext, TvADEntry.TablePlaque adTablePlaques, TableType tableType, ADCPCallBack callBack) {
        mtyle = tableType;
        if (adTablePlaques == null) {
            // -1 means no position. PUSEVIDEO, PLAYVIDEO and NULL keep it, so for them nothing is
            // requested and callBack is never called.
            int type = -1;
            // For example, RETURNHOM sets type to 25, so loadNetAD asks the server for position
            // 25. MY gives 28 and SCREEN gives 30.
            switch (tableType) {
                case KPHOM:
                    type = 26;
                    break;
                case RETURNHOM:
                    type = 25;
                    break;
                case PUSEVIDEO:
                    break;
                case DOWN:
                    type = 29;
                    break;
                case MY:
                    type = 28;
                    break;
                case PLAYVIDEO:
                    break;
                case SCREEN:
                    type = 30;
                    break;
            }
            // Only placements that map to a position reach the network. adTablePlaques is null on
            // this branch, so loadNetAD gets null as its TablePlaque.
            if (type != -1) {
                loadNetAD(mContext, adTablePlaques, type, callBack);
            }
        } else {
            AppLogger.d("插屏数据" + tableType + new Gson().toJson(adTablePlaques));
            // The list is passed by reference. loadAdList removes entries from it as it goes, so
            // this TablePlaque's code list is used up by the attempt.
            loadAdList(mContext, adTablePlaques.getCode_list(), callBack);
        }

    }

    /**
     * Placements an interstitial can be asked for. Only KPHOM, RETURNHOM, DOWN, MY and SCREEN map
     * to a server position when no list is supplied.
     */
    public enum TableType {
        KPHOM,
        RETURNHOM,
        PUSEVIDEO,
        MY,
        DOWN,
        PLAYVIDEO,
        SCREEN,
        NULL
    }

    /**
     * Fetches the provider list for one position under the "fullAD" key. The flow goes on only
     * when the status is 200 and the body parses to a non-null TablePlaque. Any other response
     * ends the request with no callback. It calls back into LoadFullVideo with the current mtyle,
     * which is the value at response time, not at request time.
     */
    private void loadNetAD(BaseActivity activity, TvADEntry.TablePlaque fullAdAPI, int position, ADCPCallBack callBack) {
        API_AD.ins().getAD_API("fullAD", position, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String responseString, int statusCode, String statusMessage, int dataCache, boolean isImmediate) {
                if (statusCode == 200) {
                    TvADEntry.TablePlaque adTablePlaque = GsonUtils.json2Bean(responseString, TvADEntry.TablePlaque.class);
                    if (adTablePlaque != null) {
                        LoadFullVideo(activity, adTablePlaque, mtyle, callBack);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Tries provider entries head first. Each attempt removes the head, and the failure callback
     * calls this method again with what remains. For example, with entries whose ids are "1" then
     * "2": "1" goes to loadGDTTableScreen. If that fails, the list now holds only "2", which goes
     * to a CSJ loader. If that fails too, the list is empty and the all-error event is sent.
     */
    public void loadAdList(BaseActivity mContext, ArrayList<NewAdSubstituteAll> code_list, ADCPCallBack callBack) {
        // An exception thrown anywhere below, such as a parse of a non-numeric id, is caught here
        // with no action. showError is not reached in that case, so no later entry is tried and
        // callBack gets nothing.
        try {
            // Null or empty means every entry has been tried, or none was given. One AD_ALL_ERROR
            // event is uploaded with ad_name built from mtyle, for example "插屏SCREEN", and
            // callBack gets nothing.
            if (code_list == null || code_list.size() == 0) {
                HashMap union = new HashMap<>();
                union.put("ad_name", "插屏" + mtyle.toString());
                UMUpLog.upLog(mContext, "AD_ALL_ERROR", union);
                return;
            }
            NewAdSubstituteAll adSubstituteAll = code_list.get(0);
            String adid = adSubstituteAll.getAd_company_id();
            // The head is removed before loading, so a failure callback carries on with the rest
            // and each entry is tried at most once per list.
            code_list.remove(adSubstituteAll);
            AppLogger.d("加载插屏广告" + adid);

            // Any failure falls through to the next provider left in the list
            ADJLCallHelper callHelper = new ADJLCallHelper(null) {
                @Override
                public void showError(String msg) {
                    // super.showError runs before the next attempt starts.
                    super.showError(msg);
                    AppLogger.d("logADs----" + mtyle + "插屏广告失败" + msg);
                    loadAdList(mContext, code_list, callBack);
                }
            };
            // Debug builds only: the test_ad preference, 0 when unset, picks a provider id. When
            // statusOne is 0 and test_ad is set, adid is replaced. For example, test_ad 15 on an
            // entry whose id is 2 goes to loadKSAd with that entry's code id. Otherwise each entry
            // whose id differs from test_ad is skipped through showError.
            if (AppConfig2.isDebug) {
                int type = PreferenceHelper.ins().getIntShareData("test_ad", 0);
                if (AdHelper.statusOne == 0) {
                    if (type > 0) {
                        adid = String.valueOf(type);
                        AppLogger.d("logADs----当前设置为强制类型广告" + adid);
                    }
                } else {

                    if (type > 0) {
                        if (type != Integer.parseInt(adid)) {
                            callHelper.showError("");
                            return;
                        } else {
                            AppLogger.d("logADs----当前设置为强制类型广告" + adid);
                        }
                    }
                }
            }
            // When clean_AD is true every entry is skipped in turn, so the list drains and ends in
            // the AD_ALL_ERROR event.
            boolean clean = PreferenceHelper.ins().getBooleanShareData("clean_AD", false);
            if (clean) {
                callHelper.showError("");
                return;
            }
            // Checked against the entry's own company id, not the adid that debug mode may have
            // replaced.
            if (!AdHelper.isPlatformSupported(adSubstituteAll.getAd_company_id())) {
                callHelper.showError("版本过低");
                return;
            }


            AppLogger.d("logADs----" + mtyle + "插屏广告开始加载" + adid);
            // Every loader gets the same callHelper, so any of its failures moves on to the next
            // entry. Id "2" splits on cat: cat 4 uses the full-screen video loader, and any other
            // cat uses the interaction express loader.
            if (TextUtils.equals("1", adid)) {
                loadGDTTableScreen(mContext, adSubstituteAll, callHelper, callBack);
            } else if (TextUtils.equals("2", adid)) {
                if (adSubstituteAll.getCat() == 4) {
                    loadCSJNewTableScreen(mContext, adSubstituteAll, callHelper, callBack);
                } else {
                    loadCSJTableScreen(mContext, adSubstituteAll, callHelper, callBack);
                }

            } else if (TextUtils.equals("15", adid)) {
                loadKSAd(mContext, adSubstituteAll, callHelper, callBack);

            } else if (TextUtils.equals("5", adid)) {
                loadCBXTableScreen(mContext, adSubstituteAll, callHelper, callBack);

            } else if (TextUtils.equals("23", adid)) {
                xiaomiAD(mContext, adSubstituteAll, callHelper, callBack);
            } else if (TextUtils.equals("22", adid)) {
                huaweiAD(mContext, adSubstituteAll, callHelper, callBack);
            } else if (TextUtils.equals("26", adid)) {
                baidu(mContext, adSubstituteAll, callHelper, callBack);
            } else {
                // Ids with no loader here are skipped like a failure.
                callHelper.showError("列表为空");

            }

        } catch (Exception e) {

        }
    }

    /**
     * Set true on the first onDownloadActive and back to false on onIdle. In this file it is only
     * written, never read for a decision.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Cleared when a full-screen ad loads and set when it is cached. It is read only in the cached
     * callback, right after being set.
     */
    private boolean mIsLoaded = false;

    /**
     * Requests one full-screen video ad, stores it on load, and shows it only when the cached
     * callback arrives. Exposure sends adShow and close sends adClose. Only onError moves on to
     * the next provider.
     */
    public void loadCSJNewTableScreen(Activity context, NewAdSubstituteAll mAdSubstituteAll, ADJLCallHelper callHelper, ADCPCallBack callBack) {
        // init runs before the inherited adNative is used below.
        init(context);
        String adid = mAdSubstituteAll.getCode_id();
        adStatistics(context, adName, ADStatisticsType.ad_request, ADType.CSJ, adid);
        // Time of the request. Debug toasts report the milliseconds elapsed since this value.
        start = System.currentTimeMillis();
        // Asks for a 300 by 450 express view in vertical orientation with the normal load type.
        // Deep link support follows AppConfig2.supportDeepLink.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adid)
                .setExpressViewAcceptedSize(300, 450)
                .setSupportDeepLink(AppConfig2.supportDeepLink)
                .setOrientation(TTAdConstant.VERTICAL)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AppLogger.d("loadFullScreenVideoAdcode =" + code + ", message=" + message);
                // The failure detail is "code_message", for example "40001_no ad", before the
                // chain moves on.
                adStatistics(context, adName, ADStatisticsType.ad_request_faild, ADType.CSJ, adid, code+"_"+message);
                callHelper.showError(message);
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.e("TTFullScreenVideoAd", "Callback --> onFullScreenVideoCached");
                // The video is shown only once it has been cached
                mIsLoaded = true;
                // Shows only when a loaded ad is waiting. Setting the field to null after showing
                // means a repeated cached callback shows nothing.
                if (mttFullVideoAd != null && mIsLoaded) {
                    mttFullVideoAd.showFullScreenVideoAd(context, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    mttFullVideoAd = null;
                }
            }

            // This overload does nothing. Showing depends on the no-argument callback above.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                adStatistics(context, adName, ADStatisticsType.ad_request_success, ADType.CSJ, adid);
                // Stored here, not shown. Showing waits for onFullScreenVideoCached, which reads
                // this field.
                mttFullVideoAd = ad;
                mIsLoaded = false;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d("TTFullScreenVideoAd", "Callback --> FullVideoAd show");
                        // Visible-success statistics and callBack.adShow both come from the SDK's
                        // show event, not from the load.
                        adStatistics(context, adName, ADStatisticsType.ad_visiable_success, ADType.CSJ, adid);
                        if (callBack != null) {
                            callBack.adShow();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("TTFullScreenVideoAd", "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        // Only a close sends adClose. Skip and completion just log.
                        AppLogger.d("onAdDismiss csj new");
                        if (callBack != null) {
                            callBack.adClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("TTFullScreenVideoAd", "Callback --> FullVideoAd complete");
                        if (AppConfig2.isDebug) {
                            ToastUtil.showBottomToast("耗时:" + (System.currentTimeMillis() - start));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("TTFullScreenVideoAd", "Callback --> FullVideoAd skipped");
                    }
                });
                // Download progress is logged and tracked in mHasShowDownloadActive only. The
                // caller gets no callback from it.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==,fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }
        });

    }

    /**
     * Requests one interaction express ad, binds the shared listener, then renders it. The ad is
     * actually shown in bindAdListener when rendering succeeds. Only onError and an empty result
     * move on to the next provider.
     */
    public void loadCSJTableScreen(Activity context, NewAdSubstituteAll mAdSubstituteAll, ADJLCallHelper callHelper, ADCPCallBack callBack) {
        init(context);
        String adid = mAdSubstituteAll.getCode_id();
        adStatistics(context, adName, ADStatisticsType.ad_request, ADType.CSJ, adid);
        // Asks for a single ad with 300 by 450 express and image sizes.
        AdSlot adslot_jl = new AdSlot.Builder().setCodeId(adid)
                .setSupportDeepLink(AppConfig2.supportDeepLink)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 450)
                .setImageAcceptedSize(300, 450)
                .build();
        start = System.currentTimeMillis();
        adNative.loadInteractionExpressAd(adslot_jl, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AppLogger.d("code =" + code + ", message=" + message);
                adStatistics(context, adName, ADStatisticsType.ad_request_faild, ADType.CSJ, adid, code+"_"+message);
                callHelper.showError(message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result fails through showError, so the next provider is tried.
                if (ads == null || ads.size() == 0) {
                    callHelper.showError("广告列表为空");
                    return;
                }
                // Request success is recorded before rendering, so a later render failure still
                // counts here as a successful request.
                adStatistics(context, adName, ADStatisticsType.ad_request_success, ADType.CSJ, adid);
                // Only the first ad is used. It goes into the shared mTTAd field that
                // bindAdListener later shows.
                mTTAd = ads.get(0);
                bindAdListener(context, mTTAd, adid, callBack);
                // render comes after bindAdListener so that the render callbacks reach the
                // listener.
                mTTAd.render();
            }
        });
    }

    /**
     * Loads an interaction ad through QaAdNativeLoader. Load errors move on to the next provider.
     * Exposure sends adShow and close sends adClose, then destroys the stored ad. Progress is also
     * reported through fxAdUpload under "HL_CP".
     */
    private void loadCBXTableScreen(BaseActivity mContext, NewAdSubstituteAll mAdSubstituteAll, ADJLCallHelper callHelper, ADCPCallBack callBack) {
        String adPosId;
        // An empty code id falls back to AdIDUtils.HL_CP_ID. A non-empty one, such as "abc", is
        // used as is.
        if (TextUtils.isEmpty(mAdSubstituteAll.getCode_id())) {
            adPosId = AdIDUtils.HL_CP_ID;
        } else {
            adPosId = mAdSubstituteAll.getCode_id();
        }
        QaAdNativeLoader nadNativeLoader;
        nadNativeLoader = QaAdSdk.getAdManager().createAdNative(mContext);
        // fxAdUpload step codes here are 3 before loading, 5 on error, 4 on load, 1 on exposure
        // and 2 on click. Each upload carries the entry's raw code id, even when the fallback id
        // was used for loading.
        API_AD.ins().fxAdUpload("HL_CP", 3, mAdSubstituteAll.getCode_id(), null);
        nadNativeLoader.loadInteractionAd(adPosId, new QaAdNativeLoader.AdLoadListener() {
            @Override
            public void onError(String msg) {
                Log.d("CBXTable", "onError:" + msg);
                API_AD.ins().fxAdUpload("HL_CP", 5, mAdSubstituteAll.getCode_id(), null);
                adStatistics(mContext,adName, ADStatisticsType.ad_request_faild,ADType.CBX, adPosId,""+msg);
                callHelper.showError(msg);
            }

            @Override
            public void onInteractionAdLoad(InteractionAd interstitialAd) {
                API_AD.ins().fxAdUpload("HL_CP", 4, mAdSubstituteAll.getCode_id(), null);
                adStatistics(mContext,adName, ADStatisticsType.ad_request_success,ADType.CBX, adPosId);
                // Listeners are attached before render so that every display event is seen.
                interstitialAd.setAdListener(new InteractionAd.InteractionListener() {

                    @Override
                    public void onADClosed() {
                        AppLogger.d("onAdDismiss hl");
                        if (callBack != null) {
                            callBack.adClose();
                        }
                        // Destroys the ad held in the field, which is the one stored at the end of
                        // onInteractionAdLoad.
                        if (ADTableScreenUtils.this.interstitialAd != null) {
                            ADTableScreenUtils.this.interstitialAd.destroy();
                        }

                    }

                    @Override
                    public void onADLeftApplication() {
                        Log.d("CBXTable", "onADLeftApplication");
                    }

                    @Override
                    public void onADExposure() {
                        // adShow is sent on exposure. start is not reset in this loader, so the
                        // debug toast measures from the last loader that set it.
                        if (callBack!=null){
                            callBack.adShow();
                        }
                        Log.d("CBXTable", "onADExposure");
                        API_AD.ins().fxAdUpload("HL_CP", 1, mAdSubstituteAll.getCode_id(), null);
                        adStatistics(mContext,adName, ADStatisticsType.ad_visiable_success,ADType.CBX, adPosId);
                        if (AppConfig2.isDebug) {
                            ToastUtil.showBottomToast("\u00e8\u20ac\u2014\u00e6\u2014\u00b6:" + (System.currentTimeMillis() - start));
                        }

                    }

                    @Override
                    public void onADOpened() {
                        Log.d("CBXTable", "onADOpened");
                    }

                    @Override
                    public void onADClicked() {
                        AppLogger.d((Object) "onADClicked1");
                        API_AD.ins().fxAdUpload("HL_CP", 2, mAdSubstituteAll.getCode_id(), null);
                    }
                });

                // The video listener only logs. Video errors do not call showError, so they do not
                // move on to another provider.
                interstitialAd.setVideoListener(new InteractionAd.VideoListener() {
                    @Override
                    public void onVideoInit() {
                        Log.d("CBXTable", "Video--onVideoInit");
                    }

                    @Override
                    public void onVideoLoading() {
                        Log.d("CBXTable", "Video--onVideoLoading");
                    }

                    @Override
                    public void onVideoReady(long l) {
                        Log.d("CBXTable", "Video--onVideoReady");
                    }

                    @Override
                    public void onVideoStart() {
                        Log.d("CBXTable", "Video--onVideoStart");
                    }

                    @Override
                    public void onVideoPause() {
                        Log.d("CBXTable", "Video--onVideoPause");
                    }

                    @Override
                    public void onVideoError(String s) {
                        Log.d("CBXTable", "Video--onVideoError");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("CBXTable", "Video--onVideoComplete");
                    }

                    @Override
                    public void onVideoPageOpen() {
                        Log.d("CBXTable", "Video--onVideoPageOpen");
                    }

                    @Override
                    public void onVideoPageClose() {
                        Log.d("CBXTable", "Video--onVideoPageClose");
                    }
                });
                // Rendered first, then kept in the field so that onADClosed can destroy it.
                interstitialAd.render();
                ADTableScreenUtils.this.interstitialAd = interstitialAd;
            }


        });
    }

    /**
     * The one ad from loadGDTTableScreen. Each call closes and replaces it.
     */
    private UnifiedInterstitialAD iad;

    /**
     * Request time shared by every loader. Debug toasts subtract it from the current time.
     */
    private long start;

    /**
     * Builds a new UnifiedInterstitialAD with a listener and loads it. The ad is shown as soon as
     * it is received. No ad, render failure and video error move on to the next provider. Exposure
     * sends adShow and close sends adClose.
     */
    public void loadGDTTableScreen(Activity context, NewAdSubstituteAll mAdSubstituteAll, ADJLCallHelper callHelper, ADCPCallBack callBack) {
        // Any previous ad is closed and destroyed first. Because the field is then null, the null
        // check below is always true and every call builds a new ad.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        start = System.currentTimeMillis();
        String adid = mAdSubstituteAll.getCode_id();
        adStatistics(context, adName, ADStatisticsType.ad_request, ADType.GDT, adid);
        if (iad == null) {
            iad = new UnifiedInterstitialAD(context, adid, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    // Request success is recorded, then the ad is shown right away. For the video
                    // pattern a media listener is attached first so that its video errors can move
                    // on to the next provider.
                    adStatistics(context, adName, ADStatisticsType.ad_request_success, ADType.GDT, adid);
                    // Pattern type 2 is a video ad
                    if (iad.getAdPatternType() == 2) {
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
                            public void onVideoReady(long duration) {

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
                            public void onVideoError(AdError error) {
                                callHelper.showError(error.getErrorMsg());
                                AppLogger.d("onVideoError");
                            }

                            @Override
                            public void onVideoPageOpen() {
                                AppLogger.d("onVideoPageOpen");
                            }

                            @Override
                            public void onVideoPageClose() {
                                AppLogger.d("onVideoPageClose");
                            }
                        });
                    }
                    AppLogger.d("onADReceive");
                    // show is called directly on receive, with no wait for the cached or render
                    // callbacks.
                    iad.show();
                }

                @Override
                public void onVideoCached() {
                    AppLogger.d("onVideoCached");
                }

                @Override
                public void onNoAD(AdError adError) {
                    AppLogger.d("onNoAD");
                    // The failure detail is built as errorCode_errorMsg.
                    adStatistics(context, adName, ADStatisticsType.ad_request_faild, ADType.GDT, adid,adError.getErrorCode()+"_"+adError.getErrorMsg());

                    callHelper.showError(adError.getErrorMsg());
                }

                @Override
                public void onADOpened() {
                    AppLogger.d("onADOpened");

                }

                @Override
                public void onADExposure() {
                    AppLogger.d("onADExposure");
                    adStatistics(context, adName, ADStatisticsType.ad_visiable_success, ADType.GDT, adid);
                    // adShow is sent on exposure, not on receive.
                    if (callBack != null) {
                        callBack.adShow();
                    }
                    if (AppConfig2.isDebug) {
                        ToastUtil.showBottomToast("耗时:" + (System.currentTimeMillis() - start));
                    }
                }

                @Override
                public void onADClicked() {

                    // Clicks are only recorded; the caller is not told.
                    adStatistics(context, adName, ADStatisticsType.ad_click, ADType.GDT, adid);
                    AppLogger.d("onADClicked");
                }

                @Override
                public void onADLeftApplication() {
                    AppLogger.d("onADLeftApplication");
                }

                @Override
                public void onADClosed() {
                    AppLogger.d("onAdDismiss gdt");
                    if (callBack != null) {
                        callBack.adClose();
                    }
                }

                @Override
                public void onRenderSuccess() {

                }

                @Override
                public void onRenderFail() {
                    // A render failure moves on to the next provider with an empty message.
                    callHelper.showError("");
                }
            });
        }
        // loadAD runs after the listener is registered in the constructor, so the callbacks above
        // receive its results.
        iad.loadAD();
    }

    /**
     * Loads an interstitial with the Huawei ads library and shows it once loaded. Load failure
     * moves on to the next provider. adShow is sent right after show, and adClose on close.
     */
    private void huaweiAD(BaseActivity mContext, NewAdSubstituteAll mAdSubstituteAll, ADJLCallHelper callHelper, ADCPCallBack callBack) {
        // When statusFour is 0, this provider is skipped at once and the next entry is tried.
        if (AdHelper.statusFour == 0) {
            callHelper.showError("");
            return;
        }
        String adPosId = mAdSubstituteAll.getCode_id();


        // A new InterstitialAd is made on each call. It is local, and the listener reaches it
        // through the captured variable.
        InterstitialAd mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdId(adPosId);
        adStatistics(mContext, adName, ADStatisticsType.ad_request, ADType.HUAWEI, adPosId);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AppLogger.d("华为广告onAdClosed");
                if (callBack != null) {
                    callBack.adClose();
                }
            }

            @Override
            public void onAdFailed(int errorCode) {
                super.onAdFailed(errorCode);
                callHelper.showError("华为广告onAdFailed" + errorCode);
                AppLogger.d("华为广告onAdFailed" + errorCode);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AppLogger.d("华为广告onAdOpened");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Request success is recorded before the loaded check, so it is counted even when
                // the else branch below moves on.
                adStatistics(mContext, adName, ADStatisticsType.ad_request_success, ADType.HUAWEI, adPosId);

                // Shows only when the SDK reports the ad as loaded. adShow follows the show call
                // directly rather than waiting for an exposure event.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show(mContext);
                    if (callBack != null) {
                        callBack.adShow();
                    }
                } else {
                    callHelper.showError("");
                }
                AppLogger.d("华为广告onAdLoaded");
            }
        });
        // The request uses a default AdParam.
        mInterstitialAd.loadAd(new AdParam.Builder().build());

    }

    /**
     * Loads an interstitial with the mimo InterstitialAd and shows it as soon as it loads. Load
     * and render failures move on to the next provider. Close or video end sends adClose once.
     */
    private void xiaomiAD(BaseActivity mContext, NewAdSubstituteAll mAdSubstituteAll, ADJLCallHelper callHelper, ADCPCallBack callBack) {
        // When statusThree is 0, this provider is skipped at once and the next entry is tried.
        if (AdHelper.statusThree == 0) {
            callHelper.showError("");
            return;
        }
        String adPosId = mAdSubstituteAll.getCode_id();
        AppLogger.d("小米广告加载" + adPosId);
        adStatistics(mContext, adName, ADStatisticsType.ad_request, ADType.XIAOMI, adPosId);
        com.miui.zeus.mimo.sdk.InterstitialAd interstitialAd = new com.miui.zeus.mimo.sdk.InterstitialAd();
        interstitialAd.loadAd(adPosId, new com.miui.zeus.mimo.sdk.InterstitialAd.InterstitialAdLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                AppLogger.d("小米广告加载成功");
                // Shown straight from load success. The interaction listener is created per show,
                // so its closeSent flag belongs to this one ad.
                interstitialAd.show(mContext, new com.miui.zeus.mimo.sdk.InterstitialAd.InterstitialAdInteractionListener() {
                    // Starts false and becomes true at the first adClose. Both onAdClosed and
                    // onVideoEnd check it.
                    private boolean closeSent;

                    @Override
                    public void onAdClick() {
                        AppLogger.d("小米广告点击");
                    }

                    @Override
                    public void onAdClosed() {
                        if (callBack != null && !closeSent) {
                            closeSent = true;
                            callBack.adClose();
                        }
                        AppLogger.d("小米广告关闭");
                    }

                    @Override
                    public void onAdShow() {

                        // Request success is recorded only when the ad shows, not when it loads.
                        adStatistics(mContext, adName, ADStatisticsType.ad_request_success, ADType.XIAOMI, adPosId);
                        AppLogger.d("小米广告展示");
                    }

                    @Override
                    public void onRenderFail(int code, String msg) {
                        // A render failure at show time moves on to the next provider.
                        callHelper.showError(msg);
                        AppLogger.d("小米广告展示失败" + code + msg);
                    }

                    @Override
                    public void onVideoEnd() {
                        if (callBack != null && !closeSent) {
                            // Both onVideoEnd and onAdClosed may call adClose, but a caller
                            // receives it only once for one ad.
                            closeSent = true;
                            callBack.adClose();
                        }
                        AppLogger.d("小米广告视频结束");
                    }

                    @Override
                    public void onVideoPause() {
                        AppLogger.d("小米广告视频暂停");
                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoStart() {
                        AppLogger.d("小米广告视频开始");
                    }
                });
            }

            @Override
            public void onAdRequestSuccess() {
                // Request success only logs. Showing waits for onAdLoadSuccess.
                AppLogger.d("小米广告请求成功");

            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                // The failure message passed on is prefixed with "小米失败--".
                callHelper.showError("小米失败--" + msg);
                AppLogger.d("小米广告加载失败" + code + msg);
            }
        });
    }

    /**
     * Initialises the ad SDK, requests an interstitial for the entry's code id, and shows the
     * first ad. The code id must parse as a long. A non-numeric id throws NumberFormatException,
     * which goes to loadAdList's catch instead of showError.
     */
    private void loadKSAd(BaseActivity mContext, NewAdSubstituteAll mAdSubstituteAll, ADJLCallHelper callHelper, ADCPCallBack callBack) throws Exception {
        // The SDK is initialised on every call with the AdIDUtils.KS_INIT app id, notifications
        // and debug on, and a custom controller built from mContext.
        KsAdSDK.init(AppConfig2.getAppContext(), new SdkConfig.Builder()
                .appId(AdIDUtils.KS_INIT)
                .showNotification(true)
                .customController(new ADCustomUtils(mContext).getKScustomController())
                .debug(true)
                .build());
        String finalAdid = mAdSubstituteAll.getCode_id();
        adStatistics(mContext, adName, ADStatisticsType.ad_request, ADType.KS, finalAdid);
        // The code id becomes the scene's position id, so for example "123" becomes 123L.
        KsScene scene = new KsScene.Builder(Long.parseLong(finalAdid))
                .build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        loadManager.loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                // The chain moves on before the failure statistics are recorded. The detail string
                // joins the code and message, for example "插屏快手失败40001--msg".
                callHelper.showError(msg);
                adStatistics(mContext, adName, ADStatisticsType.ad_request_faild, ADType.KS, finalAdid, "插屏快手失败" + code + "--" + msg);
                AppLogger.d("KS_onError");
                AppLogger.d("快手插屏展示KS_onError：" + code + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
                AppLogger.d("KS_onRequestResult");

            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> ksInterstitialAdList) {
                // Recorded only for a non-empty list. A null or empty list falls through to the
                // next provider.
                if (ksInterstitialAdList != null && ksInterstitialAdList.size() > 0) {
                    adStatistics(mContext, adName, ADStatisticsType.ad_request_success, ADType.KS, finalAdid);
                    KsInterstitialAd mKsInterstitialAd = ksInterstitialAdList.get(0);
                    // Video plays with sound and in landscape.
                    KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                            .videoSoundEnable(true)
                            .showLandscape(true)
                            .build();

                    if (mKsInterstitialAd != null) {
                        // The listener is attached before showInterstitialAd so that the show and
                        // close events reach callBack.
                        mKsInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                adStatistics(mContext, adName, ADStatisticsType.ad_click, ADType.KS, finalAdid);
                                AppLogger.d((Object) "onADClicked2");
                            }

                            @Override
                            public void onAdShow() {
                                if (callBack != null) {
                                    callBack.adShow();
                                }
                                AppLogger.d("快手插屏展示KS_onAdShow");
                                AppLogger.d("KS_onAdShow");
                                adStatistics(mContext, adName, ADStatisticsType.ad_visiable_success, ADType.KS, finalAdid);
                            }

                            @Override
                            public void onAdClosed() {
                                if (callBack != null) {
                                    callBack.adClose();
                                }
                                AppLogger.d("onAdDismiss ks");

                            }

                            @Override
                            public void onPageDismiss() {

                                AppLogger.d("KS_onPageDismiss");
                            }

                            @Override
                            public void onSkippedAd() {
                                AppLogger.d("KS_onSkippedAd");

                            }

                            @Override
                            public void onVideoPlayStart() {
                                AppLogger.d("KS_onVideoPlayStart");

                            }

                            @Override
                            public void onVideoPlayEnd() {
                                AppLogger.d("KS_onVideoPlayEnd");

                            }

                            @Override
                            public void onVideoPlayError(int what, int extra) {
                                AppLogger.d("KS_onVideoPlayError");

                            }
                        });

                        mKsInterstitialAd.showInterstitialAd(mContext, videoPlayConfig);

                    } else {
                        // A null first element also falls through to the next provider.
                        callHelper.showError("");
                    }

                } else {
                    callHelper.showError("");
                }
            }

        });
    }

    /**
     * Listener and ad for the baidu loader. Each call replaces both, and the listener shows
     * whichever ad the field holds when the download finishes.
     */
    ExpressInterstitialListener mExpressInterstitialListener = null;
    ExpressInterstitialAd expressInterstitialAd = null;

    /**
     * Initialises Baidu ads on every call and replaces both shared fields. The ad is shown only
     * after its video downloads; exposure and close are passed to callBack. Only onAdFailed, onNoAd,
     * onADExposureFailed and onVideoDownloadFailed fall through.
     */
    private void baidu(BaseActivity mContext, NewAdSubstituteAll all, ADJLCallHelper callHelper, ADCPCallBack callBack) {
        // The ads library is initialised again on every call, before the ad is created.
        AdHelper.initBaiduAds(mContext);

        // fxAdUpload step codes under "baidu_sp" are 3 on request, 4 on load, 1 on exposure, 2 on
        // click and 5 on exposure or cache failure.
        API_AD.ins().fxAdUpload("baidu_sp", 3, all.getCode_id(), null);
        adStatistics(mContext, adName, ADStatisticsType.ad_request, ADType.BAIDU, all.getCode_id());
        mExpressInterstitialListener = new ExpressInterstitialListener() {

            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onLpClosed() {
                AppLogger.d("baidu --onLpClosed");
            }

            @Override
            public void onAdFailed(int i, String s) {
                callHelper.showError(s);
            }

            @Override
            public void onAdClose() {
                AppLogger.d("baidu --onAdClose");
                if (callBack != null) {
                    callBack.adClose();
                }
            }

            @Override
            public void onADExposed() {
                AppLogger.d("baidu --onADExposed");
                if (callBack != null) {
                    callBack.adShow();
                }
                API_AD.ins().fxAdUpload("baidu_sp", 1, all.getCode_id(), null);
                adStatistics(mContext, adName, ADStatisticsType.ad_visiable_success, ADType.BAIDU, all.getCode_id());
            }

            @Override
            public void onADExposureFailed() {
                callHelper.showError("未曝光");
                API_AD.ins().fxAdUpload("baidu_sp", 5, all.getCode_id(), null);
                adStatistics(mContext, adName, ADStatisticsType.ad_request_faild, ADType.BAIDU, all.getCode_id());
            }

            @Override
            public void onADLoaded() {
                AppLogger.d("baidu --onADLoaded");
                API_AD.ins().fxAdUpload("baidu_sp", 4, all.getCode_id(), null);

                adStatistics(mContext, adName, ADStatisticsType.ad_request_success, ADType.BAIDU, all.getCode_id());
            }

            @Override
            public void onAdCacheFailed() {
                // A cache failure only records statistics. It does not call showError, so no other
                // entry is tried from here.
                API_AD.ins().fxAdUpload("baidu_sp", 5, all.getCode_id(), null);
                adStatistics(mContext, adName, ADStatisticsType.ad_request_faild, ADType.BAIDU, all.getCode_id());
            }

            @Override
            public void onVideoDownloadSuccess() {
                // The ad is read from the field, so it shows the ad created in the latest call.
                // The null check covers a callback that comes before the field is set.
                if (expressInterstitialAd != null) {
                    expressInterstitialAd.show();
                }
                AppLogger.d("baidu --onVideoDownloadSuccess");
            }

            @Override
            public void onVideoDownloadFailed() {
                AppLogger.d("baidu --onVideoDownloadFailed");
                callHelper.showError("baidu --onVideoDownloadFailed");
            }

            @Override
            public void onAdClick() {
                AppLogger.d("baidu --onAdClick");
                API_AD.ins().fxAdUpload("baidu_sp", 2, all.getCode_id(), null);
                adStatistics(mContext, adName, ADStatisticsType.ad_click, ADType.BAIDU, all.getCode_id());
            }

            @Override
            public void onNoAd(int i, String s) {
                callHelper.showError(s);
            }
        };
        // The ad is created after its listener and uses the dialog frame. load is the last step,
        // once the listener is in place.
        expressInterstitialAd = new ExpressInterstitialAd(mContext, all.getCode_id());
        expressInterstitialAd.setLoadListener(mExpressInterstitialListener);
        expressInterstitialAd.setDialogFrame(true);

        expressInterstitialAd.load();
    }

    /**
     * Attaches the interaction listener for ads from loadCSJTableScreen. A successful render shows
     * the ad held in the mTTAd field and sends adShow. A render failure only records a statistic,
     * without showError, so no other entry is tried and callBack gets nothing. Dismiss sends
     * adClose.
     */
    private void bindAdListener(Activity context, TTNativeExpressAd mTTAd, String adPosId, ADCPCallBack callBack) {
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AppLogger.d((Object) "onADClicked4");
                adStatistics(context, adName, ADStatisticsType.ad_click, ADType.CSJ, adPosId);
            }

            @Override
            public void onAdShow(View view, int type) {
                // The SDK show event only logs here. adShow is sent from onRenderSuccess instead.
                AppLogger.d("onAdShow");

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AppLogger.d("onRenderFail");
                adStatistics(context, adName, ADStatisticsType.ad_visiable_faild, ADType.CSJ, adPosId);

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AppLogger.d("onRenderSuccess");
                adStatistics(context, adName, ADStatisticsType.ad_visiable_success, ADType.CSJ, adPosId);
                // Shows the mTTAd field, which is this listener's ad unless a later
                // loadCSJTableScreen call has replaced it.
                ADTableScreenUtils.this.mTTAd.showInteractionExpressAd(context);
                if (callBack != null) {
                    // adShow follows the show call directly, with no separate exposure event.
                    callBack.adShow();
                }
                if (AppConfig2.isDebug) {
                    ToastUtil.showBottomToast("耗时:" + (System.currentTimeMillis() - start));
                }
            }

            @Override
            public void onAdDismiss() {
                AppLogger.d("onAdDismiss csj");
                if (callBack != null) {
                    // adClose is sent on dismiss; this is the only close path for this ad type.
                    callBack.adClose();
                }
            }
        });

    }


}
