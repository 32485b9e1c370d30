// Stand-in for the UBiX ad SDK's logger (com.ubix.util): android.util.Log when debug is on.
package com.ubix.util;

import android.util.Log;

public class ULog {
    public static boolean isDebug;
    private static final String TAG = "ubix";

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void dNoClassName(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(Throwable t) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(t), t);
        }
    }

    public static void eNoClassName(String tag, String msg) {
        e(tag, msg);
    }
}
