// Stand-in for the Tencent SuperPlayer demo (com.tencent.liteav.demo.play.view): gesture overlay; a long press
// reports start and end to its LongClickCall.
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TCVolumeBrightnessProgressLayout extends RelativeLayout {
    public interface LongClickCall {
        void startLongClick();

        void endLongClick();
    }

    private LongClickCall longClick;
    private boolean longPressing;

    public TCVolumeBrightnessProgressLayout(Context context) {
        super(context);
    }

    public TCVolumeBrightnessProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(v -> {
            longPressing = true;
            if (longClick != null) longClick.startLongClick();
            return true;
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean r = super.onTouchEvent(e);
        int a = e.getActionMasked();
        if (longPressing && (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL)) {
            longPressing = false;
            if (longClick != null) longClick.endLongClick();
        }
        return r;
    }

    public void setLongClick(LongClickCall call) {
        longClick = call;
    }
}
