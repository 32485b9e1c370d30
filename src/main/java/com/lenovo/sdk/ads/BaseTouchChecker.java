package com.lenovo.sdk.ads;

import android.graphics.Rect;

/** Decides whether a touch hits an area; bounds holds the area last checked. */
public abstract class BaseTouchChecker {
    protected Rect bounds;

    public abstract boolean isHit(TouchPoint touchData, TouchArea holder);
}
