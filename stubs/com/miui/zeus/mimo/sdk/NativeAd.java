// Stand-in for the Xiaomi MiMo ad SDK (com.miui.zeus.mimo.sdk): native ad: a load answers with plain data; registering the view puts the placeholder
// behind it, reports the show, and a tap reports the click.
package com.miui.zeus.mimo.sdk;

import android.view.View;
import android.view.ViewGroup;

import standin.AdStandIn;

public class NativeAd {
    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdData data);

        void onAdLoadFailed(int code, String msg);
    }

    public interface NativeAdInteractionListener {
        void onAdClick();

        void onAdShow();
    }

    public void load(String tagId, final NativeAdLoadListener l) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    l.onAdLoadFailed(StandIn.ERROR_CODE, StandIn.ERROR_MSG);
                } else {
                    l.onAdLoadSuccess(new NativeAdData());
                }
            }
        });
    }

    public void registerAdView(ViewGroup view, final NativeAdInteractionListener l) {
        view.addView(AdStandIn.view(view.getContext(), "MIMO AD", null), 0, new ViewGroup.LayoutParams(-1, -1));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onAdClick();
            }
        });
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                l.onAdShow();
            }
        });
    }

    public void destroy() {
    }
}
