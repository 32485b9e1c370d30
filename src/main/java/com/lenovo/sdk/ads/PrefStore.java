package com.lenovo.sdk.ads;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/** The SDK's stored values (prefs "qc_ads") and the response codes of the last config response. */
public final class PrefStore {
    /** Response code ("rc") per ad id of the config response. */
    static final Map<String, Integer> RESPONSE_CODES = new ConcurrentHashMap<>();

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("qc_ads", Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        return sp(context).getString(key, "");
    }

    private static void put(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /** A random int from min to max, both included. */
    public static int randomInRange(int min, int max) {
        return min + new Random().nextInt(max - min + 1);
    }

    public static void fillResponseCodes(JSONObject item) {
        RESPONSE_CODES.put(item.optString("id", ""), item.optInt("rc", 0));
    }

    public static void saveTokenA(Context context, String token) {
        put(context, "token_a", token);
    }

    public static void saveInstallId(Context context, String id) {
        put(context, "install_id", id);
    }

    public static String getUserAgent(Context context) {
        return get(context, "ua");
    }

    public static void saveUserAgent(Context context, String ua) {
        put(context, "ua", ua);
    }

    public static String getCim2(Context context) {
        return get(context, "cim2");
    }

    public static void saveCim2(Context context, String cim) {
        put(context, "cim2", cim);
    }

    public static String getCmc(Context context) {
        return get(context, "cmc");
    }

    public static void saveCmc(Context context, String mac) {
        put(context, "cmc", mac);
    }

    static String getString(Context context, String key) {
        return get(context, key);
    }

    static void putString(Context context, String key, String value) {
        put(context, key, value);
    }
}
