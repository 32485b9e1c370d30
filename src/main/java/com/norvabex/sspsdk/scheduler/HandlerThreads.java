package com.norvabex.sspsdk.scheduler;

import android.os.HandlerThread;
import android.os.Looper;

/** One shared background looper for the SDK's polling work. */
public final class HandlerThreads {
    private static HandlerThread thread;

    public static synchronized Looper looper() {
        if (thread == null) {
            thread = new HandlerThread("ssp_handler_thread");
            thread.start();
        }
        return thread.getLooper();
    }
}
