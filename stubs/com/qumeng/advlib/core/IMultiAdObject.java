// Stand-in for the Qumeng ad SDK (com.qumeng.advlib): a loaded ad (native, splash or reward video)
// shown as the placeholder ad.
package com.qumeng.advlib.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class IMultiAdObject {
    private final int adType;
    private boolean destroyed;

    public interface ADEventListener {
        void onADExposed();

        void onAdClick();

        void onAdFailed(String msg);
    }

    public interface SplashEventListener {
        void onObShow();

        void onObClicked();

        void onObSkip();

        void onObTimeOver();
    }

    IMultiAdObject(int adType) {
        this.adType = adType;
    }

    /** 1: image ad (4 and 9 would be video). */
    public int getMaterialType() {
        return 1;
    }

    public String getTitle() {
        return "Qumeng ad";
    }

    public List<String> getImageUrls() {
        List<String> urls = new ArrayList<>();
        urls.add("");
        return urls;
    }

    public View getVideoView(Context context) {
        return AdStandIn.view(context, "Qumeng video ad", null);
    }

    public void bindEvent(ViewGroup container, List<View> clickViews, final ADEventListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAdClick();
                }
            });
        }
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onADExposed();
                }
            }
        });
    }

    public void showSplashView(ViewGroup container, final SplashEventListener listener) {
        View v = AdStandIn.view(container.getContext(), "Qumeng splash ad", new Runnable() {
            @Override
            public void run() {
                listener.onObClicked();
            }
        });
        AdStandIn.show(container, v, new Runnable() {
            @Override
            public void run() {
                listener.onObShow();
            }
        });
        AdStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onObTimeOver();
            }
        }, AdStandIn.PLAY_MS);
    }

    public void showRewardVideo(Activity activity, final AdRequestParam.ADRewardVideoListener listener) {
        final Bundle b = new Bundle();
        AdStandIn.fullScreen(activity, "Qumeng reward video", new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(b);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick(b);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete(b);
                listener.onReward(b);
                listener.onAdClose(b);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
