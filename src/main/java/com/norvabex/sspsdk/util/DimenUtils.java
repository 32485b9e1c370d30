package com.norvabex.sspsdk.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DimenUtils {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Text sizes (dp) grow with the screen: the size is for a 360 dp wide screen, capped at 1.5x. */
    public static float scaleTextSize(Context context, float size) {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        float widthDp = Math.min(m.widthPixels, m.heightPixels) / m.density;
        return size * Math.min(1.5f, Math.max(1f, widthDp / 360f));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
