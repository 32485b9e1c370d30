package com.solnotec.network;

import android.text.TextUtils;

/**
 * 管理所有接口地址（收敛硬编码）
 */
public class ApiUrls {
    public static String defaultInitHost = "";
    public static String customMdUrl = "";
    /**
     * An empty customMdUrl falls back to the built-in event endpoint.
     */
    public static String getMdUrl() {
        return TextUtils.isEmpty(customMdUrl)? "https://sdk-data.mediation.example/md":customMdUrl;
    }
    public static String getInitUrl(String appKey) {
        // appKey is appended as given, without URL encoding.
        return "https://mdt.mediation.example/mob/mediation/init?sv=1.5.2.1800&ak=" + appKey;
    }

    public static String getMaterialCheckUrl() {
        return "https://mdt.mediation.example/mob/mediation/material/chk";
    }
    public static String getMaterialListUrl() {
        return "https://mdt.mediation.example/mob/mediation/material/wlist";
    }
}
