// Stand-in for Umeng share platform keys (com.umeng.socialize): keeps the keys only.
package com.umeng.socialize;

public class PlatformConfig {
    public static String qqId, qqKey, weixinId, weixinSecret;

    public static void setQQZone(String id, String key) {
        qqId = id;
        qqKey = key;
    }

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
