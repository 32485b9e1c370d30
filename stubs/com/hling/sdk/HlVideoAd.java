// Stand-in for the Hling ad SDK (com.hling): reward video; show() plays a full-screen placeholder
// for AdStandIn.PLAY_MS.
package com.hling.sdk;

import android.app.Activity;

import com.hling.core.common.utils.MyUtils;
import com.hling.sdk.listener.HlVideoListener;

import standin.AdStandIn;

public class HlVideoAd {
    private final Activity activity;
    private final HlVideoListener listener;
    private boolean ready;
    private boolean destroyed;

    public HlVideoAd(String adId, Activity activity, HlVideoListener listener) {
        this.activity = activity;
        this.listener = listener;
        MyUtils.remember(activity);
    }

    public void loadAd() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (HlAdClient.failLoads) {
                    listener.onAdFailed("no fill", -1);
                } else {
                    ready = true;
                    listener.onSuccess();
                }
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void show() {
        ready = false;
        AdStandIn.fullScreen(activity, "Hling reward video", new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onPlayEnd();
                }
                if (!destroyed) {
                    listener.onAdClose();
                }
            }
        });
    }

    public void onDestroy() {
        destroyed = true;
    }
}
