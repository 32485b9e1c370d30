// Stand-in for the OPPO (heytap) ad SDK (com.heytap.msp.mobad.api): interstitial; showing covers the activity for PLAY_MS, then it closes.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.StandIn;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

import standin.AdStandIn;

public class InterstitialAd {
    private final Activity activity;
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        this.activity = activity;
    }

    public void setAdListener(IInterstitialAdListener l) {
        listener = l;
    }

    public void loadAd() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    listener.onAdFailed(StandIn.ERROR_CODE, StandIn.ERROR_MSG);
                } else {
                    listener.onAdReady();
                }
            }
        });
    }

    public void showAd() {
        AdStandIn.fullScreen(activity, "OPPO AD", new Runnable() {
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
                listener.onAdClose();
            }
        });
    }
}
