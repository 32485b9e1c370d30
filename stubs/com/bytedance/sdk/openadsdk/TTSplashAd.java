// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): a splash: its view is the placeholder; attachment
// posts the show to the main looper, a tap reports the click, PLAY_MS later the time is over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import standin.AdStandIn;

public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = AdStandIn.view(context, "CSJ AD", new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClicked(view, 2);
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(final View v) {
                // reported once the view is on screen, as the SDK does, to the listener set by then
                AdStandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdShow(v, 2);
                        }
                    }
                });
                AdStandIn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdTimeOver();
                        }
                    }
                }, AdStandIn.PLAY_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener l) {
        listener = l;
    }

    public void setDownloadListener(TTAppDownloadListener l) {
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> m = new HashMap<>();
        m.put("price", 100);
        return m;
    }

    /** 2: opens a web page (4 would be an app download). */
    public int getInteractionType() {
        return 2;
    }

    public void win(Double price) {
    }

    public void loss(Double price, String reason, String bidder) {
    }
}
