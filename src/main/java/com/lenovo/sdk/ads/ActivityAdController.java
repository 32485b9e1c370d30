/*
 * Holds an ad's config, host activity and two listeners, and tracks per-load flags for whether a
 * sub-action finished and whether the ad was shown or closed. setSubActionListener only forwards
 * to the action listener, so it has an effect only after setActionListener has been called. The
 * activity lifecycle callbacks do nothing, and destroy drops the activity reference.
 */
package com.lenovo.sdk.ads;

import android.app.Activity;
import android.os.Bundle;

/**
 * 展示广告逻辑控制类
 */
public class ActivityAdController implements AdController2, AdLifecycleCallback {

    public AdConfig config;
    public Activity activity;
    public AdListener2 actionListener;
    public AdListener2 downloadConfirmListener;

    /**
     * Keeps a copy of the config, so later edits to the caller's object do not reach this
     * controller; a null config throws here.
     */
    public ActivityAdController(Activity activity, AdConfig config) {
        this.activity = activity;
        this.config = config.copy();
    }

    /**
     * True until the first loadAd; only that first call resets the three state flags, and later
     * calls leave them unchanged.
     */
    public boolean needsLoad = true;

    @Override
    public void loadAd() {
        if (this.config == null)
            return;
        if (this.needsLoad) {
            this.needsLoad = false;
            this.subActionDone = false;
            this.shown = false;
            this.closed = false;
        }
    }

    @Override
    public void setActionListener(AdListener2 actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void setDownloadConfirmListener(AdListener2 listener) {
        this.downloadConfirmListener = listener;
    }

    @Override
    public void setSubActionListener(AdListener2 actionListener) {
        if (this.actionListener != null) {
            this.actionListener.setEventListener(actionListener);
        }

    }

    @Override
    public void destroy() {
        this.activity = null;
    }

    @Override
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStart(Activity activity) {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause(Activity activity) {

    }

    @Override
    public void onActivityStop(Activity activity) {

    }

    public boolean subActionDone = false;
    public boolean shown = false;
    public boolean closed = false;
}
