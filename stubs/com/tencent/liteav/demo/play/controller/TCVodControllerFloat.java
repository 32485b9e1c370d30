// Stand-in for the app's fork of the Tencent SuperPlayer demo (com.tencent.liteav.demo.play.controller): controls of
// the floating (mini) window; initViews() runs right after the layout is inflated, a tap calls showAutoView(). Its
// close button (iv_close) goes to onClick, which the subclass handles.
package com.tencent.liteav.demo.play.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class TCVodControllerFloat extends TCVodControllerBase {
    public TCVodControllerFloat(Context context) {
        this(context, null);
    }

    public TCVodControllerFloat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCVodControllerFloat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View close = findViewById(getResources().getIdentifier("iv_close", "id", getContext().getPackageName()));
        if (close != null) close.setOnClickListener(this);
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
