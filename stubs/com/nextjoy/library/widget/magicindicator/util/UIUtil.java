// Stand-in for the maker's library com.nextjoy.library (MagicIndicator family helper).
package com.nextjoy.library.widget.magicindicator.util;

import android.content.Context;

public class UIUtil {
    public static int dip2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
