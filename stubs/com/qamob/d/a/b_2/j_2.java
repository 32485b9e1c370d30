// Stand-in for the qamob ad SDK (com.qamob, obfuscated name kept): splash load listener.
package com.qamob.d.a.b_2;

public interface j_2 {
    void onSplashAdLoad(com.qamob.d.a.h.b_2 splashAd);

    void onError(String msg);
}
