// Stand-in for the maker's library com.nextjoy.library (MagicIndicator family line under the current title).
package com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** Line as wide as the title. */
    private static final int MODE_MATCH_EDGE = 0;
    /** Line of a fixed width (lineWidth) centred under the title. */
    private static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final float lineHeight;
    private final float lineWidth;
    private int mode = MODE_MATCH_EDGE;
    private float yOffset;
    private float roundRadius;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setColors(int... colors) {
        paint.setColor(colors[0]);
    }

    @Override
    public void onPageScrolled(List<View> titles, int position, float positionOffset) {
        View from = titles.get(position);
        View to = position + 1 < titles.size() ? titles.get(position + 1) : from;
        float center = (from.getLeft() + from.getRight()) / 2f;
        center += ((to.getLeft() + to.getRight()) / 2f - center) * positionOffset;
        float half = mode == MODE_EXACTLY ? lineWidth / 2 : from.getWidth() / 2f;
        float bottom = getHeight() - yOffset;
        line.set(center - half, bottom - lineHeight, center + half, bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
