// Stand-in for the Sigmob ad SDK (com.sigmob.windad): splash; the placeholder stays PLAY_MS in the container, then the splash closes.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.sigmob.windad.StandIn;

import standin.AdStandIn;

public class WindSplashAD {
    private final Activity activity;
    private final WindSplashADListener listener;

    public WindSplashAD(Activity activity, WindSplashAdRequest request, WindSplashADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAdOnly() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    listener.onSplashAdFailToLoad(StandIn.error(), "");
                } else {
                    listener.onSplashAdSuccessLoad();
                }
            }
        });
    }

    public void showAd(ViewGroup container) {
        AdStandIn.show(container, AdStandIn.view(activity, "SIGMOB AD", new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdClicked();
            }
        }), new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdSuccessPresent();
            }
        });
        AdStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onSplashClosed();
            }
        }, AdStandIn.PLAY_MS);
    }
}
