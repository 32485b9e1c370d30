package com.lenovo.sdk.ads;

import android.content.Context;

/** Installs the SDK's crash handler in front of the previous default handler. */
class CrashCollector {
    CrashReportHandler handler;

    void install(Context context) {
        if (handler == null) {
            handler = new CrashReportHandler(this, context, Thread.getDefaultUncaughtExceptionHandler());
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    void report(Throwable e) {
        if (handler != null) {
            handler.caught(e);
        }
    }
}
