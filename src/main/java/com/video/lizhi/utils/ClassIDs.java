package com.video.lizhi.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * App keys of the analytics, push, share, crash and feedback services. They are not in the
 * code: setAppIds reads each from the manifest meta-data of the same name ("" when absent).
 */
public class ClassIDs {
    public static String um_init_appid = "";
    public static String um_init_srcid = "";
    public static String um_push_xiaomi_appid = "";
    public static String um_push_xiaomi_scrid = "";
    public static String um_push_meizu_appid = "";
    public static String um_push_meizu_scrid = "";
    public static String um_push_oppo_appid = "";
    public static String um_push_oppo_scrid = "";
    public static String alibaba_appid = "";
    public static String alibaba_scrid = "";
    public static String qq_shrea_appid = "";
    public static String qq_shrea_srcid = "";
    public static String wx_shrea_appid = "";
    public static String wx_shrea_srcid = "";
    public static String bglyId = "";

    public static void setAppIds(Context context) {
        Bundle m;
        try {
            m = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            m = null;
        }
        if (m == null) {
            return;
        }
        um_init_appid = m.getString("um_init_appid", "");
        um_init_srcid = m.getString("um_init_srcid", "");
        um_push_xiaomi_appid = m.getString("um_push_xiaomi_appid", "");
        um_push_xiaomi_scrid = m.getString("um_push_xiaomi_scrid", "");
        um_push_meizu_appid = m.getString("um_push_meizu_appid", "");
        um_push_meizu_scrid = m.getString("um_push_meizu_scrid", "");
        um_push_oppo_appid = m.getString("um_push_oppo_appid", "");
        um_push_oppo_scrid = m.getString("um_push_oppo_scrid", "");
        alibaba_appid = m.getString("alibaba_appid", "");
        alibaba_scrid = m.getString("alibaba_scrid", "");
        qq_shrea_appid = m.getString("qq_shrea_appid", "");
        qq_shrea_srcid = m.getString("qq_shrea_srcid", "");
        wx_shrea_appid = m.getString("wx_shrea_appid", "");
        wx_shrea_srcid = m.getString("wx_shrea_srcid", "");
        bglyId = m.getString("bglyId", "");
    }
}
