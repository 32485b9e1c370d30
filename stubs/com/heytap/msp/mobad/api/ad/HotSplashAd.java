// Stand-in for the OPPO (heytap) ad SDK (com.heytap.msp.mobad.api): splash: it loads once created; showing puts the placeholder over the activity for PLAY_MS.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.StandIn;
import com.heytap.msp.mobad.api.listener.IHotSplashListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

import standin.AdStandIn;

public class HotSplashAd {
    private final IHotSplashListener listener;

    public HotSplashAd(Activity activity, String posId, final IHotSplashListener listener, SplashAdParams params) {
        this.listener = listener;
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

    public void showAd(Activity activity) {
        AdStandIn.fullScreen(activity, "OPPO AD", new Runnable() {
            @Override
            public void run() {
                listener.onAdShow("");
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        });
    }
}
