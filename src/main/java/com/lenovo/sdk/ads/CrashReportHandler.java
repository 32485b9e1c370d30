/*
 * Overrides three crash hooks of BaseCrashHandler. The uncaught and caught paths store the
 * throwable through CrashStore when CrashStore.shouldStore accepts it, print its stack trace, and
 * then pass it to the wrapped default handler unless CrashGuard reports disabled. Caught and
 * main-thread errors are reported against the main looper's thread, because no thread comes with
 * them.
 */
package com.lenovo.sdk.ads;

import android.content.Context;
import android.os.Looper;

class CrashReportHandler extends BaseCrashHandler {

    final CrashCollector owner;
    final Context context;
    final Thread.UncaughtExceptionHandler defaultHandler;

    CrashReportHandler(CrashCollector collector, Context context, Thread.UncaughtExceptionHandler defaultHandler) {
        this.owner = collector;
        this.context = context;
        this.defaultHandler = defaultHandler;
    }

    @Override
    protected void handleUncaught(final Thread t, final Throwable e) {

        if(CrashStore.shouldStore(e)) {
            CrashStore.store(context, e);
        }

        if(e != null) {
            e.printStackTrace();
        }

        if (!CrashGuard.isDisabled()) {
            defaultHandler.uncaughtException(t, e);
        }


    }

    @Override
    protected void handleCaught(final Throwable e) {


        if(CrashStore.shouldStore(e)) {
            CrashStore.store(context, e);
        }

        if(e != null) {
            e.printStackTrace();
        }
        if (!CrashGuard.isDisabled()) {
            defaultHandler.uncaughtException(Looper.getMainLooper().getThread(), e);
        }

    }


    @Override
    protected void handleMainThread(final Throwable e) {
        // Unlike the other two hooks, this one neither stores the error nor checks CrashGuard, so
        // the default handler always receives it.
        defaultHandler.uncaughtException(Looper.getMainLooper().getThread(), e);
    }
}
