// Stand-in for the Pangle ad SDK's cloud log (com.bytedance.sdk.openadsdk.clog): writes to logcat only.
package com.bytedance.sdk.openadsdk.clog;

import android.content.Context;
import android.util.Log;

public class AdCLog {
    public static void initAdCLog(Context context) {
    }

    public static void initCloudMessage(Context context, String did) {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
