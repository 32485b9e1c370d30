// Stand-in for the app's fork of the Tencent SuperPlayer demo (com.tencent.liteav.demo.play.controller): controls of
// the floating (mini) window; initViews() runs right after the layout is inflated, a tap calls showAutoView().
package com.tencent.liteav.demo.play.controller;

import android.content.Context;
import android.util.AttributeSet;

public abstract class TCVodControllerFloat extends TCVodControllerBase {
    public TCVodControllerFloat(Context context) {
        this(context, null);
    }

    public TCVodControllerFloat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCVodControllerFloat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        setOnClickListener(v -> showAutoView());
    }

    protected void initViews() {
    }

    /** A tap on the mini window shows its controls. */
    public void showAutoView() {
    }

    public void showDissMIssView(boolean isdiss) {
    }
}
