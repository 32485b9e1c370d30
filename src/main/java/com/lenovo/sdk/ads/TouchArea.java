package com.lenovo.sdk.ads;

import android.graphics.Rect;
import android.view.View;

/** The screen area a view covers. */
public class TouchArea {
    private final View view;

    public TouchArea(View view) {
        this.view = view;
    }

    public Rect getBounds() {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
