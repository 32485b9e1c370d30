// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): the video view of a feed ad; render shows the placeholder, a tap reports the view click.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import standin.AdStandIn;

public class XNativeView extends FrameLayout {
    public interface INativeViewClickListener {
        void onNativeViewClick(XNativeView view);
    }

    private INativeViewClickListener clickListener;

    public XNativeView(Context context) {
        super(context);
    }

    public XNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeItem(NativeResponse item) {
    }

    public void setNativeViewClickListener(INativeViewClickListener l) {
        clickListener = l;
    }

    public void setNativeVideoListener(INativeVideoListener l) {
    }

    public void setUseDownloadFrame(boolean b) {
    }

    public void setShowProgress(boolean b) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int dp) {
    }

    public void render() {
        AdStandIn.show(this, AdStandIn.view(getContext(), "BAIDU AD", new Runnable() {
            @Override
            public void run() {
                if (clickListener != null) {
                    clickListener.onNativeViewClick(XNativeView.this);
                }
            }
        }), null);
    }

    public void resume() {
    }

    public void pause() {
    }
}
