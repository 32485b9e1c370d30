package com.solnotec.util.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Error log lines of the SDK. */
public class ErrorLogger {

    public static void log(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static String stackTraceOf(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
