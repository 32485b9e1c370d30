// Stand-in for the Umeng union ad SDK (com.umeng.union): a loaded splash shown as the placeholder ad.
package com.umeng.union;

import android.view.View;
import android.view.ViewGroup;

import com.umeng.union.api.UMUnionApi;

import standin.AdStandIn;

public class UMSplashAD {
    private UMUnionApi.SplashAdListener listener;

    public void setAdEventListener(UMUnionApi.SplashAdListener listener) {
        this.listener = listener;
    }

    public void show(ViewGroup container) {
        final View[] v = new View[1];
        v[0] = AdStandIn.view(container.getContext(), "Umeng splash ad", new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onClicked(v[0]);
                }
            }
        });
        AdStandIn.show(container, v[0], new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onExposed();
                }
            }
        });
        AdStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        }, AdStandIn.PLAY_MS);
    }
}
