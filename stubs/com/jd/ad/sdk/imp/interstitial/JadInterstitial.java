// Stand-in for the JD (京媒) ad SDK (com.jd.ad.sdk): template interstitial: showing covers the activity for PLAY_MS, then it is dismissed.
package com.jd.ad.sdk.imp.interstitial;

import android.app.Activity;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.StandInAd;
import com.jd.ad.sdk.work.JadPlacementParams;

import standin.AdStandIn;

public class JadInterstitial extends StandInAd {
    public JadInterstitial(Activity activity, JadPlacementParams params, JadListener listener) {
        super(activity, params, listener);
    }

    public void showInterstitialAd(Activity a) {
        AdStandIn.fullScreen(a, "JD AD", new Runnable() {
            @Override
            public void run() {
                listener.onAdExposure();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        });
    }
}
