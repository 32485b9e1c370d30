package com.norvabex.sspsdk.util;

import android.view.MotionEvent;
import android.view.View;

/** Touch points and view places in screen coordinates. */
public final class TouchUtils {
    public static float getTouchX(View v, MotionEvent event) {
        return event.getRawX();
    }

    public static float getTouchY(View v, MotionEvent event) {
        return event.getRawY();
    }

    /** left, top, right, bottom of the view on screen. */
    public static int[] getViewLocation(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new int[]{at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight()};
    }
}
