// Stand-in for the Hling ad SDK (com.hling): native ad; loadData() hands the placeholder ad (an image
// ad, type 1) to onADLoadView, then fires show; a tap clicks, a long press closes.
package com.hling.sdk;

import android.app.Activity;
import android.view.View;

import com.hling.core.common.utils.MyUtils;
import com.hling.sdk.listener.HlNativeAdListener;
import com.hling.sdk.listener.HlNativeVideoListener;

import standin.AdStandIn;

public class HlNativeAd {
    private final Activity activity;
    private final HlNativeAdListener listener;

    public HlNativeAd(Activity activity, String adId, int width, int height, int count, HlNativeAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        MyUtils.remember(activity);
    }

    public void setVideoListener(HlNativeVideoListener videoListener) {
    }

    public void loadData() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (HlAdClient.failLoads) {
                    listener.onADError("no fill", -1);
                    return;
                }
                final View[] v = new View[1];
                v[0] = AdStandIn.view(activity, "Hling ad", new Runnable() {
                    @Override
                    public void run() {
                        listener.onADClick(v[0]);
                    }
                });
                v[0].setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        listener.onADClose(view);
                        return true;
                    }
                });
                listener.onADLoadView(v[0], 1);
                AdStandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onADShow(v[0]);
                    }
                });
            }
        });
    }
}
