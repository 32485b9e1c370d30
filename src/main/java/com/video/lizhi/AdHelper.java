/*
 * Ad helpers that initialise the Baidu ad SDK, gate platform code "2" on OS level, and map ad type
 * codes to log labels and icon drawables. Codes are strings, and the label and icon mappings cover
 * different sets: "5" has a label but no icon, while "16" has an icon but logs as unknown.
 */
package com.video.lizhi;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.nextjoy.library.log.AppLogger;
import com.video.lizhi.utils.AdIDUtils;

public class AdHelper {
    public static int statusOne = 1;
    public static int statusTwo = 0;
    public static int statusThree = 0;
    public static int statusFour = 0;

    public static int statusFive = 0;
    public static int statusSix = 2;
    /**
     * The lowest API level at which isPlatformSupported accepts platform code "2".
     */
    public static final int minLollipopSdk = 21;

    /**
     * Cached SDK level; 0 means it has not been read yet.
     */
    private static int sdkVersion;

    /**
     * Builds the config from the app id in AdIDUtils with download dialog type and animation style
     * 0, then calls init. Reading the device id, location, storage and app list is turned off only
     * after init has run.
     */
    public static void initBaiduAds(Context content) {
        BDAdConfig adConfig = new BDAdConfig.Builder()
                .setAppsid(AdIDUtils.BAIDU_INIT)
                .setDialogParams
                        (new BDDialogParams.Builder().setDlDialogType(0)
                                .setDlDialogAnimStyle(0)
                                .build()).build(content);
        adConfig.init();
        MobadsPermissionSettings.setPermissionReadDeviceID(false);
        MobadsPermissionSettings.setPermissionLocation(false);
        MobadsPermissionSettings.setPermissionStorage(false);
        MobadsPermissionSettings.setPermissionAppList(false);
    }

    /**
     * Returns false only when platform is "2" on an API level below 21; every other code returns
     * true. A null platform makes the String switch throw, and the catch also falls through to
     * true.
     */
    public static boolean isPlatformSupported(String platform) {
        try {
            if (sdkVersion == 0) {
                sdkVersion = Build.VERSION.SDK_INT;
            }
            switch (platform) {
                case "2":
                    return sdkVersion >= minLollipopSdk;
            }
        } catch (Exception e) {
            AppLogger.d("获取失败");
        }
        return true;
    }


    /**
     * Known codes give labels that start with two spaces, ready to append to a log line. Unknown
     * codes give "类型<code>未知" with no leading spaces. A null type throws, because a String switch
     * cannot take null.
     */
    public static String getAdTypeLabel(String type) {
        switch (type) {
            case "2":
                return "  类型2--穿山甲";
            case "1":
                return "  类型1--优量汇";
            case "5":
                return "  类型5--鸿路";
            case "15":
                return "  类型15--快手";
            case "18":
                return "  类型18--Hi量";
            case "21":
                return "  类型21--趣头条";
            case "22":
                return "  类型22--华为";
            case "26":
                return "  类型26--百度";
            default:
                return "类型" + type + "未知";
        }
    }

    /**
     * Does nothing for a null view or a null or empty code, and unknown codes leave the background
     * as it was. Codes "2" and "16" share one drawable.
     */
    public static void setAdIcon(String adsType, ImageView iv_ad_icon) {
        if (iv_ad_icon != null && !TextUtils.isEmpty(adsType)) {
            if (TextUtils.equals(adsType, "1")) {
                iv_ad_icon.setBackgroundResource(R.drawable.ad_icon_ylh_az_az);
            } else if (TextUtils.equals(adsType, "2")) {
                iv_ad_icon.setBackgroundResource(R.drawable.ad_icon_csj_az_az);
            } else if (TextUtils.equals(adsType, "16")) {
                iv_ad_icon.setBackgroundResource(R.drawable.ad_icon_csj_az_az);
            } else if (TextUtils.equals(adsType, "4")) {
                iv_ad_icon.setBackgroundResource(R.drawable.ad_icon_hl_az_az);
            } else if (TextUtils.equals(adsType, "11")) {
                iv_ad_icon.setBackgroundResource(R.drawable.ad_icon_72_az_az);
            } else if (TextUtils.equals(adsType, "15")) {
                iv_ad_icon.setBackgroundResource(R.drawable.ad_ico_ks_az_az);
            } else if (TextUtils.equals(adsType, "18")) {
                iv_ad_icon.setBackgroundResource(R.drawable.hi_ico_az);
            } else if (TextUtils.equals(adsType, "19")) {
                iv_ad_icon.setBackgroundResource(R.drawable.um_ico_az_az);
            } else if (TextUtils.equals(adsType, "20")) {
                iv_ad_icon.setBackgroundResource(R.drawable.apic);
            } else if (TextUtils.equals(adsType, "21")) {
                iv_ad_icon.setBackgroundResource(R.drawable.qu_logo_az);
            } else if (TextUtils.equals(adsType, "22")) {
                iv_ad_icon.setBackgroundResource(R.drawable.huawei_ico_az);
            } else if (TextUtils.equals(adsType, "23")) {
                iv_ad_icon.setBackgroundResource(R.drawable.xiaomi_ico_az);
            } else if (TextUtils.equals(adsType, "26")) {
                iv_ad_icon.setBackgroundResource(R.drawable.baidu_az);
            }
        }
    }

}
