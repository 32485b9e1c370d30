/*
 * Reports whether the device has an active network that is connected or connecting, using
 * ConnectivityManager; a null context, a missing service or any exception yields false.
 */
package com.solnotec.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils {

    @SuppressLint("MissingPermission")
    public static boolean isNetworkConnected(Context context) {
        if (context == null) return false;
        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

}
