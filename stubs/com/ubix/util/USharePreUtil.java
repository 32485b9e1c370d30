// Stand-in for the UBiX ad SDK's utilities (com.ubix.util): string values in SharedPreferences.
package com.ubix.util;

import android.content.Context;
import android.content.SharedPreferences;

public class USharePreUtil {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("ubix_sdk", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void removeKey(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
