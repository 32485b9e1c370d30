package com.lenovo.sdk.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A banner ad; every click on it is sent to the listener as event 75. */
public class BannerView extends FrameLayout {
    AdListener2 listener;

    public BannerView(Context context, AdListener2 listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(new ViewClickForwarder(this));
    }

    private void onViewClick(View v) {
        if (listener != null) {
            listener.onEvent(new AdEvent().setType(75));
        }
    }

    static void access$12500(BannerView view, View v) {
        view.onViewClick(v);
    }
}
