package com.video.lizhi.utils.views.tencentview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.liteav.demo.play.controller.TCVodControllerBase;
import com.tencent.liteav.demo.play.view.TCVideoQulity;
import com.video.lizhi.R;
import com.video.lizhi.utils.DeviceUtil;

/**
 * Window-mode controls of the player: shows the current quality name; the full-screen button asks the player for
 * full screen (play mode 2).
 */
public class MyTCVodControllerSmall extends FrameLayout {
    private static MyTCVodControllerSmall current;
    private final TextView tvQuality;
    public int qualityIndex;
    private TCVodControllerBase.VodController mVodController;

    public MyTCVodControllerSmall(Context context) {
        this(context, null);
    }

    public MyTCVodControllerSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvQuality = new TextView(context);
        tvQuality.setTextColor(Color.WHITE);
        addView(tvQuality);
        ImageView fullScreen = new ImageView(context);
        fullScreen.setId(R.id.iv_fullscreen);
        fullScreen.setImageResource(R.drawable.vod_fullscreen_az);
        fullScreen.setOnClickListener(v -> {
            if (mVodController != null) mVodController.onRequestPlayMode(2);
        });
        int size = DeviceUtil.dipToPixel(32, context);
        addView(fullScreen, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        current = this;
    }

    public void setVodController(TCVodControllerBase.VodController controller) {
        mVodController = controller;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (current == null) current = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (current == this) current = null;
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
