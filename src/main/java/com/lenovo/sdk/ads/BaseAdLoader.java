package com.lenovo.sdk.ads;

import android.content.Context;

import java.util.List;

/** Loads the ads of one config and answers the listener with event 70 (items) or 71 (error). */
public abstract class BaseAdLoader {
    protected Context context;
    protected AdConfig config;
    protected AdListener2 listener;
    /** 0 idle, 1 loading, 2 loaded, 3 failed. */
    protected int loadState;

    public BaseAdLoader(Context context, AdConfig config, AdListener2 listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
    }

    public void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    public void load() {
        loadState = 1;
    }

    protected void deliver(List<AdItem> items) {
        loadState = 2;
        if (listener != null) {
            listener.onEvent(new AdEvent().setType(70).setConfig(config).setItems(items));
        }
    }

    protected void fail(AdError2 error) {
        loadState = 3;
        if (listener != null) {
            listener.onEvent(new AdEvent().setType(71).setConfig(config).setError(error));
        }
    }

    public void onAdLoaded(List<AdItem> items) {
        deliver(items);
    }

    public void onAdFailed(AdError2 error) {
        fail(error);
    }

    public void destroy() {
        listener = null;
    }
}
