// Stand-in for the Huawei Ads kit (com.huawei.hms.ads): splash view (used in layouts); load fills it with the placeholder, which is dismissed after
// PLAY_MS.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.StandIn;

import standin.AdStandIn;

public class SplashView extends FrameLayout {
    public static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }

    private SplashAdDisplayListener displayListener;

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioFocusType(int type) {
    }

    public void setAdDisplayListener(SplashAdDisplayListener l) {
        displayListener = l;
    }

    public void load(String adId, int orientation, AdParam param, final SplashAdLoadListener l) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    l.onAdFailedToLoad(StandIn.ERROR_CODE);
                    return;
                }
                l.onAdLoaded();
                AdStandIn.show(SplashView.this, AdStandIn.view(getContext(), "HUAWEI AD", new Runnable() {
                    @Override
                    public void run() {
                        if (displayListener != null) {
                            displayListener.onAdClick();
                        }
                    }
                }), new Runnable() {
                    @Override
                    public void run() {
                        if (displayListener != null) {
                            displayListener.onAdShowed();
                        }
                    }
                });
                AdStandIn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        l.onAdDismissed();
                    }
                }, AdStandIn.PLAY_MS);
            }
        });
    }

    public void destroyView() {
    }
}
