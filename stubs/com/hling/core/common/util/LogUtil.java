// Stand-in for the Hling ad SDK (com.hling): logger ("fs_sdk" tag).
package com.hling.core.common.util;

import android.util.Log;

public class LogUtil {
    public static void log(String msg) {
        Log.i("fs_sdk", String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d("fs_sdk", String.valueOf(msg));
    }
}
