// Stand-in for the maker's library com.nextjoy.library (pull-to-refresh frame): pulling its content
// down past the header height while the PtrHandler allows it starts a refresh; refreshComplete ends it.
package com.nextjoy.library.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PtrFrameLayout extends FrameLayout {
    private final TextView header;
    private final int headerHeight;
    private final int touchSlop;
    private PtrHandler handler;
    private boolean disableHorizontal;
    private boolean refreshing;
    private float downX;
    private float downY;
    private float offset;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        header.setTranslationY(-headerHeight);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child.getVisibility() != GONE) {
                return child;
            }
        }
        return null;
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    /** When true, a gesture that moves more sideways than down is left to the content. */
    public void disableWhenHorizontalMove(boolean disable) {
        disableHorizontal = disable;
    }

    public void refreshComplete() {
        refreshing = false;
        moveTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && handler != null) {
            float dx = Math.abs(ev.getX() - downX);
            float dy = ev.getY() - downY;
            View content = content();
            return dy > touchSlop && !(disableHorizontal && dx > dy) && content != null
                    && handler.checkCanDoRefresh(this, content, header);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(Math.max(0, (ev.getY() - downY) / 2));
                header.setText(offset >= headerHeight ? "释放立即刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset >= headerHeight && handler != null) {
                    refreshing = true;
                    moveTo(headerHeight);
                    header.setText("正在刷新...");
                    handler.onRefreshBegin(this);
                } else {
                    moveTo(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void moveTo(float y) {
        offset = y;
        header.setTranslationY(y - headerHeight);
        View content = content();
        if (content != null) {
            content.setTranslationY(y);
        }
    }
}
