// Stand-in for the maker's library com.nextjoy.library (network state as text).
package com.nextjoy.library.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /** True when the device has no connection; reads the application's own context. */
    public static boolean isOffline() {
        Application app = android.app.ActivityThread.currentApplication();
        return app != null && !isNetworkAvailable(app);
    }

    /** "wifi", "mobile" (mobile data), "normal" (any other connection) or "not_net". */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return "not_net";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "normal";
    }
}
