/*
 * Reports whether a touch point lies inside an area's bounds, truncating the float coordinates to
 * int; it also stores those bounds in the inherited bounds field.
 */
package com.lenovo.sdk.ads;

public class TouchHitChecker extends BaseTouchChecker {

    @Override
    public boolean isHit(TouchPoint touchData, TouchArea holder) {
        this.bounds = holder.getBounds();
        if (this.bounds.contains((int)touchData.getX(), (int)touchData.getY())) {
            return true;
        }
        return false;
    }
}
