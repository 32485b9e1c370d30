// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.open): splash; the placeholder stays PLAY_MS in the container, then the splash is dismissed; a tap clicks and asks for the download confirmation.
package com.lenovo.sdk.open;

import android.app.Activity;
import android.view.ViewGroup;

import standin.AdStandIn;

public class QcSplash {
    private final Activity activity;
    private final QcSplashActionListener listener;
    private QcAppDownloadListener downloadListener;

    public QcSplash(Activity activity, String placeId, QcSplashActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setDownloadInfoListener(QcAppDownloadListener l) {
        downloadListener = l;
    }

    public void fetchAppDownloadInfo(QcAppInfoCallback callback) {
        callback.infoLoaded(StandIn.appInfo());
    }

    public void fetchOnly() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    listener.onFailed(new StandIn());
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void showAd(ViewGroup container) {
        AdStandIn.show(container, AdStandIn.view(activity, "LENOVO AD", new Runnable() {
            @Override
            public void run() {
                listener.onClicked();
                StandIn.confirmDownload(activity, downloadListener);
            }
        }), new Runnable() {
            @Override
            public void run() {
                listener.onPresented();
                listener.onExposed();
            }
        });
        AdStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onTick(0);
                listener.onDismiss();
            }
        }, AdStandIn.PLAY_MS);
    }
}
