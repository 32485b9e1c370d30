package com.solnotec.network;

import android.text.TextUtils;

/**
 * 管理所有接口地址（收敛硬编码）. The hosts are settings: system properties "mediation.server" (init and
 * material addresses) and "mediation.md.url" (events), else the built-in hosts.
 */
public class ApiUrls {
    public static String defaultInitHost = "";
    public static String customMdUrl = "";
    /**
     * An empty customMdUrl (no fetched config yet) falls back to the event address setting.
     */
    public static String getMdUrl() {
        return TextUtils.isEmpty(customMdUrl)? System.getProperty("mediation.md.url", "https://sdk-data.mediation.example/md"):customMdUrl;
    }

    private static String host() {
        return System.getProperty("mediation.server", "https://mdt.mediation.example/mob/mediation/");
    }

    public static String getInitUrl(String appKey) {
        // appKey is appended as given, without URL encoding.
        return host() + "init?sv=1.5.2.1800&ak=" + appKey;
    }

    public static String getMaterialCheckUrl() {
        return host() + "material/chk";
    }
    public static String getMaterialListUrl() {
        return host() + "material/wlist";
    }
}
