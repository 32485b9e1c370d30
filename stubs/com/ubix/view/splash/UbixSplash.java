// Stand-in for the UBiX ad SDK (com.ubix): splash ad; showAd() hands the placeholder view to
// onAdRenderSuccess for the host to add, then fires exposure and, after AdStandIn.PLAY_MS, time-over.
package com.ubix.view.splash;

import android.app.Activity;
import android.view.View;

import com.ubix.AdParams;
import com.ubix.UbixAdManger;

import standin.AdStandIn;

public class UbixSplash {
    private final Activity activity;
    private final UbixSplashActionListener listener;
    private boolean destroyed;

    public UbixSplash(Activity activity, AdParams params, UbixSplashActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadData() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (UbixAdManger.failLoads) {
                    listener.onError(-1, "no fill");
                } else {
                    listener.onAdLoadSuccess();
                    listener.showPrice(100);
                }
            }
        });
    }

    public void showAd() {
        final View[] v = new View[1];
        v[0] = AdStandIn.view(activity, "UBiX splash ad", new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked(v[0]);
            }
        });
        listener.onAdRenderSuccess(v[0]);
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdExposure();
            }
        });
        AdStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onAdTimeOver();
                }
            }
        }, AdStandIn.PLAY_MS);
    }

    public void onDestroy() {
        destroyed = true;
    }
}
