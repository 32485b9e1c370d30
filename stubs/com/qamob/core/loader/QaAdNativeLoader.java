// Stand-in for the qamob ad SDK (com.qamob): loader of native, interstitial and splash ads; answers
// on the main looper.
package com.qamob.core.loader;

import android.content.Context;

import com.qamob.api.core.nativead.QaNativeUnifiedAd;
import com.qamob.core.ad.interaction.InteractionAd;
import com.qamob.d.a.b_2.j_2;
import com.qamob.d.a.h.b_2;

import standin.AdStandIn;

public class QaAdNativeLoader {
    /** Set only by tests: loads fail through the listeners' onError. */
    public static boolean failLoads;

    private final Context context;

    public interface QaNativeLoadListener {
        void onNativeUnifiedAdLoad(QaNativeUnifiedAd ad);

        void onError(String msg);
    }

    public interface AdLoadListener {
        void onInteractionAdLoad(InteractionAd ad);

        void onError(String msg);
    }

    public QaAdNativeLoader(Context context) {
        this.context = context;
    }

    public void loadNativeUnifiedAd(String posId, final QaNativeLoadListener listener) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (failLoads) {
                    listener.onError("no fill");
                } else {
                    listener.onNativeUnifiedAdLoad(new QaNativeUnifiedAd());
                }
            }
        });
    }

    public void loadInteractionAd(String posId, final AdLoadListener listener) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (failLoads) {
                    listener.onError("no fill");
                } else {
                    listener.onInteractionAdLoad(new InteractionAd(context));
                }
            }
        });
    }

    /** Splash load. */
    public void a(String posId, final j_2 listener) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (failLoads) {
                    listener.onError("no fill");
                } else {
                    listener.onSplashAdLoad(new b_2());
                }
            }
        });
    }
}
