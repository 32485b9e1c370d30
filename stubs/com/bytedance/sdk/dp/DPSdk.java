// Stand-in for the ByteDance content (DP) SDK (com.bytedance.sdk.dp): init succeeds on the main looper;
// factory() makes the widgets (a placeholder draw feed).
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DPSdk {
    public static boolean inited;

    public static IDPWidgetFactory factory() {
        return new IDPWidgetFactory();
    }

    public static void init(Context context, String settingFile, DPSdkConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            inited = true;
            if (config.listener != null) config.listener.onInitComplete(true);
        });
    }
}
