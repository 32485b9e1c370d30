// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): splash; the placeholder stays PLAY_MS in the container, then the splash is dismissed.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import standin.AdStandIn;

public class SplashAd {
    private final Context context;
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters params, SplashInteractionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
    }

    public void load() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    listener.onAdFailed(StandIn.ERROR_MSG);
                    return;
                }
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        });
    }

    public void show(ViewGroup container) {
        AdStandIn.show(container, AdStandIn.view(context, "BAIDU AD", new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        }), new Runnable() {
            @Override
            public void run() {
                listener.onAdPresent();
            }
        });
        AdStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        }, AdStandIn.PLAY_MS);
    }

    public void loadAndShow(final ViewGroup container) {
        load();
        if (!StandIn.failLoads) {
            AdStandIn.post(new Runnable() {
                @Override
                public void run() {
                    show(container);
                }
            });
        }
    }

    public String getECPMLevel() {
        return "100";
    }

    public void destroy() {
    }
}
