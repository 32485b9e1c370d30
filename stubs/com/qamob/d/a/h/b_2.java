// Stand-in for the qamob ad SDK (com.qamob, obfuscated name kept): a loaded splash; a(..) shows it
// as the placeholder ad in the container.
package com.qamob.d.a.h;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.AdStandIn;

public class b_2 {
    public interface a_2 {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    public void a(Context context, ViewGroup container, final a_2 listener) {
        View v = AdStandIn.view(container.getContext(), "qamob splash ad", new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        });
        AdStandIn.show(container, v, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
        AdStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        }, AdStandIn.PLAY_MS);
    }
}
