// Stand-in for the Tencent GDT ad SDK (com.qq.e): interstitial (pop-up or full screen); a shown ad covers the activity for PLAY_MS, then closes.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.StandIn;
import com.qq.e.ads.cfg.VideoOption;

import standin.AdStandIn;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private boolean gone;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (gone) {
                    return;
                }
                if (StandIn.failLoads) {
                    listener.onNoAD(StandIn.error());
                    return;
                }
                listener.onRenderSuccess();
                listener.onADReceive();
                listener.onVideoCached();
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener l) {
    }

    public int getAdPatternType() {
        return 1;
    }

    public int getECPM() {
        return 100;
    }

    public void show() {
        showFullScreenAD(activity);
    }

    public void showFullScreenAD(Activity a) {
        AdStandIn.fullScreen(a, "GDT AD", new Runnable() {
            @Override
            public void run() {
                listener.onADOpened();
                listener.onADExposure();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (!gone) {
                    listener.onADClosed();
                }
            }
        });
    }

    public void close() {
        gone = true;
    }

    public void destroy() {
        gone = true;
    }
}
