package com.norvabex.sspsdk.util;

import android.util.Log;

/** Logs the parts joined; a Throwable part adds its stack trace. */
public final class LogUtils {
    private static final String TAG = "ssp_sdk";

    private static String join(Object... parts) {
        StringBuilder b = new StringBuilder();
        for (Object p : parts) {
            b.append(p instanceof Throwable ? "\n" + Log.getStackTraceString((Throwable) p) : p);
        }
        return b.toString();
    }

    public static void log(Object... parts) {
        Log.w(TAG, join(parts));
    }

    public static void debug(Object... parts) {
        Log.d(TAG, join(parts));
    }

    public static void i(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }
}
