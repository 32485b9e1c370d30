// Stand-in for the qamob ad SDK (com.qamob): self-rendered native video ad. bindAdToView puts the
// placeholder ad into the media container, which "plays" for AdStandIn.PLAY_MS.
package com.qamob.api.core.nativead;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class QaNativeUnifiedAd implements a_2 {
    private QaNativeVideoListener videoListener;
    private QaNativeAdListener adListener;
    private boolean destroyed;

    public interface QaNativeAdListener {
        void onADExposed();

        void onADClicked();

        void onADError(String msg);

        void onADStatusChanged(boolean download, int status, int progress);
    }

    public interface QaNativeVideoListener {
        void onVideoInit();

        void onVideoLoading();

        void onVideoReady();

        void onVideoLoaded(int duration);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoStop();

        void onVideoClicked();

        void onVideoError(String msg);
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    /** 1: video. */
    public int getAdPatternType() {
        return 1;
    }

    public int getVideoDuration() {
        return (int) AdStandIn.PLAY_MS;
    }

    public List<String> getImageList() {
        return new ArrayList<>();
    }

    public void setVideoListener(QaNativeVideoListener l) {
        videoListener = l;
    }

    public void setNativeAdListener(QaNativeAdListener l) {
        adListener = l;
    }

    public void bindAdToView(QaNativeAdBaseView adView, ViewGroup mediaView, List<View> mediaViews, List<View> clickViews) {
        Runnable click = new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onADClicked();
                }
            }
        };
        View v = AdStandIn.view(mediaView.getContext(), "qamob video ad", click);
        AdStandIn.show(mediaView, v, new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (adListener != null) {
                    adListener.onADExposed();
                }
                if (videoListener != null) {
                    videoListener.onVideoStart();
                }
            }
        });
        for (View c : clickViews) {
            if (c != mediaView) {
                final Runnable r = click;
                c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        r.run();
                    }
                });
            }
        }
        AdStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && videoListener != null) {
                    videoListener.onVideoCompleted();
                }
            }
        }, AdStandIn.PLAY_MS);
    }

    public void destroy() {
        destroyed = true;
    }

    @Override
    public void b() {
        destroy();
    }

    @Override
    public void e() {
    }
}
