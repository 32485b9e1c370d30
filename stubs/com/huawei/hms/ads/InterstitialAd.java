// Stand-in for the Huawei Ads kit (com.huawei.hms.ads): interstitial; showing covers the activity for PLAY_MS, then it closes.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;

import standin.AdStandIn;

public class InterstitialAd {
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
    }

    public void setAdListener(AdListener l) {
        listener = l;
    }

    public void loadAd(AdParam param) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    listener.onAdFailed(StandIn.ERROR_CODE);
                    return;
                }
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity) {
        AdStandIn.fullScreen(activity, "HUAWEI AD", new Runnable() {
            @Override
            public void run() {
                listener.onAdOpened();
                listener.onAdImpression();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        });
    }
}
