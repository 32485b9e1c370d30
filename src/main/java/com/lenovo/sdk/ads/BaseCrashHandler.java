package com.lenovo.sdk.ads;

import android.os.Looper;

/** Splits crashes into uncaught ones, main-thread ones and caught ones handed in by the SDK. */
abstract class BaseCrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (t == Looper.getMainLooper().getThread() && !CrashStore.shouldStore(e)) {
            handleMainThread(e);
        } else {
            handleUncaught(t, e);
        }
    }

    void caught(Throwable e) {
        handleCaught(e);
    }

    protected abstract void handleUncaught(Thread t, Throwable e);

    protected abstract void handleCaught(Throwable e);

    protected abstract void handleMainThread(Throwable e);
}
