package com.video.lizhi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.video.lizhi.AppConfig2;

/** The app's shared preferences. store* calls collect in one editor until {@link #commit()}. */
public class PreferenceHelper {
    private static final PreferenceHelper INSTANCE = new PreferenceHelper();
    private SharedPreferences.Editor editor;

    public static PreferenceHelper ins() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppConfig2.getAppContext().getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = prefs().edit();
        }
        return editor;
    }

    public int getIntShareData(String key, int def) {
        return prefs().getInt(key, def);
    }

    public boolean getBooleanShareData(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public String getStringShareData(String key, String def) {
        return prefs().getString(key, def);
    }

    public void storeIntShareData(String key, int value) {
        editor().putInt(key, value);
    }

    public void storeBooleanShareData(String key, boolean value) {
        editor().putBoolean(key, value);
    }

    public void storeShareStringData(String key, String value) {
        editor().putString(key, value);
    }

    public void commit() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }
}
