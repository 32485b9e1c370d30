// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): interstitial; a load answers as the SDK does (loaded, its
// video downloaded, cached); showing covers the activity for PLAY_MS, then it closes.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import standin.AdStandIn;

public class ExpressInterstitialAd {
    private final Context context;
    private ExpressInterstitialListener listener;
    private boolean gone;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.context = context;
    }

    public void setLoadListener(ExpressInterstitialListener l) {
        listener = l;
    }

    public void setDialogFrame(boolean b) {
    }

    public void setAppSid(String appSid) {
    }

    public void load() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (gone || listener == null) {
                    return;
                }
                if (StandIn.failLoads) {
                    listener.onNoAd(3040001, StandIn.ERROR_MSG);
                    return;
                }
                listener.onADLoaded();
                listener.onVideoDownloadSuccess();
                listener.onAdCacheSuccess();
            }
        });
    }

    public void show() {
        AdStandIn.fullScreen(context instanceof Activity ? (Activity) context : null, "BAIDU AD", new Runnable() {
            @Override
            public void run() {
                listener.onADExposed();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (!gone) {
                    listener.onAdClose();
                }
            }
        });
    }

    public String getECPMLevel() {
        return "100";
    }

    public void destroy() {
        gone = true;
    }
}
