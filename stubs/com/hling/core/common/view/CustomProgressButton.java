// Stand-in for the Hling ad SDK (com.hling): download button of a Baidu native ad (used in a layout).
// It shows a fixed label; the bound ad (a Baidu NativeResponse) and the progress colour are only kept.
package com.hling.core.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomProgressButton extends TextView {
    private Object ad;
    private int foregroundColor;

    public CustomProgressButton(Context context) {
        this(context, null);
    }

    public CustomProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("下载");
    }

    public void bindAd(Object nativeResponse) {
        ad = nativeResponse;
    }

    public void updateStatus(Object nativeResponse) {
        ad = nativeResponse;
    }

    public void setButtonTypeface(Typeface typeface) {
        setTypeface(typeface);
    }

    public void setForegroundColor(int color) {
        foregroundColor = color;
    }
}
