// Stand-in for Umeng's common SDK configuration (com.umeng.commonsdk): keeps the app key and channel only.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String appKey;
    public static String channel;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String key, String ch) {
        appKey = key;
        channel = ch;
    }

    public static void init(Context context, String key, String ch, int deviceType, String pushSecret) {
        preInit(context, key, ch);
    }
}
