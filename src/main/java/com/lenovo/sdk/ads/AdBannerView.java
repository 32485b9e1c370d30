/*
 * Keeps the activity, container, view, listener and a copied config for a banner presentation, and
 * records a pause state in an integer field: pause sets it to 2, while resume and reset set it
 * back to 0.
 */
package com.lenovo.sdk.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 广告视图控制类
 */
public class AdBannerView implements AdPresenter {

    public ViewGroup container;
    public Activity activity;
    public View view;
    public AdListener2 listener;
    public AdConfig config;
    public boolean fullScreen;
    public int state;

    public AdBannerView(Activity activity, AdConfig config,
                        ViewGroup container, View view, boolean fullScreen,
                        AdListener2 listener) {
        this.activity = activity;
        // The config is copied, so edits to the caller's instance after construction are not seen
        // here.
        this.config = config.copy();
        this.container = container;
        this.view = view;
        this.fullScreen = fullScreen;
        this.listener = listener;
    }

    @Override
    public void pause() {
        this.state = 2;
    }

    @Override
    public void destroy() {
        this.activity = null;
    }

    @Override
    public void resume() {
        this.state = 0;
    }

    @Override
    public void reset() {
        this.state = 0;
        ViewGroup container = this.container;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void onShow() {

    }
}
