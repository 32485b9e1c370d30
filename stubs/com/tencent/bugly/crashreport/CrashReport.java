// Stand-in for Bugly crash reporting (com.tencent.bugly.crashreport): keeps the strategy, sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static UserStrategy strategy;

    public static class UserStrategy {
        public String deviceId, deviceModel, appChannel, appVersion, appPackageName;

        public UserStrategy(Context context) {
        }

        public void setDeviceID(String v) {
            deviceId = v;
        }

        public void setDeviceModel(String v) {
            deviceModel = v;
        }

        public void setAppChannel(String v) {
            appChannel = v;
        }

        public void setAppVersion(String v) {
            appVersion = v;
        }

        public void setAppPackageName(String v) {
            appPackageName = v;
        }
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy s) {
        strategy = s;
    }
}
