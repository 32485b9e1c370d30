// Stand-in for the maker's library com.nextjoy.library (dp/px conversion).
package com.nextjoy.library.util;

import android.content.Context;

public class DpUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
