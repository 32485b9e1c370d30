// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a splash: its view is the placeholder; attachment starts the show, a tap clicks, PLAY_MS
// later the show ends.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.AdStandIn;

public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public View getView(Context context, final SplashScreenAdInteractionListener l) {
        View v = AdStandIn.view(context, "KS AD", new Runnable() {
            @Override
            public void run() {
                l.onAdClicked();
            }
        });
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                l.onAdShowStart();
                AdStandIn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        l.onAdShowEnd();
                    }
                }, AdStandIn.PLAY_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
        return v;
    }

    public int getECPM() {
        return 100;
    }
}
