/*
 * UbixSplashAdapter.start2 runs this Runnable on a new thread when the SDK is not marked launched.
 * It starts a fresh SDK launch, whose result only reaches ReinitCallback, and then loads the
 * splash ad with the config and listener it captured.
 */
package com.solnotec.ubix;

import android.app.Activity;

import com.solnotec.adadapter.template.splash.SplashEventListener2;
import com.solnotec.pb.api.SdkConfig;

class ReinitLaunchTask implements Runnable {
    final Activity activity;
    final SplashEventListener2 listener;
    final SdkConfig config;

    final UbixSplashAdapter adapter;

    ReinitLaunchTask(
            final UbixSplashAdapter adapter,
            final Activity activity,
            final SplashEventListener2 listener,
            final SdkConfig config) {
        this.adapter = adapter;
        this.activity = activity;
        this.listener = listener;
        this.config = config;
    }

    @Override
    public void run() {
        // The splash load does not wait for the SDK launch result
        new UbixSdkInitializer().launchSdk(activity, new ReinitCallback(this));
        adapter.loadSplashAd(config, listener);
    }
}
