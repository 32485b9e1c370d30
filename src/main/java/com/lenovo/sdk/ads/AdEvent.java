package com.lenovo.sdk.ads;

import java.util.List;

/**
 * An event between the SDK's parts: 69 request, 70 loaded (items), 71 error, 73 source failed,
 * 74 shown, 75 clicked, 76 closed; the rest are passed through.
 */
public class AdEvent {
    public int type;
    public AdConfig config;
    public Object extra;
    public List<AdItem> items;
    public AdError2 error;

    public AdEvent setType(int type) {
        this.type = type;
        return this;
    }

    public AdEvent setConfig(AdConfig config) {
        this.config = config;
        return this;
    }

    public AdEvent setExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    public AdEvent setItems(List<AdItem> items) {
        this.items = items;
        return this;
    }

    public AdEvent setError(AdError2 error) {
        this.error = error;
        return this;
    }
}
