// Stand-in for the JD (京媒) ad SDK (com.jd.ad.sdk): template splash: dismissed PLAY_MS after it shows.
package com.jd.ad.sdk.imp.splash;

import android.app.Activity;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.StandInAd;
import com.jd.ad.sdk.work.JadPlacementParams;

import standin.AdStandIn;

public class JadSplash extends StandInAd {
    public JadSplash(Activity activity, JadPlacementParams params, JadListener listener) {
        super(activity, params, listener);
    }

    @Override
    protected void onShown() {
        AdStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        }, AdStandIn.PLAY_MS);
    }
}
