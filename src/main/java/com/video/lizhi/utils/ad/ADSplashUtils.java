/*
 * Shows one splash ad by trying a server-supplied list of ad entries in order, each entry naming
 * an ad network by company ID and a placement code. loadAdList takes the head of the shared
 * ArrayList, removes it, checks debug overrides, a global kill switch and the platform gate, then
 * hands that entry to a per-network loader. Each loader requests and renders the ad into rootView
 * and reports stages through adStatistics and, for several networks, API_AD.fxAdUpload. On a
 * network failure the loader calls loadAdList again with the now shorter list, so one list drains
 * entry by entry until an ad shows or the list is empty. Success ends through
 * ADShowChanger.timerOut, exhaustion through showError.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.hling.sdk.HlSplashAd;
import com.hling.sdk.listener.HlSplashAdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.SdkConfig;
import com.meituan.android.walle.WalleChannelReader;
import com.nextjoy.library.log.AppLogger;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.umeng.union.UMSplashAD;
import com.umeng.union.UMUnionSdk;
import com.umeng.union.api.UMUnionApi;
import com.video.lizhi.R;
import com.video.lizhi.AdHelper;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.server.entry.TvADEntry;
import com.video.lizhi.utils.ADCustomUtils;
import com.video.lizhi.utils.ADShowChanger;
import com.video.lizhi.utils.ADVerificationUtils;
import com.video.lizhi.utils.AdIDUtils;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.DownloadConfirmHelper;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * adStatistics and init, used throughout, come from ADBaseUtils; the splash stages recorded here
 * are ad_request, ad_request_success or ad_request_faild, ad_visiable_success and ad_click.
 */
public class ADSplashUtils  extends ADBaseUtils {

    /**
     * Single shared instance, so fields such as adType, ishwload, hlSplashAd and mUMADisClick
     * carry over between calls and between attempts in one waterfall.
     */
    private static ADSplashUtils utils;

    /**
     * Creates the instance on first call and returns the same one after; the null check has no
     * locking, so concurrent first calls could each create one.
     */
    public static ADSplashUtils ins() {
        if (utils == null) {
            utils = new ADSplashUtils();
        }
        return utils;
    }

    /**
     * Kept as fields between the loader call and its callbacks; each CSJ or GDT attempt overwrites
     * them, so only the latest request is held.
     */
    private TTAdNative mTTAdNative;
    private AdSlot adSlot;
    private SplashAD splashAD;
    private String ADTYPE = "0";
    /**
     * Company ID of the entry currently being tried; the timeout runnable reads it when it fires,
     * so the logged value is whichever entry was last attempted, not the first one.
     */
    private String adType;


    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that first
     * created the singleton; only the Huawei dismiss path uses it.
     */
    private Handler mHander = new Handler();

    /**
     * Set when the UM splash is clicked so its dismiss callback does not end the splash; onResum
     * then calls timerOut instead, once the activity comes back to the foreground.
     */
    boolean mUMADisClick = false;

    /**
     * Entry point that also arms an overall deadline before starting the waterfall; the Handler
     * parameter shadows the mHander field, so the deadline runs on the caller's handler.
     */
    public void loadAdList(Activity mContext, TvADEntry data2, ADShowChanger mSplashAdListener, ViewGroup rootView, TextView ad_bom_text, ArrayList<NewAdSubstituteAll> adlists, ImageView adIcon, Handler mHander) {
        if (adlists == null || adlists.size() == 0) {
            mSplashAdListener.showError("广告列表为空");
            return;
        }
        // Deadline in seconds: 15 unless the server's skip_time is greater than 5. For example,
        // skip_time 8 gives 8 × 1000 = 8000 ms, while skip_time 3 or 5 keeps the 15000 ms default.
        int djs = 15;
        if (data2.getOpen().getSkip_time() > 5) {//添加一个超时
            djs = data2.getOpen().getSkip_time();

        }
        // Fires regardless of whether an ad has already shown or failed; the isFinishing check
        // only keeps it from acting on a closed activity, and it logs up_load_timout with the last
        // tried adType.
        mHander.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mContext != null && !mContext.isFinishing()) {
                    mSplashAdListener.timerOut();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("adType", adType);
                    UMUpLog.upLog(mContext, "up_load_timout", map);
                }
            }
        }, djs * 1000);
        // Starts the waterfall; this overload does not check the list again because the one it
        // calls does, and the empty case already returned above.
        loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);
    }

    /**
     * One waterfall step, re-entered by every loader's failure callback and by every skip below;
     * each call consumes exactly one entry, so the recursion depth is at most the list length.
     */
    public void loadAdList(Activity mContext, ADShowChanger mSplashAdListener, ViewGroup rootView, TextView ad_bom_text, ArrayList<NewAdSubstituteAll> adlists, ImageView adIcon) {
        // Reached both when the caller passes nothing and when every entry has been consumed; in
        // both cases AD_ALL_ERROR is logged and the caller is told via showError.
        if (adlists == null || adlists.size() == 0) {
            HashMap<String, String> map = new HashMap<>();
            map.put("ad_name", "开屏");
            UMUpLog.upLog(mContext, "AD_ALL_ERROR", map);
            mSplashAdListener.showError("广告列表为空");
            return;
        }
        // The entry is removed before anything else, so a skip, a kill-switch return or a failed
        // load never retries it; loaders get the same list object and pass it back on failure.
        NewAdSubstituteAll mdata = adlists.get(0);
        adType = mdata.getAd_company_id();
        adlists.remove(mdata);


        // Debug-only test override using the stored test_ad preference. With statusOne at 0, every
        // entry is forced to that company ID; otherwise entries of other IDs are skipped and only
        // a matching one is loaded.
        if (AppConfig2.isDebug) {
            int testAD = PreferenceHelper.ins().getIntShareData("test_ad", 0);
            if (AdHelper.statusOne == 0) {
                if (testAD > 0) {
                    adType = String.valueOf(testAD);
                    // A forced type other than 19 drops the server placement code, so loaders that
                    // fall back to a default ID when code_id is empty use that default instead; 19
                    // (UM) keeps its code because its loader skips the entry when the code is
                    // empty.
                    if (!TextUtils.equals(adType, "19")) {
                        mdata.setCode_id(null);
                    }
                    AppLogger.d("logADs----当前设置为强制类型广告" + adType);
                }
            } else {
                if (testAD > 0) {
                    // Skipping a non-matching entry recurses at once; if none matches, the list
                    // empties and ends in showError.
                    if (testAD == Integer.parseInt(adType)) {
                        AppLogger.d("logADs----当前设置为强制类型广告" + adType);
                    } else {
                        loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);
                        return;
                    }
                }
            }
        }
        // User-level switch: once set, the splash ends with showError on the first entry checked,
        // without trying the rest of the list.
        if (PreferenceHelper.ins().getBooleanShareData("clean_AD", false)) {
            mSplashAdListener.showError("logADs----开屏广告关闭中");
            return;
        }

        // Platforms that AdHelper reports as unsupported are skipped and the next entry tried,
        // which keeps such entries from reaching their SDK.
        if (!AdHelper.isPlatformSupported(adType)) {//判断是否开启
            loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);
            return;
        }
        AppLogger.d("logADs-------------分割线-----------------");
        AppLogger.d("logADs----开始加载开屏广告" + AdHelper.getAdTypeLabel(mdata.getAd_company_id()) + "---" + mdata.getCode_id());
        // The icon is set from the entry's own company ID, so in the debug-forced case it shows
        // the server's network, not the forced one.
        AdHelper.setAdIcon(mdata.getAd_company_id(), adIcon);

        // Dispatch on company ID: 1 to loadGDTSplashAd, 2 and 16 to loadCSJSplashAD, 11 to
        // keji72SplashAD, 15 to KSSplashAD, 18 to HiLiangSplash, 19 to UMplashAD, 5 to
        // loadHLSplashAD, 21 to QUTOUTIAO, 22 to huaWeiAD, 26 to baiduAD.
        if (TextUtils.equals(adType, "1")) {
            loadGDTSplashAd(mContext, mSplashAdListener, rootView, adlists, ad_bom_text, mdata, adIcon);
        } else if (TextUtils.equals(adType, "2")) {//穿山甲开屏
            loadCSJSplashAD(mContext, mSplashAdListener, rootView, adlists, ad_bom_text, mdata, adIcon);
        } else if (TextUtils.equals(adType, "16")) {//穿山甲开屏
            loadCSJSplashAD(mContext, mSplashAdListener, rootView, adlists, ad_bom_text, mdata, adIcon);
        } else if (TextUtils.equals(adType, "11")) {
            keji72SplashAD(mContext, rootView, mSplashAdListener, adlists, ad_bom_text, mdata, adIcon);
        } else if (TextUtils.equals(adType, "15")) {
            KSSplashAD(mContext, rootView, mSplashAdListener, adlists, ad_bom_text, mdata, adIcon);
        } else if (TextUtils.equals(adType, "18")) {
            HiLiangSplash(mContext, rootView, mSplashAdListener, adlists, ad_bom_text, mdata, adIcon);
        } else if (TextUtils.equals(adType, "19")) {
            UMplashAD(mContext, rootView, mSplashAdListener, adlists, ad_bom_text, mdata, adIcon);
        } else if (TextUtils.equals(adType, "5")) {
            loadHLSplashAD(mContext, rootView, mSplashAdListener, adlists, ad_bom_text, mdata, adIcon);
        } else if (TextUtils.equals(adType, "21")) {
            QUTOUTIAO(mContext, rootView, mSplashAdListener, adlists, ad_bom_text, mdata, adIcon);
        } else if (TextUtils.equals(adType, "22")) {
            huaWeiAD(mContext, rootView, mSplashAdListener, adlists, ad_bom_text, mdata, adIcon);
        } else if (TextUtils.equals(adType, "26")) {
            baiduAD(mContext, rootView, mSplashAdListener, adlists, ad_bom_text, mdata, adIcon);
        } else {
            // An unrecognised ID is treated like a failed load and the next entry tried.
            AppLogger.d("logADs----广告失败原因：未找到符合类型");
            loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);
        }

    }

    private void shuMeiSplashAD(Activity mContext, ViewGroup rootView, ADShowChanger mSplashAdListener, ArrayList<String> adlists, TextView ad_bom_text, ImageView adIcon) {

    }


    private void loadFLSplashAD(Activity mContext, ViewGroup rootView, ADShowChanger mSplashAdListener, ArrayList<String> adlists, TextView ad_bom_text, ImageView adIcon) {

    }

    /**
     * Reveals the bottom text view once an ad is on screen; the change is posted with
     * runOnUiThread so it works whichever thread the SDK callback arrives on, and a null activity
     * or view makes it do nothing.
     */
    public void showAdBomTextView(Activity activity, View view) {
        if (activity != null && view != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * 加载穿山甲的开屏
     */
    private  void loadCSJSplashAD(Activity mContext, ADShowChanger mSplashAdListener
            , ViewGroup rootView, ArrayList<NewAdSubstituteAll> adlists, TextView ad_bom_text,NewAdSubstituteAll mdata, ImageView adIcon) {
        // When the CSJ SDK is restricted for this device or channel, the entry is skipped before
        // any request is made.
        if (AppConfig2.csjRestricted ) {
            loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);
            AppLogger.d("logADs----穿山甲广告失败原因：设备或渠道不符合条件");
            return;
        }

        final String adPosId = mdata.getCode_id();

        AppLogger.d("打印穿山甲ID" + adPosId);
        //创建TTAdNative对象,用于调用广告请求接口
        try {
            // Creating the ad native and the slot inside the try means an SDK that is not
            // initialised lands in the catch below and the waterfall moves on instead of crashing.
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
            //创建广告请求参数AdSlot
            adSlot = new AdSlot.Builder()
                    .setCodeId(adPosId)
                    .setSupportDeepLink(AppConfig2.supportDeepLink)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
            // Recorded before the request, so every CSJ attempt counts as one ad_request whether
            // it later succeeds, errors or times out.
            adStatistics(mContext, "adSplash", ADStatisticsType.ad_request, ADType.CSJ, adPosId);
            //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
            AppLogger.d("splashad:strat");
            // The trailing 3000 is the SDK load timeout in milliseconds; if it elapses, onTimeout
            // below is called rather than onError.
            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                @MainThread
                public void onError(int code, String message) {

                    //开屏广告加载失败回调
                    AppLogger.d("logADs----穿山甲广告失败原因：" + message);
                    adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_faild, ADType.CSJ, adPosId, code + "_" + message);

                    // Falls through to the next entry; the list already lacks this CSJ entry.
                    loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);


                    AppLogger.d("splashad:onError" + code + "--" + message);
                }

                @Override
                @MainThread
                public void onSplashAdLoad(final TTSplashAd ad) {


                    //广告数据加载成功回调
                    if (ad == null) {
                        // A null ad stops here without showing anything and without calling
                        // loadAdList.
                        return;
                    }
                    // Success is counted only after the null check, so a null load records neither
                    // success nor failure.
                    adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_success, ADType.CSJ, adPosId);

                    AppLogger.d("splashad: success");
                    //获取SplashView
                    View splashView = ad.getSplashView();
                    // The view is attached only when there is a view, a container and a live
                    // activity; removeAllViews first clears any view a previous attempt left in
                    // the container.
                    if (splashView != null && rootView != null && !mContext.isFinishing()) {
                        rootView.removeAllViews();

                        rootView.addView(splashView);//手动添加到布局中
                    }
                    //设置SplashView的交互监听器
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        // Interaction callbacks: clicks and shows only record statistics, while
                        // both skip and the countdown ending call timerOut, the normal way a shown
                        // splash finishes.
                        @Override
                        public void onAdClicked(View view, int type) {
                            AppLogger.d("splashad: click");
                            adStatistics(mContext, "adSplash", ADStatisticsType.ad_click, ADType.CSJ, adPosId);
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            // The debug toast names which network actually filled the splash,
                            // which helps check the debug override above.
                            AppLogger.d("splashad: show");
                            if (AppConfig2.isDebug == true) {
                                ToastUtil.showBottomToast("穿山甲开屏");
                            }
                            showAdBomTextView(mContext, ad_bom_text);
                            adStatistics(mContext, "adSplash", ADStatisticsType.ad_visiable_success, ADType.CSJ, adPosId);

                        }

                        @Override
                        public void onAdSkip() {
                            AppLogger.d("splashad: jump");
                            mSplashAdListener.timerOut();
                        }

                        @Override
                        public void onAdTimeOver() {
                            AppLogger.d("splashad: time over");
                            mSplashAdListener.timerOut();

                        }
                    });
                    // Only ads of interaction type 4 get a download listener.
                    if (ad.getInteractionType() == 4) {
                        ad.setDownloadListener(new TTAppDownloadListener() {
                            // Per-listener flag flipped on the first onDownloadActive; no other
                            // callback reads or changes it.
                            boolean hasShow = false;

                            @Override
                            public void onIdle() {

                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                if (!hasShow) {

                                    hasShow = true;
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {

                            }
                        });
                    }
                }

                @Override
                @MainThread
                public void onTimeout() {
                    // Timeout is logged with a fixed timeout_timeout reason and handled the same
                    // as onError.
                    adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_faild, ADType.CSJ, adPosId, "timeout_timeout");
                    AppLogger.d("logADs----穿山甲广告失败原因：加载超时");
                    loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);
                    AppLogger.d("splashad:onTimeout");
                }
            }, 3000);
        } catch (Exception ex) {
            // Any exception thrown while building or sending the request is recorded with reason
            // 1000_初始化失败 and the next entry is tried.
            adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_faild, ADType.CSJ, adPosId, "1000_初始化失败");
            loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);
            AppLogger.d("logADs----广告失败原因：初始化失败");
            AppLogger.d("splashad:初始化失败");
        }

    }


    /**
     * 广点通开屏广告
     */

    private void loadGDTSplashAd(final Activity mContext, final ADShowChanger mSplashAdListener, final ViewGroup rootView, final ArrayList<NewAdSubstituteAll> adlists, final TextView ad_bom_text,NewAdSubstituteAll mdata, final ImageView adIcon) {
        // Base-class initialisation runs before the SplashAD is built; the code ID is taken from
        // the entry without a fallback.
        init(mContext);
        AppLogger.d("开屏加载");

        final String adSplashId = mdata.getCode_id();

        adStatistics(mContext, "adSplash", ADStatisticsType.ad_request, ADType.GDT, adSplashId);

        // The listener is attached at construction, and fetchAndShowIn at the end both loads and
        // displays, so no separate show call is made after onADLoaded.
        splashAD = new SplashAD(mContext, adSplashId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                AppLogger.d("kaipingad", "onADDismissed");
                mSplashAdListener.timerOut();
            }

            @Override
            public void onADClicked() {
                adStatistics(mContext, "adSplash", ADStatisticsType.ad_click, ADType.GDT, adSplashId);
                AppLogger.d("kaipingad", "onADClicked:");
            }

            @Override
            public void onADExposure() {
                AppLogger.d("kaipingad", "onADExposure");
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_success, ADType.GDT, adSplashId);
                // Reads the distribution channel from the package, asking DeviceUtil when Walle
                // finds none.
                if (TextUtils.isEmpty(WalleChannelReader.getChannel(mContext))) {
                    DeviceUtil.getChannelName(mContext, "501");
                } else {
                    WalleChannelReader.getChannel(mContext);
                }
                // The custom download confirmation is attached only after load and only when both
                // the verification flag and DownloadConfirmHelper.USE_CUSTOM_DIALOG are on; it
                // uses the splashAD field, which is why the ad is kept as a field.
                if (ADVerificationUtils.getIsVFUStarts(mContext) && DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                    splashAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }

                AppLogger.d("kaipingad", "onADLoaded");

            }

            @Override
            public void onADTick(long millisUntilFinished) {
                AppLogger.d("kaipingad", "onADTick:");
            }

            @Override
            public void onNoAD(AdError error) {
                // Error code and message are joined as code_message for the failure record before
                // the waterfall continues.
                adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_faild, ADType.GDT, adSplashId, error.getErrorCode() + "_" + error.getErrorMsg());
                AppLogger.d("kaipingad", "onADError:  code=" + error.getErrorCode() + ", msg =" + error.getErrorMsg());
                loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);
                AppLogger.d("logADs----优量汇广告失败原因：" + error.getErrorMsg());

            }

            @Override
            public void onADPresent() {
                // onADPresent, not onADExposure, is where the visible count and the bottom text
                // are handled for this network.
                AppLogger.d("kaipingad", "onADPresent:");
                if (AppConfig2.isDebug == true) {
                    ToastUtil.showBottomToast("广点通开屏");
                }
                showAdBomTextView(mContext, ad_bom_text);
                adStatistics(mContext, "adSplash", ADStatisticsType.ad_visiable_success, ADType.GDT, adSplashId);

            }
        });
        // Loads into rootView and renders there once filled; the outcome only arrives through the
        // listener callbacks above.
        splashAD.fetchAndShowIn(rootView);
    }


    /**
     * 鸿路的开屏
     */
    private void loadHLSplashAD(final Activity mContext, final ViewGroup rootView, final ADShowChanger mSplashAdListener, final ArrayList<NewAdSubstituteAll> adlists, final TextView ad_bom_text,final  NewAdSubstituteAll mdata, final ImageView adIcon) {
        //广告ID如果服务器没传，用默认ID
        final String adPosId = TextUtils.isEmpty(mdata.getCode_id()) ? AdIDUtils.HL_KP_ID : mdata.getCode_id();
        // The server code goes to fxAdUpload as received, even when empty, while adPosId used for
        // the request and statistics may be the default ID.
        API_AD.ins().fxAdUpload("HL_SP", 3, mdata.getCode_id(), null);
        AppLogger.d("DYKP--72KJ--ID--" + AdIDUtils.HL_KP_ID);
        adStatistics(mContext, "adSplash", ADStatisticsType.ad_request, ADType.CBX, adPosId);
        // The qamob SDK is asked to load adPosId with a callback that has onError and
        // onSplashAdLoad; on load the returned ad object renders into rootView with a second
        // callback for dismiss, show and click.
        com.qamob.api.comm.b_2.a().createAdNative(mContext).a(adPosId, new com.qamob.d.a.b_2.j_2() {
            @Override
            public void onError(String s) {
                AppLogger.d("logADs----鸿路广告失败原因：" + s);
                API_AD.ins().fxAdUpload("HL_SP", 5, mdata.getCode_id(), null);
                AppLogger.d("onHLNoAD=" + s);
                adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_faild, ADType.CBX, adPosId);
                loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);

            }

            @Override
            public void onSplashAdLoad(com.qamob.d.a.h.b_2 splashAD) {
                AppLogger.d("onHLADLoaded");
                // Stage values passed to fxAdUpload follow the same pattern in every loader: 3 on
                // request, 4 on load, 1 on show, 2 on click and 5 on failure.
                API_AD.ins().fxAdUpload("HL_SP", 4, mdata.getCode_id(), null);
                adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_success, ADType.CBX, adPosId);
                splashAD.a(mContext, rootView, new com.qamob.d.a.h.b_2.a_2() {
                    @Override
                    public void onAdDismissed() {
                        AppLogger.d("onHLADDismissed");
                        // Dismissal is the end of a shown ad here; the null check on the listener
                        // is unique to this loader.
                        if (mSplashAdListener != null) mSplashAdListener.timerOut();
                    }

                    @Override
                    public void onAdShow() {
                        AppLogger.d("onHLADExposure");
                        if (AppConfig2.isDebug == true) {
                            ToastUtil.showBottomToast("鸿路开屏");
                        }
                        API_AD.ins().fxAdUpload("HL_SP", 1, mdata.getCode_id(), null);
                        showAdBomTextView(mContext, ad_bom_text);
                        adStatistics(mContext, "adSplash", ADStatisticsType.ad_visiable_success, ADType.CBX, adPosId);
                    }

                    @Override
                    public void onAdClicked() {
                        AppLogger.d("onHLADClick");
                        API_AD.ins().fxAdUpload("HL_SP", 2, mdata.getCode_id(), null);
                        adStatistics(mContext, "adSplash", ADStatisticsType.ad_click, ADType.CBX, adPosId);
                    }
                });
            }
        });

    }


    /**
     * 72科技开屏
     */
    private void keji72SplashAD(final Activity mContext, final ViewGroup rootView, final ADShowChanger mSplashAdListener, final ArrayList<NewAdSubstituteAll> adlists, final TextView ad_bom_text, final NewAdSubstituteAll mdata, final ImageView adIcon) {
        // Request is reported through fxAdUpload before the ID fallback is chosen, so the raw
        // server code is what gets sent.
        API_AD.ins().fxAdUpload("72_KJ_KP", 3, mdata.getCode_id(), null);
        final ADType type = ADType.QEKJ;
        //广告ID如果服务器没传，用默认ID
        final String adPosId = TextUtils.isEmpty(mdata.getCode_id()) ? AdIDUtils.KJ72_KP_ID : mdata.getCode_id();
        // The log prints the default KJ72 ID, not adPosId, so it does not show which ID was
        // actually requested.
        AppLogger.d("DYKP--72KJ--ID--" + AdIDUtils.KJ72_KP_ID);
        adStatistics(mContext, "adSplash", ADStatisticsType.ad_request, type, adPosId);
        // Construction alone starts the request into rootView; unlike HiLiangSplash the instance
        // is not stored, so onPause and onResum do not reach it.
        new HlSplashAd(mContext, adPosId, rootView,
                new HlSplashAdListener() {
                    // Skip only logs; the splash finishes through onCloseAd, which calls timerOut.
                    @Override
                    public void onAdSkip() {
                        AppLogger.d("72AD--onAdSkip");
                    }

                    @Override
                    public void onDisplayAd() {
                        // Load and show are reported together in onDisplayAd, with stage 4 then
                        // stage 1, since this listener has no separate load callback.
                        API_AD.ins().fxAdUpload("72_KJ_KP", 4, mdata.getCode_id(), null);
                        AppLogger.d("72AD--onDisplayAd");
                        API_AD.ins().fxAdUpload("72_KJ_KP", 1, mdata.getCode_id(), null);
                        showAdBomTextView(mContext, ad_bom_text);
                        adStatistics(mContext, "adSplash", ADStatisticsType.ad_visiable_success, type, adPosId);
                    }

                    @Override
                    public void onAdError(String message, int code) {
                        AppLogger.d("logADs----广告失败原因：" + message);
                        API_AD.ins().fxAdUpload("72_KJ_KP", 5, mdata.getCode_id(), null);
                        AppLogger.d("72AD--onAdError---" + message);
                        adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_faild, type, adPosId, "失败原因" + message);
                        loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);
                    }

                    @Override
                    public void onClickAd() {
                        AppLogger.d("72AD--onClickAd");
                        API_AD.ins().fxAdUpload("72_KJ_KP", 2, mdata.getCode_id(), null);
                        adStatistics(mContext, "adSplash", ADStatisticsType.ad_click, type, adPosId);
                    }

                    // Closing the ad is the normal end of this splash.
                    @Override
                    public void onCloseAd() {
                        AppLogger.d("72AD--onCloseAd");
                        mSplashAdListener.timerOut();
                    }
                });
    }


    /**
     * 华为开屏
     */
    private void huaWeiAD(final Activity mContext, final ViewGroup rootView, final ADShowChanger mSplashAdListener, final ArrayList<NewAdSubstituteAll> adlists, final TextView ad_bom_text, NewAdSubstituteAll mdata, final ImageView adIcon) {
       //华为开关
        if (AdHelper.statusFour == 0) {
            // With the Huawei switch off, the entry is skipped before any view is inflated.
            loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);
            AppLogger.d("logADs----华为广告失败原因：手机或渠道不符合开启条件");
            return;
        }

        final String adSplashId = mdata.getCode_id();

        // Reset for each Huawei attempt so a dismiss can tell a shown ad from one that never
        // loaded.
        ishwload = false;
        //代表广告请求发送了
        adStatistics(mContext, "adSplash", ADStatisticsType.ad_request, ADType.HUAWEI, adSplashId);

        AdParam adParam = new AdParam.Builder().build();
        SplashView.SplashAdLoadListener adLoadListener = new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdLoaded() {
                // Load is counted directly as ad_visiable_success, and statusTwo is set to 1 for
                // other code reading AdHelper while this ad is up.
                adStatistics(mContext, "adSplash", ADStatisticsType.ad_visiable_success, ADType.HUAWEI, adSplashId);
                ishwload = true;
                AdHelper.statusTwo = 1;
                AppLogger.d("华为广告onAdLoaded");
            }

            @Override
            public void onAdDismissed() {
                AppLogger.d("华为广告onAdDismissed");
                // The SDK calls dismiss both after a shown ad and when none was shown. A loaded ad
                // finishes the splash and clears statusTwo 1000 ms later; an unloaded one
                // continues the waterfall.
                if (ishwload) {
                    mHander.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdHelper.statusTwo = 0;
                        }
                    }, 1000);
                    mSplashAdListener.timerOut();
                } else {
                    loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                AppLogger.d("华为广告onAdFailedToLoad：" + i);
                AppLogger.d("logADs----广告失败原因：" + i);
                // Only the numeric error code is available, so it is logged without a message.
                loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);
            }
        };
        // The SplashView comes from an inflated layout that replaces whatever rootView held before
        // the load starts, so the container is cleared even if this attempt then fails.
        View splashAdView = LayoutInflater.from(mContext).inflate(R.layout.huawei_splash_ad_az, null);
        SplashView splashView = splashAdView.findViewById(R.id.splash_ad_view);
        splashView.setAudioFocusType(1);
        rootView.removeAllViews();
        rootView.addView(splashAdView);
        // Load is called last, after the view is attached and the listener built.
        splashView.load(adSplashId, 1, adParam, adLoadListener);
    }


    /**
     * Written only by huaWeiAD and its callbacks.
     */
    boolean ishwload = false;

    /**
     * 快手开屏
     */
    private void KSSplashAD(final Activity mContext, final ViewGroup rootView, final ADShowChanger mSplashAdListener, final ArrayList<NewAdSubstituteAll> adlists, final TextView ad_bom_text,final  NewAdSubstituteAll mdata,final  ImageView adIcon) {
        //快手
        KsAdSDK.init(AppConfig2.getAppContext(), new SdkConfig.Builder()
                .appId(AdIDUtils.KS_INIT)
                .showNotification(true)
                .customController(new ADCustomUtils(mContext).getKScustomController())
                .debug(true)
                .build());
        // The KS SDK is initialised on every KS attempt with the application context, before the
        // request. The placement code must parse as a decimal long for the scene below, and is
        // used without a default.
        final String adPosId = mdata.getCode_id();
        final ADType type = ADType.KS;
        adStatistics(mContext, "adSplash", ADStatisticsType.ad_request, type, adPosId);
        // Long.parseLong turns the code into the scene position ID; a non-numeric code throws
        // here, outside any callback.
        KsAdSDK.getLoadManager().loadSplashScreenAd(new KsScene.Builder(Long.parseLong(adPosId)).build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                AppLogger.d("logADs----快手广告失败原因：" + s);
                AppLogger.d("KS_onError" + i + "--" + s + "--" + AdIDUtils.KS_INIT + "--" + adPosId);
                adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_faild, type, adPosId, "快手 失败原因" + i + "--" + s);
                loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);
            }

            @Override
            public void onRequestResult(int i) {
                AppLogger.d("KS_onRequestResult");
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                // A loaded ad is wrapped into a view whose listener handles show, click, end and
                // skip; the view is only built here and attached below.
                adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_success, type, adPosId);
                View view = ksSplashScreenAd.getView(mContext, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AppLogger.d("KS_onAdClicked");
                        adStatistics(mContext, "adSplash", ADStatisticsType.ad_click, type, adPosId);
                    }

                    @Override
                    public void onAdShowError(int i, String s) {
                        AppLogger.d("logADs----快手广告失败原因：" + s);
                        // A show error after a successful load still falls through to the next
                        // entry, which may then replace this ad's view.
                        loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);
                        AppLogger.d("KS_onAdShowError");
                    }

                    @Override
                    public void onAdShowStart() {
                        AppLogger.d("KS_onAdShowStart");
                        showAdBomTextView(mContext, ad_bom_text);
                        adStatistics(mContext, "adSplash", ADStatisticsType.ad_visiable_success, type, adPosId);
                    }

                    @Override
                    public void onAdShowEnd() {
                        // Both the natural end and a skip finish the splash through timerOut.
                        mSplashAdListener.timerOut();
                        AppLogger.d("KS_onAdShowEnd");
                    }

                    @Override
                    public void onSkippedAd() {
                        mSplashAdListener.timerOut();
                        AppLogger.d("KS_onSkippedAd");
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                        AppLogger.d("KS_onDownloadTipsDialogShow");
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                        AppLogger.d("KS_onDownloadTipsDialogDismiss");
                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {
                        AppLogger.d("KS_onDownloadTipsDialogCancel");
                    }
                });
                // The view is stretched to MATCH_PARENT and replaces rootView's content only while
                // the activity is alive; a finishing activity gets nothing attached.
                if (!mContext.isFinishing()) {
                    rootView.removeAllViews();
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    rootView.addView(view);
                }


            }
        });


    }

    /**
     * Hi量 开屏
     */
    HlSplashAd hlSplashAd;

    /**
     * Kept in the hlSplashAd field so onPause and onResum can forward lifecycle events to the most
     * recent Hi instance.
     */
    private void HiLiangSplash(final Activity mContext, final ViewGroup rootView, final ADShowChanger mSplashAdListener, final ArrayList<NewAdSubstituteAll> adlists, final TextView ad_bom_text,final  NewAdSubstituteAll mdata,final  ImageView adIcon) {
        final ADType type = ADType.HI;
        // Debug builds always request the fixed HI_KP_ID, ignoring the server code; fxAdUpload
        // still receives the server code.
        final String adPosId = AppConfig2.isDebug ? AdIDUtils.HI_KP_ID : mdata.getCode_id();
        adStatistics(mContext, "adSplash", ADStatisticsType.ad_request, type, adPosId);
        API_AD.ins().fxAdUpload("HILIANG", 3, mdata.getCode_id(), null);
        hlSplashAd = new HlSplashAd(mContext, adPosId, rootView,
                new HlSplashAdListener() {
                    @Override
                    public void onAdError(String message, int code) {
                        AppLogger.d("logADs----Hi量广告失败原因：" + message);
                        adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_faild, type, adPosId);
                        API_AD.ins().fxAdUpload("HILIANG", 5, mdata.getCode_id(), null);
                        loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);
                        Log.e("ADSPL", "onAdError" + message + code);
                        AppLogger.d("HI量--onAdError" + code + message);
                    }

                    // With no separate load callback, display is counted as request_success and
                    // ad_visiable_success together, along with stages 4 and 1.
                    @Override
                    public void onDisplayAd() {
                        adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_success, type, adPosId);
                        API_AD.ins().fxAdUpload("HILIANG", 4, mdata.getCode_id(), null);
                        adStatistics(mContext, "adSplash", ADStatisticsType.ad_visiable_success, type, adPosId);
                        API_AD.ins().fxAdUpload("HILIANG", 1, mdata.getCode_id(), null);
                        AppLogger.d("HI量--onAdLoaded");
                        Log.e("ADSPL", "onDisplayAd");

                    }

                    // Close is the only Hi callback that ends the splash; onAdSkip below only
                    // logs.
                    @Override
                    public void onCloseAd() {
                        mSplashAdListener.timerOut();
                        Log.e("ADSPL", "onCloseAd");
                        AppLogger.d("HI量--onCloseAd");
                    }

                    @Override
                    public void onAdSkip() {
                        AppLogger.d("HI量--onAdSkip");
                        Log.e("ADSPL", "onAdSkip");

                    }

                    @Override
                    public void onClickAd() {
                        adStatistics(mContext, "adSplash", ADStatisticsType.ad_click, type, adPosId);
                        API_AD.ins().fxAdUpload("HILIANG", 2, mdata.getCode_id(), null);
                        Log.e("ADSPL", "onClickAd");
                        AppLogger.d("HI量--onClickAd");
                    }
                });
    }

    /**
     * Forwards the activity pause to the Hi splash, if one was created; the other networks get no
     * lifecycle calls from here.
     */
    public void onPause() {
        if (null != hlSplashAd) {
            hlSplashAd.onPause();
        }
    }

    /**
     * Forwards resume to the Hi splash and, if the UM ad was clicked, finishes the splash now,
     * since the UM dismiss after a click skipped timerOut.
     */
    public void onResum(ADShowChanger mSplashAdListener) {
        if (null != hlSplashAd) {
            hlSplashAd.onResume();
        }
        if (mUMADisClick) {
            mSplashAdListener.timerOut();
        }
    }


    /**
     * 友盟
     */
    private void UMplashAD(final Activity mContext, final ViewGroup rootView, final ADShowChanger mSplashAdListener, final ArrayList<NewAdSubstituteAll> adlists, final TextView ad_bom_text,final  NewAdSubstituteAll mdata,final  ImageView adIcon) {
        // An entry without a code is skipped before any request; adPosId is used only for
        // statistics and fxAdUpload and is not passed to the UM SDK.
        final ADType type = ADType.UM;
        final String adPosId;
        if (TextUtils.isEmpty(mdata.getCode_id())) {
            loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);
            return;
        } else {
            adPosId = mdata.getCode_id();
        }
        adStatistics(mContext, "adSplash", ADStatisticsType.ad_request, type, adPosId);

        API_AD.ins().fxAdUpload("UM", 3, mdata.getCode_id(), null);
        // Cleared at each UM attempt so a click on an earlier UM ad does not change how this one
        // ends.
        mUMADisClick = false;
        // Loads with a null first argument and 1500 as the last; on success the listener below is
        // attached and the ad shown in rootView.
        UMUnionSdk.loadSplashAd(null, new UMUnionApi.AdLoadListener<UMSplashAD>() {
            @Override
            public void onFailure(UMUnionApi.AdType adType, String s) {
                AppLogger.d("logADs----友盟广告失败原因：" + s);
                adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_faild, type, adPosId);
                API_AD.ins().fxAdUpload("UM", 5, mdata.getCode_id(), null);
                AppLogger.d("打印友盟广告onFailure" + adType + "--" + s);
                loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);


            }

            @Override
            public void onSuccess(UMUnionApi.AdType adType, UMSplashAD ad) {
                adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_success, type, adPosId);
                API_AD.ins().fxAdUpload("UM", 4, mdata.getCode_id(), null);
                ad.setAdEventListener(new UMUnionApi.SplashAdListener() {
                    @Override
                    public void onClicked(View view) {
                        mUMADisClick = true;
                        adStatistics(mContext, "adSplash", ADStatisticsType.ad_click, type, adPosId);
                        API_AD.ins().fxAdUpload("UM", 2, mdata.getCode_id(), null);
                        AppLogger.d("打印友盟广告onClicked");
                    }

                    @Override
                    public void onExposed() {
                        adStatistics(mContext, "adSplash", ADStatisticsType.ad_visiable_success, type, adPosId);
                        API_AD.ins().fxAdUpload("UM", 1, mdata.getCode_id(), null);
                        AppLogger.d("打印友盟广告onExposed");
                    }

                    @Override
                    public void onDismissed() {
                        // After a click, dismiss leaves the splash open; onResum finishes it once
                        // the user returns.
                        if (!mUMADisClick) {
                            mSplashAdListener.timerOut();
                        }
                        AppLogger.d("打印友盟广告onDismissed");
                    }

                    @Override
                    public void onError(int i, String s) {
                        AppLogger.d("logADs----友盟广告失败原因：" + s);
                        AppLogger.d("打印友盟广告onError");
                        adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_faild, type, adPosId);
                        API_AD.ins().fxAdUpload("UM", 5, mdata.getCode_id(), null);
                        loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);
                    }
                });
                // Shown only after the event listener is attached, so the exposure and click
                // callbacks are not missed.
                ad.show(rootView);
            }
        }, 1500);

    }


    /**
     * 趣盟开屏广告
     */
    private void QUTOUTIAO(final Activity mContext, final ViewGroup rootView, final ADShowChanger mSplashAdListener, final ArrayList<NewAdSubstituteAll> adlists, final TextView ad_bom_text, NewAdSubstituteAll mdata, final ImageView adIcon) {
        // The empty-code fallback is QUMENG_KP_ID; fxAdUpload again receives the raw code.
        final ADType type = ADType.QUTOUTIAO;
        final String adPosId = TextUtils.isEmpty(mdata.getCode_id()) ? AdIDUtils.QUMENG_KP_ID : mdata.getCode_id();
        adStatistics(mContext, "adSplash", ADStatisticsType.ad_request, type, adPosId);

        API_AD.ins().fxAdUpload("qutoutiao", 3, mdata.getCode_id(), null);
        // Extra bundle sent with the request carrying show_countdown set to 1.
        Bundle bundle = new Bundle();
        bundle.putInt("show_countdown", 1);
        Log.i("aiclk", "adID:" + adPosId);
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(adPosId)
                .adType(6)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject adObject) {
                        adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_success, type, adPosId);
                        API_AD.ins().fxAdUpload("qutoutiao", 4, mdata.getCode_id(), null);
                        Log.i("aiclk", "onADLoaded:");

                        // A load callback with a null object is treated as a failure, recorded as
                        // such and the waterfall continued.
                        if (adObject != null) {
                            // Renders into rootView; skip and the countdown ending both finish the
                            // splash.
                            adObject.showSplashView(rootView, new IMultiAdObject.SplashEventListener() {
                                @Override
                                public void onObClicked() {
                                    adStatistics(mContext, "adSplash", ADStatisticsType.ad_click, type, adPosId);
                                    API_AD.ins().fxAdUpload("qutoutiao", 2, mdata.getCode_id(), null);
                                    Log.i("aiclk", "onObClicked:");
                                }

                                @Override
                                public void onObShow() {
                                    adStatistics(mContext, "adSplash", ADStatisticsType.ad_visiable_success, type, adPosId);

                                    API_AD.ins().fxAdUpload("qutoutiao", 1, mdata.getCode_id(), null);
                                    Log.i("aiclk", "onObShow:");
                                }

                                @Override
                                public void onObSkip() {
                                    Log.i("aiclk", "onObSkip:");
                                    mSplashAdListener.timerOut();
                                }

                                @Override
                                public void onObTimeOver() {
                                    Log.i("aiclk", "onObTimeOver:");
                                    mSplashAdListener.timerOut();
                                }
                            });
                        } else {
                            adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_faild, type, adPosId);
                            API_AD.ins().fxAdUpload("qutoutiao", 5, mdata.getCode_id(), null);
                            loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);
                        }
                    }

                    @Override
                    public void onAdFailed(String errorInfo) {
                        AppLogger.d("logADs----广告失败原因：" + errorInfo);
                        Log.i("aiclk", "onAdFailed:" + errorInfo);
                        adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_faild, type, adPosId);
                        API_AD.ins().fxAdUpload("qutoutiao", 5, mdata.getCode_id(), null);
                        loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);
                    }
                })
                .extraBundle(bundle)
                .build();

        // When the manager returns no request object, nothing is sent and no callback follows, so
        // neither loadAdList nor timerOut is called from this loader.
        IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();

        if (null != multiAdRequest) {
            multiAdRequest.invokeADV(adRequestParam);
        }
    }


    /**
     *
     * 百度开屏
     */
    private void baiduAD(final Activity mContext, final ViewGroup rootView, final ADShowChanger mSplashAdListener, final ArrayList<NewAdSubstituteAll> adlists, final TextView ad_bom_text, NewAdSubstituteAll mdata, final ImageView adIcon) {
        // The Baidu SDK is initialised through AdHelper on each Baidu attempt, before building the
        // request.
        AdHelper.initBaiduAds(mContext);
        final RequestParameters.Builder builder = new RequestParameters.Builder();
        // Extras are strings: timeout 4200 and displayDownloadInfo true.
        builder.addExtra("timeout", "4200");
        builder.addExtra("displayDownloadInfo", "true");
        API_AD.ins().fxAdUpload("baidu_sp", 3, mdata.getCode_id(), null);
        adStatistics(mContext, "adSplash", ADStatisticsType.ad_request, ADType.BAIDU, mdata.getCode_id());

        // The code ID is used as given, with no default; this listener drives every Baidu outcome,
        // and loadAndShow below starts it.
        SplashAd splashAd = new SplashAd(mContext, mdata.getCode_id(), builder.build(), new SplashInteractionListener() {
            @Override
            public void onAdDismissed() {
                mSplashAdListener.timerOut();
            }

            // Present is recorded as request_success and stage 4, while show stage 1 is sent from
            // onAdCacheSuccess.
            @Override
            public void onAdPresent() {
                API_AD.ins().fxAdUpload("baidu_sp", 4, mdata.getCode_id(), null);
                adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_success, ADType.BAIDU, mdata.getCode_id());
                AppLogger.d("baidu onAdPresent");
            }

            @Override
            public void onAdFailed(String s) {
                AppLogger.d("baidu onAdFailed" + s);
                AppLogger.d("logADs----百度广告失败原因：" + s);
                API_AD.ins().fxAdUpload("baidu_sp", 5, mdata.getCode_id(), null);
                adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_faild, ADType.BAIDU, mdata.getCode_id());
                loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);
            }

            // Closing the landing page finishes the splash, like onAdDismissed above.
            @Override
            public void onLpClosed() {
                mSplashAdListener.timerOut();
            }

            @Override
            public void onAdClick() {
                AppLogger.d("baidu onAdClick");
                API_AD.ins().fxAdUpload("baidu_sp", 2, mdata.getCode_id(), null);
                adStatistics(mContext, "adSplash", ADStatisticsType.ad_click, ADType.BAIDU, mdata.getCode_id());
            }

            @Override
            public void onADLoaded() {
                AppLogger.d("baidu onADLoaded");
            }

            // Cache success is where the visible count and stage 1 are recorded for this network.
            @Override
            public void onAdCacheSuccess() {
                API_AD.ins().fxAdUpload("baidu_sp", 1, mdata.getCode_id(), null);
                adStatistics(mContext, "adSplash", ADStatisticsType.ad_visiable_success, ADType.BAIDU, mdata.getCode_id());
                AppLogger.d("baidu onAdCacheSuccess");
            }

            // A cache failure is handled the same as a load failure: recorded and the next entry
            // tried.
            @Override
            public void onAdCacheFailed() {
                AppLogger.d("baidu onAdCacheFailed");
                API_AD.ins().fxAdUpload("baidu_sp", 5, mdata.getCode_id(), null);
                adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_faild, ADType.BAIDU, mdata.getCode_id());
                loadAdList(mContext, mSplashAdListener, rootView, ad_bom_text, adlists, adIcon);
            }
        });
        // Loads and then shows in rootView in one call; results arrive only through the listener
        // above.
        splashAd.loadAndShow(rootView);
    }


}
