// Stand-in for the Hling ad SDK (com.hling): splash ad; loads in the constructor and shows the
// placeholder ad in the container, closing after AdStandIn.PLAY_MS.
package com.hling.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.hling.core.common.utils.MyUtils;
import com.hling.sdk.listener.HlSplashAdListener;

import standin.AdStandIn;

public class HlSplashAd {
    private boolean closed;

    public HlSplashAd(Activity activity, String posId, final ViewGroup container, final HlSplashAdListener listener) {
        MyUtils.remember(activity);
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (HlAdClient.failLoads) {
                    listener.onAdError("no fill", -1);
                    return;
                }
                View v = AdStandIn.view(container.getContext(), "Hling splash ad", new Runnable() {
                    @Override
                    public void run() {
                        listener.onClickAd();
                    }
                });
                AdStandIn.show(container, v, new Runnable() {
                    @Override
                    public void run() {
                        listener.onDisplayAd();
                    }
                });
                AdStandIn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!closed) {
                            closed = true;
                            listener.onCloseAd();
                        }
                    }
                }, AdStandIn.PLAY_MS);
            }
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
