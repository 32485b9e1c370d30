/*
 * Thin wrappers over one private SharedPreferences file named from the app's package name. Each
 * falls back to the application context when passed null, and reads return 0 or the given default
 * for missing keys.
 */
package com.solnotec.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ubix.util.AndroidUtils;

public class PrefsUtils {
    private static final String prefsName = AndroidUtils.getPackageName() + "_ubix_mediation_";

    public static long getLong2(Context context, String key) {
        if (context == null) context = AndroidUtils.getContext();
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(key, 0);
    }
    public  static int getInt2(Context context, String key, int defaultValue) {
        if (context == null) context = AndroidUtils.getContext();
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static Boolean putLong(Context context, String key, long value) {
        if (context == null) context = AndroidUtils.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong(key, value);
        // commit writes synchronously and returns whether the value was persisted.
        return edit.commit();
    }
}
