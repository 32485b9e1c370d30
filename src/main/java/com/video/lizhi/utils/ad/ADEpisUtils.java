/*
 * Shows one banner ad in the episode-selection container by working through a queue of ad
 * configurations until one succeeds. loadAllAdList takes the head entry off the list and sends it
 * to the CSJ or GDT loader according to its company id. Each loader reports failure through an
 * ADCallHelper whose showError calls loadAllAdList again with the shorter list, so failures
 * cascade until an ad appears or the list is empty, which hides the container. The singleton also
 * holds the static isCsj flag and the current GDT banner in bv, and every stage is reported to
 * adStatistics under the "adEpsi" tag.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.nextjoy.library.log.AppLogger;
import com.nextjoy.library.util.DpUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.video.lizhi.R;
import com.video.lizhi.AdHelper;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ADCallHelper;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe: 广告选集
 */
public class ADEpisUtils extends ADBaseUtils {
    /**
     * Created on the first ins() call and reused by every later call, so bv and the inherited
     * state are shared across all screens that use it.
     */
    private static ADEpisUtils utils;

    /**
     * 是否是穿山甲
     */
    public static boolean isCsj;

    /**
     * Private so that instances come only from ins().
     */
    private ADEpisUtils() {}

    /**
     * 单例模式
     *
     * @return 单例
     */
    public static ADEpisUtils ins() {
        if (utils == null) {
            utils = new ADEpisUtils();
        }
        return utils;
    }

    /**
     * Current GDT banner; getGDTBanner detaches and destroys it before creating a new one, so at
     * most one is kept here.
     */
    UnifiedBannerView bv;

    /**
     * 获取穿山甲横幅广告
     *
     * @param mContext
     * @param rl_Ad_video
     * @param newAdSubstituteAll
     * @param adCallHelper
     */
    public void getCSJBanner(final Context mContext, final ViewGroup rl_Ad_video, final NewAdSubstituteAll newAdSubstituteAll, final ADCallHelper adCallHelper) {
        // Below API 21 this returns without calling showError, so the fallback chain stops here
        // and the container stays hidden, as loadAllAdList left it.
        if (android.os.Build.VERSION.SDK_INT < 21) return;
        // The base-class init runs before adNative is used below.
        init(mContext);

        final String posid = newAdSubstituteAll.getCode_id();
        // Requested template width is the screen width in dp and height a quarter of it, e.g. a
        // 360 dp wide screen asks for 360 x 90 dp.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posid) //广告位id
                .setSupportDeepLink(AppConfig2.supportDeepLink)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DpUtils.px2dip(mContext, AppConfig2.getScreenWidth()), DpUtils.px2dip(mContext, AppConfig2.getScreenWidth()) / 4) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        adStatistics(mContext, "adEpsi",  ADStatisticsType.ad_request, ADType.CSJ,posid);

        // Clears any earlier ad or close button before the request; the container is still hidden
        // at this point.
        rl_Ad_video.removeAllViews();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The helper built in loadAllAdList turns this into an attempt with the next
                // configuration.
                adCallHelper.showError(message);
                AppLogger.info("选集广告" + code + "_" + message + posid);
                adStatistics(mContext, "adEpsi",  ADStatisticsType.ad_request_faild, ADType.CSJ,posid, code + "_" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                // A null or empty result is treated like a load error, with the same fallback to
                // the next entry.
                if (ads == null || ads.size() == 0) {
                    adStatistics(mContext, "adEpsi",  ADStatisticsType.ad_request_faild, ADType.CSJ,posid, "0_没请求下来广告");
                    adCallHelper.showError("广告列表为空");
                    return;
                }
                // Set as soon as a CSJ ad arrives, before rendering; the GDT path resets it to
                // false in onADReceive.
                isCsj = true;
                adStatistics(mContext, "adEpsi",  ADStatisticsType.ad_request_success, ADType.CSJ,posid);
                TTNativeExpressAd mTTAd = ads.get(0);
                // Requires mContext to be an Activity; any other Context makes this cast throw.
                mTTAd.setDislikeCallback((Activity)mContext, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {

                        // A dislike choice empties the container but leaves it visible and does
                        // not start the fallback chain.
                        rl_Ad_video.removeAllViews();

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        adStatistics(mContext, "adEpsi",  ADStatisticsType.ad_click, ADType.CSJ,posid);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure also moves on to the next configuration through
                        // showError.
                        adStatistics(mContext, "adEpsi",  ADStatisticsType.ad_visiable_faild, ADType.CSJ,posid);
                        adCallHelper.showError(msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The container becomes visible only here, once rendering has succeeded;
                        // old views are removed before the ad view is added.
                        rl_Ad_video.setVisibility(View.VISIBLE);
                        adStatistics(mContext, "adEpsi",  ADStatisticsType.ad_visiable_success, ADType.CSJ,posid);
                        rl_Ad_video.removeAllViews();
                        View x_ad = View.inflate(mContext, R.layout.x_ad_az, null);
                        x_ad.findViewById(R.id.iv_x).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing removes the ad and the button but keeps the container
                                // visible, then logs click_close_ad with adtype 6.
                                rl_Ad_video.removeAllViews();
                                Map<String,String> map = new HashMap<>();
                                map.put("adtype","6");
                                UMUpLog.upLog(mContext,"click_close_ad", map);
                            }
                        });
                        // The ad view goes in first, so the optional close overlay added next sits
                        // above it in the container's child order.
                        rl_Ad_video.addView(view);
                        if (newAdSubstituteAll.getShow_close_btn() == 1) {
                            rl_Ad_video.addView(x_ad);
                        }
                    }
                });

                // Nothing is added to the container until render() leads to onRenderSuccess or
                // onRenderFail.
                mTTAd.render();
            }
        });
        return;
    }

    /**
     * 获取腾讯广告
     *
     * @param mContext
     * @param rl_Ad_video
     * @param newAdSubstituteAll
     * @return
     */
    public UnifiedBannerView getGDTBanner(final Context mContext, final ViewGroup rl_Ad_video, final NewAdSubstituteAll newAdSubstituteAll, final ADCallHelper adCallHelper) {
        // Detaches and destroys the banner from an earlier call so its listener no longer acts on
        // this container.
        if (bv != null) {
            rl_Ad_video.removeView(bv);
            bv.destroy();
        }
        final String posid = newAdSubstituteAll.getCode_id();
        adStatistics(mContext, "adEpsi",  ADStatisticsType.ad_request, ADType.GDT,posid);

        rl_Ad_video.removeAllViews();

        // Requires mContext to be a BaseActivity; the layout-params helper below makes the same
        // cast.
        bv = new UnifiedBannerView((BaseActivity) mContext, posid, new UnifiedBannerADListener() {

            @Override
            public void onADClosed() {
                AppLogger.info("onADClosed");
            }

            @Override
            public void onADLeftApplication() {
                AppLogger.info("onADLeftApplication");
            }

            @Override
            public void onNoAD(AdError error) {
                adCallHelper.showError(error.getErrorMsg());
                AppLogger.info("选集广告" + error.getErrorMsg() + "_" + error.getErrorCode() + posid);
                adStatistics(mContext, "adEpsi",  ADStatisticsType.ad_request_faild, ADType.GDT,posid, error.getErrorCode() + "_" + error.getErrorMsg());

            }

            @Override
            public void onADClicked() {
                AppLogger.info("onADClicked");
                adStatistics(mContext, "adEpsi",  ADStatisticsType.ad_click, ADType.GDT,posid);
            }

            @Override
            public void onADExposure() {
                AppLogger.info("onADExposure");
                // The close overlay is added only on exposure, after the banner is already in the
                // container; pressing it removes the banner as well.
                View x_ad = View.inflate(mContext, R.layout.x_ad_az, null);
                if (newAdSubstituteAll.getShow_close_btn() == 1) {
                    rl_Ad_video.addView(x_ad);
                }
                x_ad.findViewById(R.id.iv_x).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rl_Ad_video.removeAllViews();
                        Map<String,String> map = new HashMap<>();
                        map.put("adtype","6");
                        UMUpLog.upLog(mContext,"click_close_ad", map);
                    }
                });
                adStatistics(mContext, "adEpsi",  ADStatisticsType.ad_visiable_success, ADType.GDT,posid);

            }

            @Override
            public void onADReceive() {
                AppLogger.info("onADReceive");
                // Marks GDT as the network that last returned an ad, undoing any earlier CSJ
                // value.
                isCsj = false;
                adStatistics(mContext, "adEpsi",  ADStatisticsType.ad_request_success, ADType.GDT,posid);
            }


        });
        bv.setRefresh(0);
        // Unlike the CSJ path, the banner is added and the container shown before loadAD reports a
        // result; on onNoAD the next loader's removeAllViews clears it.
        rl_Ad_video.addView(bv, getUnifiedBannerLayoutParams(mContext));
        if (bv != null) {
            bv.loadAD();
            rl_Ad_video.setVisibility(View.VISIBLE);
        }
        return bv;
    }

    /**
     * Full screen width in pixels by 60 dp converted to pixels, e.g. 180 px tall at a density of
     * 3.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Context context) {
        Point screenSize = new Point();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                DpUtils.dp2px(context, 60.0F));
    }

    /**
     * Recursive fallback loader: each call consumes one entry of finalMADList until an ad loads or
     * the list runs out.
     */
    public void loadAllAdList(final Context mContext, final ViewGroup rootView, final ArrayList<NewAdSubstituteAll> finalMADList) {

        // The empty or null list ends the chain: the failure is logged, then the container is
        // cleared and hidden.
        if (finalMADList == null || finalMADList.size() == 0) {//没有广告，直接关闭
            AppLogger.d("AD_RELOAD_END");
            Map<String,String> map = new HashMap<>();
            map.put("ad_name","选集");
            UMUpLog.upLog(mContext,"AD_ALL_ERROR",map);

            rootView.removeAllViews();
            rootView.setVisibility(View.GONE);
            return;
        }
        // Stays hidden until a loader shows it after a successful load or render.
        rootView.setVisibility(View.GONE);

        NewAdSubstituteAll newAdSubstituteAll = finalMADList.get(0);
        // Mutates the caller's list, so each failed attempt shortens it and the recursion is
        // bounded by the number of entries.
        finalMADList.remove(newAdSubstituteAll);//先移除，本地保留后面的广告仓库
        // Every failure path below goes through this showError, which tries the next remaining
        // entry with the same context and container.
        ADCallHelper adCallHelper = new ADCallHelper(null) {
            @Override
            public void showError(String msg) {
                super.showError(msg);
                AppLogger.d("logADs----失败选集 AD" + msg);
                ADEpisUtils.this.loadAllAdList(mContext, rootView, finalMADList);
            }
        };

        // In debug builds a positive test_ad preference restricts loading to that company, e.g.
        // test_ad = 2 skips every entry with company id "1"; a non-numeric company id makes
        // parseInt throw.
        if(AppConfig2.isDebug){
            int test_adId = PreferenceHelper.ins().getIntShareData("test_ad", 0);//正在测试的广告
            if(test_adId>0&&test_adId!=Integer.parseInt(newAdSubstituteAll.getAd_company_id())){
                adCallHelper.showError("");
                return;
            }
        }
        // When clean_AD is set, every entry is skipped in turn, so the chain drains to the empty
        // case and hides the container.
        boolean clean_AD = PreferenceHelper.ins().getBooleanShareData("clean_AD",false);
        if(clean_AD){
            adCallHelper.showError("");
            return;
        }

        AppLogger.d((Object) "logADs-------------分割线-----------------");

        AppLogger.d("logADs----开始加载选集 AD" + AdHelper.getAdTypeLabel(newAdSubstituteAll.getAd_company_id()) + "---" + newAdSubstituteAll.getCode_id());

        // Entries for platforms that AdHelper reports as unsupported are skipped to the next one.
        if (!AdHelper.isPlatformSupported(newAdSubstituteAll.getAd_company_id())) {
            adCallHelper.showError("版本过低");
            return;
        }
        switch (newAdSubstituteAll.getAd_company_id()) {  //1广点通，2穿山甲
            case "1":
                getGDTBanner(mContext, rootView, newAdSubstituteAll, adCallHelper);
                break;
            case "2":
                getCSJBanner(mContext, rootView, newAdSubstituteAll, adCallHelper);

                break;
            // Unknown company ids are skipped rather than ending the chain.
            default:
                adCallHelper.showError("");
                break;
        }
    }
}
