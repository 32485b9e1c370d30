// Stand-in for the maker's library com.nextjoy.library (click throttling).
package com.nextjoy.library.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class ClickUtil {
    private static final long MIN_INTERVAL = 500;
    private static final int TAP = 1;
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static long lastClick;

    /**
     * True when called again within 500 ms of the last accepted click. Checks within the main-looper message
     * that accepted the click (TAP, queued at its front, still waits) are that same tap's and pass.
     */
    public static synchronized boolean isFastClick() {
        if (main.hasMessages(TAP)) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now >= lastClick && now - lastClick < MIN_INTERVAL) {
            return true;
        }
        lastClick = now;
        main.sendMessageAtFrontOfQueue(main.obtainMessage(TAP));
        return false;
    }
}
