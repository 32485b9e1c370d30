// Stand-in for the maker's library com.nextjoy.library (window metrics).
package com.nextjoy.library.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class WindowUtil {
    public static int screenWidth;
    public static int screenHeight;

    /** Records the size of the activity's display. */
    public static void init(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
}
