// Stand-in for the Hling ad SDK (com.hling): the SDK's application context, preferences, main-looper
// posting and screen width.
package com.hling.core.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import standin.AdStandIn;

public class MyUtils {
    private static Context context;

    /** Keeps the application of the first context the SDK is given. */
    public static void remember(Context c) {
        if (context == null && c != null) {
            context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static SharedPreferences getSp() {
        return context.getSharedPreferences("hl_sdk", Context.MODE_PRIVATE);
    }

    public static void post(Runnable r) {
        AdStandIn.post(r);
    }

    public static int getScreenWidthDip(Context c) {
        android.util.DisplayMetrics dm = c.getResources().getDisplayMetrics();
        return (int) (dm.widthPixels / dm.density + 0.5f);
    }
}
