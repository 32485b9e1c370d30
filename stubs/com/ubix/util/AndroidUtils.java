// Stand-in for the UBiX ad SDK's utilities (com.ubix.util): the shared context and app/device facts.
package com.ubix.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import java.util.UUID;

public class AndroidUtils {
    public static Context context;
    private static String clientId;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context c) {
        if (c != null) {
            context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        }
    }

    public static String getPackageName() {
        return context == null ? "" : context.getPackageName();
    }

    public static String getVersionName() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppName() {
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    /** An id made once per process (this stand-in stores nothing). */
    public static synchronized String getClientId() {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        return clientId;
    }

    /** Screen size in pixels as "width*height". */
    public static String getScreenSizeX() {
        if (context == null) {
            return "0*0";
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getUserAgent() {
        String ua = System.getProperty("http.agent");
        return ua == null ? "" : ua;
    }

    /** 0: unknown carrier. */
    public static int getCarrierCode() {
        return 0;
    }

    /** 0: unknown network type. */
    public static int getNetType() {
        return 0;
    }

    public static String getWifiMac() {
        return null;
    }

    public static String getWifiName() {
        return null;
    }

    /** 1 portrait, 2 landscape (Configuration values). */
    public static int getOrientation() {
        return context == null ? Configuration.ORIENTATION_PORTRAIT
                : context.getResources().getConfiguration().orientation;
    }
}
