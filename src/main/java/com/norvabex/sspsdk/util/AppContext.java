package com.norvabex.sspsdk.util;

import android.content.Context;

/** The application context, set when the SDK starts. */
public final class AppContext {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context get() {
        return context;
    }
}
