// Stand-in for the BeiZi fusion ad SDK (com.beizi.fusion): splash ad shown as the placeholder ad.
package com.beizi.fusion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.AdStandIn;

public class SplashAd {
    /** Set only by tests: loads fail through AdListener.onAdFailedToLoad. */
    public static boolean failLoads;

    private final AdListener listener;
    private boolean cancelled;

    public SplashAd(Context context, View skipView, String placementId, AdListener listener, long timeoutMs) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (failLoads) {
                    listener.onAdFailedToLoad(-1);
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public int getECPM() {
        return 100;
    }

    public void show(ViewGroup container) {
        View v = AdStandIn.view(container.getContext(), "BeiZi splash ad", new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        });
        AdStandIn.show(container, v, new Runnable() {
            @Override
            public void run() {
                listener.onAdShown();
            }
        });
        AdStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    listener.onAdClosed();
                }
            }
        }, AdStandIn.PLAY_MS);
    }

    public void cancel(Context context) {
        cancelled = true;
    }
}
