// Stand-in for the UBiX NOW aggregation SDK (com.ubixnow): splash ad shown as the placeholder ad.
package com.ubixnow.adtype.splash.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ubixnow.core.api.UMNError;

import standin.AdStandIn;

public class UMNSplashAd {
    /** Set only by tests: loads fail through UMNSplashListener.onError. */
    public static boolean failLoads;

    private final UMNSplashListener listener;
    private boolean destroyed;

    public UMNSplashAd(Activity activity, UMNSplashParams params, UMNSplashListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (failLoads) {
                    listener.onError(new UMNError("-1", "no fill"));
                } else {
                    listener.onAdLoadSuccess(new UMNSplashInfo());
                }
            }
        });
    }

    public void show(ViewGroup container) {
        View v = AdStandIn.view(container.getContext(), "UBiX NOW splash ad", new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        });
        AdStandIn.show(container, v, new Runnable() {
            @Override
            public void run() {
                listener.onAdExposure();
            }
        });
        AdStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onAdDismiss(false);
                }
            }
        }, AdStandIn.PLAY_MS);
    }

    public void destroy() {
        destroyed = true;
    }
}
