// Stand-in for the Tencent GDT ad SDK (com.qq.e): splash; the placeholder stays PLAY_MS in the container, then the splash is dismissed.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.StandIn;
import com.qq.e.comm.compliance.DownloadConfirmListener;

import standin.AdStandIn;

public class SplashAD {
    private final Context context;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    listener.onNoAD(StandIn.error());
                } else {
                    listener.onADLoaded(System.currentTimeMillis() + 1800000);
                }
            }
        });
    }

    public void fetchAndShowIn(final ViewGroup container) {
        fetchAdOnly();
        if (!StandIn.failLoads) {
            AdStandIn.post(new Runnable() {
                @Override
                public void run() {
                    showAd(container);
                }
            });
        }
    }

    public void showAd(ViewGroup container) {
        AdStandIn.show(container, AdStandIn.view(context, "GDT AD", new Runnable() {
            @Override
            public void run() {
                listener.onADClicked();
            }
        }), new Runnable() {
            @Override
            public void run() {
                listener.onADPresent();
                listener.onADExposure();
            }
        });
        AdStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onADTick(0);
                listener.onADDismissed();
            }
        }, AdStandIn.PLAY_MS);
    }

    public int getECPM() {
        return 100;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
    }
}
