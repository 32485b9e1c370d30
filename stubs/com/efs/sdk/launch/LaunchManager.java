// Stand-in for Umeng's launch tracer (com.efs.sdk.launch): records nothing.
package com.efs.sdk.launch;

import android.content.Context;

public class LaunchManager {
    public static void onTraceApp(Context app, String point, boolean start) {
    }

    public static void onTracePage(Context activity, String point, boolean start) {
    }
}
