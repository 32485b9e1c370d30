// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.open): interstitial; showing covers the activity for PLAY_MS, then it closes.
package com.lenovo.sdk.open;

import android.app.Activity;

import standin.AdStandIn;

public class QcInterstitial {
    private final Activity activity;
    private final QcInterActionListener listener;

    public QcInterstitial(Activity activity, String placeId, QcInterActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    listener.onError(new StandIn());
                } else {
                    listener.onReceive();
                }
            }
        });
    }

    public void show() {
        AdStandIn.fullScreen(activity, "LENOVO AD", new Runnable() {
            @Override
            public void run() {
                listener.onExposure();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onClosed();
            }
        });
    }
}
