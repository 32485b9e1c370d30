package com.video.lizhi.utils.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The battery icon of the full-screen player: an outline filled to the given percentage. */
public class BatteryView extends View {

    private int power = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPower(int power) {
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight(), stroke = Math.max(1f, h / 10f);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawRect(stroke / 2, stroke / 2, w - stroke * 2, h - stroke / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w - stroke * 2, h / 3, w, h * 2 / 3, paint);
        canvas.drawRect(stroke * 1.5f, stroke * 1.5f, stroke * 1.5f + (w - stroke * 4.5f) * power / 100f, h - stroke * 1.5f, paint);
    }
}
