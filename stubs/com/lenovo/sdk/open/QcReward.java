// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.open): rewarded video; showing covers the activity for PLAY_MS, then it rewards and closes; a tap clicks and asks for the download confirmation.
package com.lenovo.sdk.open;

import android.app.Activity;

import standin.AdStandIn;

public class QcReward {
    private final Activity activity;
    private final QcRewardActionListener listener;
    private QcAppDownloadListener downloadListener;

    public QcReward(Activity activity, String placeId, QcRewardActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setDownloadInfoListener(QcAppDownloadListener l) {
        downloadListener = l;
    }

    public void fetchAppDownloadInfo(QcAppInfoCallback callback) {
        callback.infoLoaded(StandIn.appInfo());
    }

    public void loadAd() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    listener.onAdFailed(new StandIn());
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void showAd() {
        AdStandIn.fullScreen(activity, "LENOVO AD", new Runnable() {
            @Override
            public void run() {
                listener.onAdExposed();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
                StandIn.confirmDownload(activity, downloadListener);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onRewards();
                listener.onAdClosed();
            }
        });
    }
}
