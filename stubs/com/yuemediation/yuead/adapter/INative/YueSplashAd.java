// Stand-in for the Yue mediation ad SDK (com.yuemediation.yuead): splash ad shown as the placeholder ad.
package com.yuemediation.yuead.adapter.INative;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.yuemediation.yuead.adapter.AdParam;

import standin.AdStandIn;

public class YueSplashAd {
    /** Set only by tests: loads fail through IYueSplashListener.onNoAdError. */
    public static boolean failLoads;

    private IYueSplashListener listener;

    public void load(Activity activity, AdParam param, final IYueSplashListener listener) {
        this.listener = listener;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (failLoads) {
                    listener.onNoAdError("no fill");
                } else {
                    listener.onAdLoaded(false);
                }
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        View v = AdStandIn.view(container.getContext(), "Yue splash ad", new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        });
        AdStandIn.show(container, v, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
        AdStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismiss();
            }
        }, AdStandIn.PLAY_MS);
    }
}
