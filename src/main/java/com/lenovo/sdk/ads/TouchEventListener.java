/*
 * Callback receiving a touch event together with integer x and y coordinates.
 */
package com.lenovo.sdk.ads;

import android.view.MotionEvent;

public interface TouchEventListener {
    void onTouch(MotionEvent motionEvent, int x, int y);
}
