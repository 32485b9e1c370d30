package com.lenovo.sdk.ads;

import android.util.Log;

public final class AdLogger {
    private static final String TAG = "QcAds";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }
}
