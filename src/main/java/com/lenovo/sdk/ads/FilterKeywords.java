package com.lenovo.sdk.ads;

import android.content.Context;
import android.text.TextUtils;

/** Keywords (stored comma-separated) whose ads are blocked; null when there are none. */
public final class FilterKeywords {
    public static String[] getKeywords(Context context) {
        String kws = PrefStore.getString(context, "filter_keywords");
        return TextUtils.isEmpty(kws) ? null : kws.split(",");
    }
}
