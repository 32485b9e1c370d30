package com.lenovo.sdk.ads;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** Keeps the SDK's own crashes in files/qc_crash.log. */
final class CrashStore {
    /** Only throwables that passed through the SDK's own classes. */
    static boolean shouldStore(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            for (StackTraceElement el : t.getStackTrace()) {
                if (el.getClassName().startsWith("com.lenovo.sdk")) {
                    return true;
                }
            }
        }
        return false;
    }

    static void store(Context context, Throwable e) {
        try (FileWriter w = new FileWriter(new File(context.getFilesDir(), "qc_crash.log"), true)) {
            w.write(System.currentTimeMillis() + " " + Log.getStackTraceString(e) + "\n");
        } catch (IOException ignored) {
        }
    }
}
