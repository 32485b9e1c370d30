package com.lenovo.sdk.ads;

public class TouchPoint {
    private final float x, y;

    public TouchPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
