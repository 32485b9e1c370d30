package com.video.lizhi.utils.views.tencentview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.play.view.TCVideoQulity;

/**
 * Window-mode controls of the player: shows the current quality name.
 */
public class MyTCVodControllerSmall extends FrameLayout {
    private static MyTCVodControllerSmall current;
    private final TextView tvQuality;
    public int qualityIndex;

    public MyTCVodControllerSmall(Context context) {
        this(context, null);
    }

    public MyTCVodControllerSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvQuality = new TextView(context);
        addView(tvQuality);
        current = this;
    }

    /** Shows the window controls of the player created last (used when no manual parse is offered). */
    public static void setAdView() {
        if (current != null) current.show();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void updateFormat(TCVideoQulity quality, int index) {
        qualityIndex = index;
        tvQuality.setText(quality.title);
    }
}
