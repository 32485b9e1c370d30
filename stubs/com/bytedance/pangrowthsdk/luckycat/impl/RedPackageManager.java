// Stand-in for the Pangrowth luckycat SDK (com.bytedance.pangrowthsdk.luckycat.impl): holds the red-package config.
package com.bytedance.pangrowthsdk.luckycat.impl;

public class RedPackageManager {
    public static class RedConfig {
        String mAppId = "";

        public String getmAppId() {
            return mAppId;
        }
    }

    private static final RedConfig CONFIG = new RedConfig();

    public static RedConfig getRedConfig() {
        return CONFIG;
    }
}
