// Stand-in for the qamob ad SDK (com.qamob): interstitial ad; render() shows a full-screen placeholder
// over the activity that closes after AdStandIn.PLAY_MS.
package com.qamob.core.ad.interaction;

import android.app.Activity;
import android.content.Context;

import standin.AdStandIn;

public class InteractionAd {
    private final Context context;
    private InteractionListener adListener;
    private VideoListener videoListener;
    private boolean destroyed;

    public interface InteractionListener {
        void onADOpened();

        void onADExposure();

        void onADClicked();

        void onADLeftApplication();

        void onADClosed();
    }

    public interface VideoListener {
        void onVideoInit();

        void onVideoLoading();

        void onVideoReady(long duration);

        void onVideoStart();

        void onVideoPause();

        void onVideoError(String msg);

        void onVideoComplete();

        void onVideoPageOpen();

        void onVideoPageClose();
    }

    public InteractionAd(Context context) {
        this.context = context;
    }

    public void setAdListener(InteractionListener l) {
        adListener = l;
    }

    public void setVideoListener(VideoListener l) {
        videoListener = l;
    }

    public void render() {
        Activity activity = context instanceof Activity ? (Activity) context : null;
        AdStandIn.fullScreen(activity, "qamob interstitial ad", new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onADOpened();
                    adListener.onADExposure();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onADClicked();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (!destroyed && adListener != null) {
                    adListener.onADClosed();
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
