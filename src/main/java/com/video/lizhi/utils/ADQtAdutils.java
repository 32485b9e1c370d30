/*
 * Loads a pre-roll ad by choosing a loader from the adType string and handing it the shared views
 * and flags. Failure is reported through showVideoChanger.showError in three cases: the "clean_AD"
 * preference turns ads off, AdHelper rejects the company id, or no adType matches. Types "1", "2",
 * "16" and "5" go to the ADPlayerUtils singleton. The others use helper objects kept in fields,
 * created on first use and reused on later calls. close releases three of those helpers, and
 * setAdIco adds an icon for the type and container saved by the most recent loadAds.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nextjoy.library.log.AppLogger;
import com.qamob.api.core.nativead.QaNativeAdBaseView;
import com.video.lizhi.AdHelper;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ad.ADData;
import com.video.lizhi.utils.ad.ADPlayerUtils;
import com.video.lizhi.utils.ad.BaiduUtils;
import com.video.lizhi.utils.ad.HuaWeiUtils;
import com.video.lizhi.utils.ad.KJHiLiangADUtils;
import com.video.lizhi.utils.ad.KSADUtils;
import com.video.lizhi.utils.ad.QumengADUtils;
import com.video.lizhi.utils.ad.XiaoMiUtils;

/**
 * 按广告平台类型分发前贴广告的加载
 */
public class ADQtAdutils {
    /**
     * Set together with rl_Ad_video and mContext at the top of loadAds, before any early return,
     * so setAdIco sees them even after a failed load.
     */
    private String adType = "";
    private FrameLayout rl_Ad_video;
    private Context mContext;
    private XiaoMiUtils xiaomiUtils;
    private KSADUtils kSADUtils;
    private BaiduUtils baiduUtils;
    private KJHiLiangADUtils mKJHiLiangADUtils;
    private HuaWeiUtils mHuaWeiUtils;
    private QumengADUtils mQumengADUtils;

    /**
     * Releases the XiaoMiUtils, HuaWeiUtils and QumengADUtils helpers if they exist; the fields
     * stay set, so a later loadAds reuses the same objects.
     */
    public void close() {
        if (xiaomiUtils != null) {
            xiaomiUtils.close();
        }
        if (mHuaWeiUtils != null) {
            mHuaWeiUtils.close();
        }
        if (mQumengADUtils != null) {
            mQumengADUtils.close();
        }
    }

    // 加载广告
    public void loadAds(Context context, String adType, NewAdSubstituteAll adSubstituteAll, ADData adData, ADShowVideoChanger showVideoChanger,
                        FrameLayout rl_Ad_video, boolean show_ad, QaNativeAdBaseView nativeAdBaseView, ImageView btIco, FrameLayout rl_Ad_video_click1, boolean show_ico) {
        this.rl_Ad_video = rl_Ad_video;
        this.mContext = context;
        this.adType = adType;
        // Checked first, so a stored "clean_AD" of true stops loading whatever the type.
        if (PreferenceHelper.ins().getBooleanShareData("clean_AD", false)) {
            showVideoChanger.showError("广告关闭");
            return;
        }
        String codeid = adSubstituteAll.getCode_id();
        AppLogger.d("logADs-------------分割线-----------------");
        AppLogger.d("logADs----前贴广告开始加载：" + AdHelper.getAdTypeLabel(adSubstituteAll.getAd_company_id()) + "---" + codeid);

        // Support is judged by the company id in adSubstituteAll, while the branch below is chosen
        // by the separate adType argument.
        if (!AdHelper.isPlatformSupported(adSubstituteAll.getAd_company_id())) {
            showVideoChanger.showError("版本过低");
            return;
        }
        if (TextUtils.equals("1", adType)) { //优量汇
            ADPlayerUtils.ins().loadVideoStreamGDTAd(context, adData.getIsvideo(), codeid, showVideoChanger,
                    rl_Ad_video, show_ad, nativeAdBaseView, btIco, rl_Ad_video_click1, show_ico);
        } else if (TextUtils.equals("2", adType)) {  // 穿山甲
            // Type "2" passes true last only when getCat() is 8; type "16" always passes false, so
            // it loads like "2" with any other category.
            if (adSubstituteAll.getCat() == 8) {
                ADPlayerUtils.ins().loadVideoStreamCSJAd(context, adData.getIsvideo(), adSubstituteAll.getCode_id(), rl_Ad_video, showVideoChanger, show_ico, true);
            } else {
                ADPlayerUtils.ins().loadVideoStreamCSJAd(context, adData.getIsvideo(), adSubstituteAll.getCode_id(), rl_Ad_video, showVideoChanger, show_ico, false);
            }
        } else if (TextUtils.equals("16", adType)) {
            ADPlayerUtils.ins().loadVideoStreamCSJAd(context, adData.getIsvideo(), adSubstituteAll.getCode_id(), rl_Ad_video, showVideoChanger, show_ico, false);
        } else if (TextUtils.equals("5", adType)) {  // 创博新
            ADPlayerUtils.ins().loadVideoStreamCBXAd(context, adSubstituteAll, nativeAdBaseView, rl_Ad_video_click1, showVideoChanger, btIco, show_ico);
        } else if (TextUtils.equals("15", adType)) { //快手视频
            // Each helper branch passes false as the sixth argument and the same views, differing
            // only in which helper object handles the load.
            if (kSADUtils == null) kSADUtils = new KSADUtils();
            kSADUtils.LoadKPAd(rl_Ad_video, adSubstituteAll, context, showVideoChanger, show_ad, false, nativeAdBaseView, btIco, rl_Ad_video_click1, show_ico);
        } else if (TextUtils.equals("18", adType)) {
            if (mKJHiLiangADUtils == null) mKJHiLiangADUtils = new KJHiLiangADUtils();
            mKJHiLiangADUtils.LoadKPAd(rl_Ad_video, adSubstituteAll, context, showVideoChanger, show_ad, false, nativeAdBaseView, btIco, rl_Ad_video_click1, show_ico);
        } else if (TextUtils.equals("21", adType)) { //趣盟视频
            if (mQumengADUtils == null) mQumengADUtils = new QumengADUtils();
            mQumengADUtils.LoadKPAd(rl_Ad_video, adSubstituteAll, context, showVideoChanger, show_ad, false, nativeAdBaseView, btIco, rl_Ad_video_click1, show_ico);
        } else if (TextUtils.equals("22", adType)) {  //华为视频
            if (mHuaWeiUtils == null) mHuaWeiUtils = new HuaWeiUtils();
            mHuaWeiUtils.LoadKPAd(rl_Ad_video, adSubstituteAll, context, showVideoChanger, show_ad, false, nativeAdBaseView, btIco, rl_Ad_video_click1, show_ico);
        } else if (TextUtils.equals("23", adType)) { //小米视频
            if (xiaomiUtils == null) xiaomiUtils = new XiaoMiUtils();
            xiaomiUtils.LoadKPAd(rl_Ad_video, adSubstituteAll, context, showVideoChanger, show_ad, false, nativeAdBaseView, btIco, rl_Ad_video_click1, show_ico);
        } else if (TextUtils.equals("26", adType)) {  //百度视频
            if (baiduUtils == null) baiduUtils = new BaiduUtils();
            baiduUtils.LoadKPAd(rl_Ad_video, adSubstituteAll, context, showVideoChanger, show_ad, false, nativeAdBaseView, btIco, rl_Ad_video_click1, show_ico);
        } else {
            // Reached for any adType not listed, including an empty string.
            showVideoChanger.showError("未找到符合广告");
        }
    }

    /**
     * Needs a prior loadAds, since mContext stays null until then; with a null container the icon
     * view is inflated but never attached.
     */
    public void setAdIco() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.qt_ico_layout_az, null);
        ImageView btiCO = view.findViewById(R.id.ico);
        AdHelper.setAdIcon(adType, btiCO);
        if (rl_Ad_video != null) rl_Ad_video.addView(view);
    }
}
