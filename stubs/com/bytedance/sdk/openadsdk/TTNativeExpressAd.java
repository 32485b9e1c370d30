// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): a template ad: its view is the placeholder, of the slot's
// accepted size (dp; none or 0: as its content); render reports success, the view's
// attachment reports the exposure, a tap the click; as interstitial it covers the activity for
// PLAY_MS, then is dismissed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import standin.AdStandIn;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        view = AdStandIn.view(context, "CSJ AD", new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClicked(view, 2);
                }
            }
        });
        float dp = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams(slot.widthDp > 0 ? Math.round(slot.widthDp * dp) : ViewGroup.LayoutParams.WRAP_CONTENT,
                slot.heightDp > 0 ? Math.round(slot.heightDp * dp) : ViewGroup.LayoutParams.WRAP_CONTENT));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, 2);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener l) {
        listener = l;
    }

    public void setVideoAdListener(ExpressVideoAdListener l) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setDownloadListener(TTAppDownloadListener l) {
    }

    public void setCanInterruptVideoPlay(boolean b) {
    }

    public void render() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRenderSuccess(view, -1, -2);
                }
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> m = new HashMap<>();
        m.put("price", 100);
        return m;
    }

    /** 3: large image (5 would be a video). */
    public int getImageMode() {
        return 3;
    }

    public void win(Double price) {
    }

    public void loss(Double price, String reason, String bidder) {
    }

    public void showInteractionExpressAd(Activity activity) {
        AdStandIn.fullScreen(activity, "CSJ AD", new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow(view, 2);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClicked(view, 2);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        });
    }

    public void destroy() {
    }
}
