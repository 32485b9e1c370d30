/*
 * Fills a search-page container with one ad by working down a server-supplied list of ad
 * configurations. The two-argument loadAllAdList fetches the list; the three-argument overload
 * takes the first entry off it and sends it to the GDT or CSJ loader by ad_company_id. It also
 * passes an ADCallHelper whose showError calls the overload again with the shortened list, so each
 * failure moves on to the next entry until none remain and the container is hidden. Both loaders
 * set the container to screen width at a 750:420 ratio, report request, success, click and failure
 * events through adStatistics, and can add a close overlay.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.androidquery.AbstractAQuery;
import com.androidquery.AQuery;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meituan.android.walle.WalleChannelReader;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.util.DpUtils;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.video.lizhi.AdHelper;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ADCallHelper;
import com.video.lizhi.utils.ADVerificationUtils;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.DownloadConfirmHelper;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ADSearchUtils extends ADBaseUtils {
    /**
     * Created on the first ins() call and reused by every later call.
     */
    private static ADSearchUtils utils;

    public static ADSearchUtils ins() {
        if (utils == null) {
            utils = new ADSearchUtils();
        }
        return utils;
    }

    /**
     * Entry point: asks API_AD for the "fullAD" list with 7, then hands the parsed code list to
     * the waterfall overload; the callback returns false on every path.
     */
    public void loadAllAdList(Context mContext, ViewGroup rootView) {
        API_AD.ins().getAD_API("fullAD", 7, new StringResponseCallback() {

            @Override
            public boolean onStringResponse(String data, int total, String showMsg, int errorCode, boolean isSuccess) {
                // Only a total of 200 is acted on; any other value, or a body that parses to null,
                // leaves rootView exactly as it was.
                if (total == 200) {
                    ADData mMADList = GsonUtils.json2Bean(data, ADData.class);
                    if (mMADList == null) {
                        return false;
                    }
                    // The list object is handed over and mutated by the overload, one entry
                    // removed per attempt.
                    loadAllAdList(mContext, rootView, mMADList.getCode_list());
                }
                return false;
            }
        });
    }


    /**
     * Loads one CSJ banner express ad through the inherited adNative after init(mContext); every
     * failure path calls adCallHelper.showError, which in the waterfall tries the next entry.
     */
    public void loadUserCSJAD(Context mContext, ViewGroup rl_Ad_video, NewAdSubstituteAll newAdSubstituteAll, ADCallHelper adCallHelper) {
        init(mContext);
        rl_Ad_video.getLayoutParams().width = AppConfig2.getScreenWidth();
        // Integer math keeps a 750:420 ratio, e.g. a 1080 px wide screen gives 1080*420/750 = 604
        // px (604.8 truncated).
        rl_Ad_video.getLayoutParams().height = AppConfig2.getScreenWidth() * 420 / 750;
        String finalPosId = newAdSubstituteAll.getCode_id();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(finalPosId) //广告位id
                .setSupportDeepLink(AppConfig2.supportDeepLink)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(DpUtils.px2dip(mContext, AppConfig2.getScreenWidth()), DpUtils.px2dip(mContext, AppConfig2.getScreenWidth()) * 420 / 750)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        // One request event is logged per attempt, followed later by exactly one of request-failed
        // or request-success from the callbacks below.
        adStatistics(mContext, "adSearch", ADStatisticsType.ad_request, ADType.CSJ, finalPosId);
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                adStatistics(mContext, "adSearch", ADStatisticsType.ad_request_faild, ADType.CSJ, finalPosId, code + "_" + message);
                adCallHelper.showError(message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                //banner
                if (ads == null || ads.size() == 0) {
                    // An empty or null list is treated as a failed request and advances the
                    // waterfall.
                    adStatistics(mContext, "adSearch", ADStatisticsType.ad_request_faild, ADType.CSJ, finalPosId, 0 + "_" + "没请求下来广告");
                    adCallHelper.showError("广告列表为空");
                    return;
                }
                // The container is made visible before rendering, so a later render failure leaves
                // it visible while the next entry loads.
                rl_Ad_video.setVisibility(View.VISIBLE);
                adStatistics(mContext, "adSearch", ADStatisticsType.ad_request_success, ADType.CSJ, finalPosId);
                TTNativeExpressAd ad = ads.get(0);
                // The cast needs mContext to be an Activity, otherwise a ClassCastException is
                // thrown here.
                ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Dislike selection only clears the container; it does not advance the
                        // waterfall or hide the view.
                        rl_Ad_video.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onShow() {
                    }
                });
                //listener
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        adStatistics(mContext, "adSearch", ADStatisticsType.ad_click, ADType.CSJ, finalPosId);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        adStatistics(mContext, "adSearch", ADStatisticsType.ad_visiable_faild, ADType.CSJ, finalPosId);
                        // Render failure counts as an ad failure and hands over to the next
                        // waterfall entry.
                        adCallHelper.showError(msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        adStatistics(mContext, "adSearch", ADStatisticsType.ad_visiable_success, ADType.CSJ, finalPosId);
                        // Clearing first drops anything left by an earlier attempt before the
                        // rendered express view is added.
                        rl_Ad_video.removeAllViews();
                        rl_Ad_video.addView(view);
                        View inflate = View.inflate(mContext, R.layout.x_ad_az, null);
                        // The close overlay is always inflated and its listener always set, but it
                        // is only attached when show_close_btn equals 1.
                        if (newAdSubstituteAll.getShow_close_btn() == 1) {//展示关闭图标
                            rl_Ad_video.addView(inflate);
                        }
                        inflate.findViewById(R.id.iv_x).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing empties the container and logs click_close_ad with
                                // adtype 9; the container itself stays visible.
                                rl_Ad_video.removeAllViews();
                                HashMap<String, String> mHashMap = new HashMap<>();
                                mHashMap.put("adtype", "9");
                                UMUpLog.upLog(mContext, "click_close_ad", mHashMap);
                            }
                        });
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }
                });
                //触发模板渲染
                ad.render();
            }
        });
    }


    /**
     * Loads one GDT unified native ad and fills the list_video_item_az layout with its title and
     * image, binding the first returned ad to its NativeAdContainer with ad_btn as the click
     * target.
     */
    public void loadUserGDTAD(Context mContext, ViewGroup rootView, NewAdSubstituteAll newAdSubstituteAll, ADCallHelper adCallHelper) {
        String finalAdID = newAdSubstituteAll.getCode_id();
        // Inflated before the request so the load callback can reuse the same view.
        View finalInflate = View.inflate(mContext, R.layout.list_video_item_az, null);
        rootView.getLayoutParams().width = AppConfig2.getScreenWidth();
        rootView.getLayoutParams().height = AppConfig2.getScreenWidth() * 420 / 750;
        adStatistics(mContext, "adSearch", ADStatisticsType.ad_request, ADType.GDT, finalAdID);
        NativeUnifiedAD mAdManager = new NativeUnifiedAD(mContext, finalAdID, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                AppLogger.d("嵌入式广告加载  " + ",ad size =" + (ads == null ? 0 : ads.size()));
                if (!(ads != null && ads.size() > 0 && rootView != null)) {
                    AppLogger.d("广告没获取到啊 ");
                    adCallHelper.showError("广告列表为空");
                    return;
                }
                adStatistics(mContext, "adSearch", ADStatisticsType.ad_request_success, ADType.GDT, finalAdID);
                rootView.setVisibility(View.VISIBLE);
                // Replaces previous content with the item layout, then optionally stacks the close
                // overlay on top.
                rootView.removeAllViews();
                rootView.addView(finalInflate);
                View inflate = View.inflate(mContext, R.layout.x_ad_az, null);
                if (newAdSubstituteAll.getShow_close_btn() == 1) {//展示关闭图标
                    rootView.addView(inflate);
                }
                inflate.findViewById(R.id.iv_x).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rootView.removeAllViews();
                        HashMap<String, String> mHashMap = new HashMap<>();
                        mHashMap.put("adtype", "9");
                        UMUpLog.upLog(mContext, "click_close_ad", mHashMap);
                    }
                });
                // These views are looked up inside the inflated item layout; if any id is absent
                // the following dereferences throw.
                ViewGroup rltv = rootView.findViewById(com.video.wanmei.R.id.rl_Ad_video);
                View rl_grp = rootView.findViewById(R.id.rl_grp);
                AbstractAQuery<AQuery> aq = new AQuery(rltv.findViewById(com.video.wanmei.R.id.rl_Ad_video));
                NativeAdContainer container = rltv.findViewById(R.id.native_ad_container);
                TextView tv_title = rootView.findViewById(R.id.tv_title);
                // A colour of -1 is opaque white (0xFFFFFFFF); the title view is hidden right
                // after, so the text set below is not shown.
                rl_grp.setBackgroundColor(-1);
                tv_title.setVisibility(View.GONE);
                container.getLayoutParams().width = AppConfig2.getScreenWidth();
                container.getLayoutParams().height = AppConfig2.getScreenWidth() * 420 / 750;
                // Both names refer to the same first ad, ads.get(0).
                NativeUnifiedADData adData = ads.get(0);
                NativeUnifiedADData mNativeExpressADView = ads.get(0);

                String channel = WalleChannelReader.getChannel(mContext);
                if (TextUtils.isEmpty(channel)) {
                    channel = DeviceUtil.getChannelName(mContext, "101");
                } else {
                    channel = WalleChannelReader.getChannel(mContext);
                }
                // The custom download confirmation listener is set only when the verification
                // check and USE_CUSTOM_DIALOG are both true.
                if (ADVerificationUtils.getIsVFUStarts(mContext)) {
                    if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                        adData.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                    }
                }

                String Title = adData.getTitle();
                String Desc = mNativeExpressADView.getDesc();
                String ImgUrl = mNativeExpressADView.getImgUrl();
                String IconUrl = mNativeExpressADView.getIconUrl();
                Button ad_btn = rltv.findViewById(R.id.ad_btn);
                ad_btn.getLayoutParams().height = rootView.getHeight();
                // Only this last height assignment takes effect: 9:16 of screen width, e.g. 1080
                // gives 607 px (607.5 truncated).
                ad_btn.getLayoutParams().height = AppConfig2.getScreenWidth() * 9 / 16;
                ad_btn.getLayoutParams().width = AppConfig2.getScreenWidth();
                aq.id(R.id.tv_title).text(Title);
                // Titles under four characters get the description appended, e.g. "ABC" becomes
                // "ABC : " plus the description.
                if (Title.length() < 4) {
                    tv_title.setText(Title + " : " + Desc);
                } else {
                    tv_title.setText(Title);
                }
                // Loads the image via AQuery with memory caching off and file caching on.
                aq.id(R.id.iv_ad).image(ImgUrl, false, true, 0, 0);
                List<View> catchList = new ArrayList<View>();
                // Only ad_btn is registered as a clickable view, so clicks elsewhere in the
                // container are not sent to the ad.
                catchList.add(ad_btn);

                mNativeExpressADView.bindAdToView(mContext, container, null, catchList);
                mNativeExpressADView.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        AppLogger.d("B广告成功展示");
                        adStatistics(mContext, "adSearch", ADStatisticsType.ad_visiable_success, ADType.GDT, finalAdID);
                    }

                    @Override
                    public void onADStatusChanged() {
                        // Keeps the button label in step with the ad's status changes; the call
                        // after the listener sets the initial state.
                        updateAdAction(ad_btn, mNativeExpressADView);
                    }

                    @Override
                    public void onADClicked() {
                        AppLogger.d("B广告点击");
                        adStatistics(mContext, "adSearch", ADStatisticsType.ad_click, ADType.GDT, finalAdID);
                    }

                    @Override
                    public void onADError(AdError error) {
                        // An exposure error is only logged; unlike onNoAD, it does not advance the
                        // waterfall.
                        adStatistics(mContext, "adSearch", ADStatisticsType.ad_visiable_faild, ADType.GDT, finalAdID, error.getErrorCode() + "");
                        AppLogger.d("B广告展示失败");
                    }
                });
                updateAdAction(ad_btn, mNativeExpressADView);
            }

            @Override
            public void onNoAD(AdError adError) {
                // A no-fill response logs the code id, error code and message, then advances the
                // waterfall.
                adStatistics(mContext, "adSearch", ADStatisticsType.ad_request_faild, ADType.GDT, finalAdID, finalAdID + "_" + adError.getErrorCode() + "_" + adError.getErrorMsg());
                AppLogger.d("adError.getErrorCode()=" + adError.getErrorCode() + ",adError.getErrorMsg()=" + adError.getErrorMsg());
                adCallHelper.showError(adError.getErrorMsg());
            }
        });

        // Requests one ad; the listener methods above run asynchronously when the SDK answers.
        mAdManager.loadData(1);
    }

    /**
     * Waterfall step: a null or empty list is the end case, which logs AD_ALL_ERROR for the search
     * slot, clears the container and hides it.
     */
    public void loadAllAdList(Context mContext, ViewGroup rootView, ArrayList<NewAdSubstituteAll> finalMADList) {
        if (finalMADList == null || finalMADList.size() == 0) {
            AppLogger.d("AD_RELOAD_END");
            HashMap<String, String> mHashMap = new HashMap<>();
            mHashMap.put("ad_name", "搜索");
            UMUpLog.upLog(mContext, "AD_ALL_ERROR", mHashMap);
            rootView.removeAllViews();
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        NewAdSubstituteAll mGDTADItem = finalMADList.get(0);
        // Removing the head mutates the shared list, so the errorHelper below sees it shorter,
        // e.g. [GDT, CSJ]: GDT no-fill tries CSJ, and a CSJ failure then finds the list empty and
        // hides the view.
        finalMADList.remove(mGDTADItem);
        // Each failure first runs the base showError, then re-enters this method; skips decided
        // right here recurse at once, to a depth of at most the list size.
        ADCallHelper errorHelper = new ADCallHelper(null) {
            @Override
            public void showError(String msg) {
                super.showError(msg);
                AppLogger.d("logADs----搜索AD失败 " + msg);
                loadAllAdList(mContext, rootView, finalMADList);
            }
        };
        // In debug builds a positive test_ad value keeps only entries with that company id, e.g.
        // test_ad 2 skips every "1" entry; parseInt throws if ad_company_id is not numeric.
        if (AppConfig2.isDebug) {//判断测试
            int mInt = PreferenceHelper.ins().getIntShareData("test_ad", 0);
            if (mInt > 0) {
                if (!(mInt == Integer.parseInt(mGDTADItem.getAd_company_id()))) {
                    errorHelper.showError("");
                    return;
                }
            }
        }

        // With clean_AD set, every entry fails at once, so the list drains and the container ends
        // hidden.
        if (PreferenceHelper.ins().getBooleanShareData("clean_AD", false)) {
            errorHelper.showError("");
            return;
        }
        AppLogger.d("logADs-------------分割线-----------------");
        AppLogger.d("logADs----开始加载搜索 AD" + AdHelper.getAdTypeLabel(mGDTADItem.getAd_company_id()) + "---" + mGDTADItem.getCode_id());
        // Entries for platforms AdHelper does not support are skipped with the message 版本过低.
        if (!AdHelper.isPlatformSupported(mGDTADItem.getAd_company_id())) {
            errorHelper.showError("版本过低");
            return;
        }
        // "1" goes to the GDT loader and "2" to the CSJ loader; any other id is skipped as a
        // failure.
        switch (mGDTADItem.getAd_company_id()) {
            case "1":
                loadUserGDTAD(mContext, rootView, mGDTADItem, errorHelper);
                break;
            case "2":
                loadUserCSJAD(mContext, rootView, mGDTADItem, errorHelper);
                break;
            default:
                errorHelper.showError("");
                break;
        }
    }

}
