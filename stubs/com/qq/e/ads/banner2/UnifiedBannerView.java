// Stand-in for the Tencent GDT ad SDK (com.qq.e): banner view; loadAD fills it with the placeholder ad.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.StandIn;

import standin.AdStandIn;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    listener.onNoAD(StandIn.error());
                    return;
                }
                listener.onADReceive();
                AdStandIn.show(UnifiedBannerView.this, AdStandIn.view(getContext(), "GDT AD", new Runnable() {
                    @Override
                    public void run() {
                        listener.onADClicked();
                    }
                }), new Runnable() {
                    @Override
                    public void run() {
                        listener.onADExposure();
                    }
                });
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
