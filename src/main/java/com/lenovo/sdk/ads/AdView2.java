package com.lenovo.sdk.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * One source of an AdController: loads its config at once (own server, or the cloud plugin for
 * platform 2) and, once shown, puts the first ad into the container. state: 1 loading, 9 ready,
 * 8 failed, 10 shown.
 */
public class AdView2 implements AdListener2 {
    public int state;
    public ViewGroup adContainer;
    final Activity activity;
    final AdConfig config;
    final AdListener2 listener;
    final boolean preload;
    BaseAdLoader loader;
    AdItem item;
    AdListener2 downloadConfirmListener;

    public AdView2(Activity activity, AdConfig config, ViewGroup container, View view,
                   boolean preload, AdListener2 listener) {
        this.activity = activity;
        this.config = config;
        this.adContainer = container;
        this.preload = preload;
        this.listener = listener;
        state = 1;
        loader = config.platformType == 2 ? new MediationAdLoader(activity, config, this)
                : new AdLoader(activity, config, this);
        loader.load();
    }

    @Override
    public void onEvent(AdEvent event) {
        if (event.type == 70) {
            List<AdItem> items = event.items;
            item = items == null || items.isEmpty() ? null : items.get(0);
            state = item == null ? 8 : 9;
            if (item != null && listener != null) {
                listener.onEvent(new AdEvent().setType(70).setConfig(config));
            }
        } else if (event.type == 71) {
            state = 8;
        }
    }

    public void show() {
        if (item == null || adContainer == null) {
            return;
        }
        TextView v = new TextView(activity);
        v.setText(item.getTitle());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onEvent(new AdEvent().setType(75).setConfig(config));
                }
            }
        });
        adContainer.removeAllViews();
        adContainer.addView(v);
        state = 10;
        if (listener != null) {
            listener.onEvent(new AdEvent().setType(74).setConfig(config));
        }
    }

    public boolean isValid() {
        return state == 9 || state == 10;
    }

    public void setAdDataCallback(AdDataCallback callback) {
        if (callback != null) {
            callback.dlcb(AdDataCallback.appData(item));
        }
    }

    public void setDownloadConfirmListener(AdListener2 listener) {
        this.downloadConfirmListener = listener;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        if (loader != null) {
            loader.destroy();
        }
        item = null;
    }
}
