/*
 * Loads one ad into a user-centre container by working down a backend list of ad entries until one
 * shows. The first loadAllAdList fetches the list for adPosition(); the second takes the head
 * entry, sends it to the CSJ or GDT loader by company id, and hands each loader an ADCallHelper
 * whose showError calls loadAllAdList again on the rest of the list. When the list runs out, the
 * container is cleared and hidden. Each loader reports request, success, failure, show and click
 * events under the "adUsercenter" label through the inherited adStatistics.
 */
package com.video.lizhi.utils.ad;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.AbstractAQuery;
import com.bytedance.sdk.openadsdk.AdSlot;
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

public class ADUserCenterUtils extends ADBaseUtils {
    private static ADUserCenterUtils utils;

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static ADUserCenterUtils ins() {
        if (utils == null) utils = new ADUserCenterUtils();
        return utils;
    }

    /** The backend's ad position whose list this placement loads (8: user centre). */
    protected int adPosition() {
        return 8;
    }

    /**
     * 请求个人中心的广告列表
     */
    public void loadAllAdList(final Context mContext, final ViewGroup rootView) {
        // Only a 200 status with a body that parses to ADData starts the chain; any other response
        // leaves rootView exactly as it was.
        API_AD.ins().getAD_API("fullAD", adPosition(), new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int statusCode, String content, int type, boolean isCache) {
                if (statusCode == 200) {
                    ADData data = GsonUtils.json2Bean(response, ADData.class);
                    if (data != null) {
                        loadAllAdList(mContext, rootView, data.getCode_list());
                    }
                }
                return false;
            }
        });
    }

    /**
     * 循环加载广告 (按顺序加载列表中的广告，失败时加载下一个，全部失败后隐藏该区域)
     */
    public void loadAllAdList(final Context mContext, final ViewGroup rootView, final ArrayList<NewAdSubstituteAll> finalMADList) {
        // Reached both when the backend sends no entries and when every entry has failed in turn,
        // so one empty check covers both cases.
        if (finalMADList == null || finalMADList.size() == 0) {
            AppLogger.d("AD_RELOAD_END");
            HashMap<String, String> map = new HashMap<>();
            map.put("ad_name", "个人中心");
            UMUpLog.upLog(mContext, "AD_ALL_ERROR", map);
            rootView.removeAllViews();
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        // Removing the head mutates the caller's list, and the same list is captured below, so
        // each failure moves one entry further along; with three entries, at most three loads are
        // tried before the area is hidden.
        final NewAdSubstituteAll all = finalMADList.get(0);
        finalMADList.remove(all);
        // Every skip or load failure for this entry goes through showError, which retries with the
        // shortened list; this is the only path from one entry to the next.
        ADCallHelper errorHelper = new ADCallHelper(null) {
            @Override
            public void showError(String msg) {
                super.showError(msg);
                AppLogger.d("logADs----个人中心失败 AD" + msg);
                loadAllAdList(mContext, rootView, finalMADList);
            }
        };
        // In debug builds a positive "test_ad" preference limits the chain to that company id; for
        // example, with test_ad 2 an entry with id "1" is skipped at once.
        if (AppConfig2.isDebug) {
            int testId = PreferenceHelper.ins().getIntShareData("test_ad", 0);
            if (testId > 0 && testId != Integer.parseInt(all.getAd_company_id())) {
                errorHelper.showError("");
                return;
            }
        }

        // With "clean_AD" set, every entry is skipped in turn, so the list drains and the empty
        // branch hides the area.
        if (PreferenceHelper.ins().getBooleanShareData("clean_AD", false)) {
            errorHelper.showError("");
            return;
        }
        AppLogger.d("logADs-------------分割线-----------------");
        AppLogger.d("logADs----开始个人中心 AD" + AdHelper.getAdTypeLabel(all.getAd_company_id()) + "---" + all.getCode_id());
        //1=广点通 2=穿山甲

        if (!AdHelper.isPlatformSupported(all.getAd_company_id())) {
            errorHelper.showError("版本过低");
            return;
        }
        switch (all.getAd_company_id()) {
            case "1":
                loadUserGDTAD(mContext, rootView, all, errorHelper);
                break;
            case "2":
                loadUserCSJAD(mContext, rootView, all, errorHelper);
                break;
            // Any company id other than "1" or "2" counts as a failure and moves on to the next
            // entry.
            default:
                errorHelper.showError("");
                break;

        }
    }

    // 加载个人中心 穿山甲 广告
    public void loadUserCSJAD(final Context mContext, final ViewGroup rl_Ad_video, final NewAdSubstituteAll newAdSubstituteAll, final ADCallHelper adCallHelper) {
        // Runs before adNative is used for the request below.
        init(mContext);
        // The container is set to screen width and a 1280:720 height in pixels; a 1080 px wide
        // screen gives 1080*720/1280 = 607 (integer division drops the .5).
        rl_Ad_video.getLayoutParams().width = AppConfig2.getScreenWidth();
        rl_Ad_video.getLayoutParams().height = AppConfig2.getScreenWidth() * 720 / 1280;
        final String finalPosId = newAdSubstituteAll.getCode_id();
        // The express size is given in dp; on a 1080 px screen at density 3 this is 360 dp wide
        // and 360*720/1280 = 202 dp high.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(finalPosId)
                .setSupportDeepLink(AppConfig2.supportDeepLink)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DpUtils.px2dip(mContext, AppConfig2.getScreenWidth()), DpUtils.px2dip(mContext, AppConfig2.getScreenWidth()) * 720 / 1280)
                .setImageAcceptedSize(640, 320)
                .build();
        adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_request, ADType.CSJ, finalPosId);
        //请求广告
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                AppLogger.d("穿山甲信息流失败" + code + message + finalPosId);
                adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_request_faild, ADType.CSJ, finalPosId, code + "_" + message);
                adCallHelper.showError(message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    adCallHelper.showError("广告列表为空");
                    return;
                }
                rl_Ad_video.setVisibility(View.VISIBLE);
                adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_request_success, ADType.CSJ, finalPosId);
                // Only the first ad is used, matching setAdCount(1).
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_click, ADType.CSJ, finalPosId);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_visiable_faild, ADType.CSJ, finalPosId);
                        // A render failure after a successful load also moves on to the next
                        // entry.
                        adCallHelper.showError(msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_visiable_success, ADType.CSJ, finalPosId);
                        // Old content is cleared first, so after a retry only the latest ad is
                        // shown.
                        rl_Ad_video.removeAllViews();
                        rl_Ad_video.addView(view);
                        // The close overlay is always inflated and wired, but it is only attached
                        // when the entry's show_close_btn is 1.
                        final View vipAd = View.inflate(mContext, R.layout.x_ad_az, null);
                        if (newAdSubstituteAll.getShow_close_btn() == 1) {
                            rl_Ad_video.addView(vipAd);
                        }
                        vipAd.findViewById(R.id.iv_x).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closing empties the container but does not set it to GONE.
                                rl_Ad_video.removeAllViews();
                                HashMap<String, String> map = new HashMap<>();
                                map.put("adtype", "11");
                                UMUpLog.upLog(mContext, "click_close_ad", map);
                            }
                        });
                    }
                });
                ad.render();
            }
        });
    }

    // 加载获取个人中心 广点通 广告
    public void loadUserGDTAD(final Context mContext, final ViewGroup rootView, final NewAdSubstituteAll newAdSubstituteAll, final ADCallHelper adCallHelper) {
        final String finalAdID = newAdSubstituteAll.getCode_id();
        // The item layout is inflated up front but only attached once an ad has loaded, so a
        // failed load leaves the container's old content in place.
        final View finalInflate = View.inflate(mContext, R.layout.list_video_item_az, null);
        rootView.getLayoutParams().width = AppConfig2.getScreenWidth();
        rootView.getLayoutParams().height = AppConfig2.getScreenWidth() * 720 / 1280;
        adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_request, ADType.GDT, finalAdID);
        final NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(mContext, finalAdID, new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_request_faild, ADType.GDT, finalAdID, finalAdID + "_" + adError.getErrorCode() + "_" + adError.getErrorMsg());
                AppLogger.d("adError.getErrorCode()=" + adError.getErrorCode() + ",adError.getErrorMsg()=" + adError.getErrorMsg());
                AppLogger.d("GDT信息流失败" + adError.getErrorCode() + adError.getErrorMsg() + finalAdID);
                adCallHelper.showError(adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> nativeUnifiedADData) {
                AppLogger.d("嵌入式广告加载  ,ad size =" + (nativeUnifiedADData == null ? 0 : nativeUnifiedADData.size()));
                // No data, or a null rootView, counts as a failure and moves on to the next entry.
                if (nativeUnifiedADData == null || nativeUnifiedADData.size() <= 0 || rootView == null) {
                    AppLogger.d("广告没获取到啊 ");
                    adCallHelper.showError("广告列表为空");
                    return;
                }
                adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_request_success, ADType.GDT, finalAdID);
                rootView.setVisibility(View.VISIBLE);
                // The inflated layout must be added before the findViewById lookups below, since
                // they search rootView's children for its views.
                rootView.removeAllViews();
                rootView.addView(finalInflate);
                final View vipAd = View.inflate(mContext, R.layout.x_ad_az, null);
                if (newAdSubstituteAll.getShow_close_btn() == 1) {
                    rootView.addView(vipAd);
                }
                vipAd.findViewById(R.id.iv_x).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rootView.removeAllViews();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("adtype", "11");
                        UMUpLog.upLog(mContext, "click_close_ad", map);
                    }
                });
                ViewGroup rl_Ad_video = (ViewGroup) rootView.findViewById(com.video.wanmei.R.id.rl_Ad_video);
                View rl_grp = rootView.findViewById(R.id.rl_grp);//个人中心 item背景
                AbstractAQuery<AQuery> aq = new AQuery(rl_Ad_video.findViewById(com.video.wanmei.R.id.rl_Ad_video));
                NativeAdContainer adContainer = rl_Ad_video.findViewById(R.id.native_ad_container);//整张广告
                TextView title = rootView.findViewById(R.id.tv_title);
                rl_grp.setBackgroundColor(Color.WHITE);
                title.setVisibility(View.GONE);
                adContainer.getLayoutParams().width = AppConfig2.getScreenWidth();
                adContainer.getLayoutParams().height = AppConfig2.getScreenWidth() * 720 / 1280;
                // Both variables refer to the same first element, the one ad requested by
                // loadData(1).
                NativeUnifiedADData mNativeExpressADView = nativeUnifiedADData.get(0);
                NativeUnifiedADData gdtUnifiedNativAd = nativeUnifiedADData.get(0);
                String channelName;//获取渠道名
                if (TextUtils.isEmpty(WalleChannelReader.getChannel(mContext))) {
                    channelName = DeviceUtil.getChannelName(mContext, "101");
                } else {
                    channelName = WalleChannelReader.getChannel(mContext);
                }
                //设置自定义下载弹窗
                if (ADVerificationUtils.getIsVFUStarts(mContext) && DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                    gdtUnifiedNativAd.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }
                String titleText = gdtUnifiedNativAd.getTitle();//标题
                String msg = mNativeExpressADView.getDesc();//描述
                String icon = mNativeExpressADView.getImgUrl();//海报 广点通广告中的大图
                String imgUrl = mNativeExpressADView.getIconUrl();//广点通 图标
                Button btn = (Button) rl_Ad_video.findViewById(R.id.ad_btn);//广告按钮
                btn.getLayoutParams().height = rootView.getHeight();
                btn.getLayoutParams().height = AppConfig2.getScreenWidth() * 9 / 16;
                // The last height assignment wins, so the button ends up at 9:16 of the screen
                // width, for example 1080*9/16 = 607 px.
                btn.getLayoutParams().width = AppConfig2.getScreenWidth();
                aq.id(R.id.tv_title).text(titleText);//标题
                // Short titles get the description appended; a title of "abc" with description "d"
                // becomes "abc : d", while titles of four or more characters are shown alone.
                if (titleText.length() < 4) {
                    title.setText(titleText + " : " + msg);//标题 和详细介绍放在一起展示
                } else {
                    title.setText(titleText);
                }
                aq.id(R.id.iv_ad).image(icon, false, true, 0, 0);//把广告图放到这里
                // Only the button is passed as clickable, so taps elsewhere on the container are
                // not registered as ad clicks through this binding.
                List<View> clickableViews = new ArrayList<>();//指定 显示状态的按钮
                clickableViews.add(btn);
                // The ad is bound to the container before the event listener is set; exposure and
                // click are reported through the listener callbacks, not by this method.
                mNativeExpressADView.bindAdToView(mContext, adContainer, null, clickableViews);
                mNativeExpressADView.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        AppLogger.d("B广告成功展示");
                        adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_visiable_success, ADType.GDT, finalAdID);
                    }

                    @Override
                    public void onADClicked() {
                        AppLogger.d("B广告点击");
                        adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_click, ADType.GDT, finalAdID);
                    }

                    @Override
                    public void onADError(AdError error) {
                        // A display error is only logged and counted here; it does not call
                        // showError, so the chain does not move to the next entry once data has
                        // loaded.
                        adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_visiable_faild, ADType.GDT, finalAdID, error.getErrorCode() + "");
                        AppLogger.d("B广告展示失败");
                    }

                    @Override
                    public void onADStatusChanged() {
                        // Refreshes the button whenever the ad's status changes, using the
                        // inherited updateAdAction.
                        updateAdAction(btn, mNativeExpressADView);
                    }
                });
                // Sets the button's first state straight away instead of waiting for the first
                // status change.
                updateAdAction(btn, mNativeExpressADView);
            }
        });
        // The request starts only here; the listener methods above run later, when the load
        // finishes.
        nativeUnifiedAD.loadData(1);//加载广告数据
    }
}
