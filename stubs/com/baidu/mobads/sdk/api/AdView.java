// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): banner view; it loads by itself once created and then shows the placeholder ad.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import org.json.JSONObject;

import standin.AdStandIn;

public class AdView extends FrameLayout {
    private AdViewListener listener;

    public AdView(Context context, String adPlaceId) {
        super(context);
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (StandIn.failLoads) {
                    listener.onAdFailed(StandIn.ERROR_MSG);
                    return;
                }
                listener.onAdReady(AdView.this);
                AdStandIn.show(AdView.this, AdStandIn.view(getContext(), "BAIDU AD", new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClick(new JSONObject());
                    }
                }), new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShow(new JSONObject());
                    }
                });
            }
        });
    }

    public void setListener(AdViewListener l) {
        listener = l;
    }

    public void setAppSid(String appSid) {
    }

    public void destroy() {
    }
}
