// Stand-in for the JD (京媒) ad SDK (com.jd.ad.sdk): SDK entry; init keeps the app id.
package com.jd.ad.sdk;

import android.app.Application;

public class JadYunSdk {
    private static String appId;

    public static void init(Application app, JadYunSdkConfig config) {
        appId = config.appId;
    }

    public static String getAppId() {
        return appId;
    }
}
