/*
 * Installs a process-wide uncaught-exception handler. It reports crashes whose stack trace
 * mentions the SDK's own package prefixes as a tracking event, notifies registered listeners,
 * flushes events, then hands the crash to the previously installed handler or kills the process if
 * there was none. install creates the single instance once, and the constructor captures the old
 * default before replacing it so that handler still runs.
 */
package com.solnotec.util;

import android.util.Log;

import com.ubix.util.AndroidUtils;
import com.ubix.util.ULog;
import com.solnotec.network.EventTracker;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UbixDataExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Listeners are called in list order for every crash, whatever enabled says; an exception from
     * one is logged and does not stop the rest.
     */
    private static final ArrayList<SAExceptionListener> listeners = new ArrayList<>();
    private static UbixDataExceptionHandler instance;
    private static boolean enabled = true;

    public static synchronized void install() {
        if (instance == null) {
            Log.e("ubix_crash", "init");
            instance = new UbixDataExceptionHandler();
        }
    }

    private UbixDataExceptionHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private void exitProcess() {
        try {
            // 退出程序
            android.os.Process.killProcess(android.os.Process.myPid());
            // killProcess normally ends the process at once; System.exit with status 10 runs only
            // if it returns.
            System.exit(10);
        } catch (Exception e) {
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            if (enabled) {
                String exceptionStr = null;
                try {
                    StringWriter writer = new StringWriter();
                    PrintWriter pWriter = new PrintWriter(writer);
                    e.printStackTrace(pWriter);

                    Throwable cause = e;
                    // Each cause in the chain is printed again as its own trace after the
                    // top-level one.
                    while ((cause = cause.getCause()) != null) {
                        cause.printStackTrace(pWriter);
                    }

                    pWriter.close();
                    exceptionStr = writer.toString();
                } catch (Exception ex) {
                    ULog.e(ex);
                }

                try {
                    if (exceptionStr != null && (exceptionStr.contains("com.ubix") || exceptionStr.contains("com.solnotec")
                            || exceptionStr.contains("com.mediationnow"))) {
                        final Map<String, String> userProperties = new HashMap<String, String>();
                        userProperties.put("status_msg", exceptionStr);
                        userProperties.put("status_type", "monitor_crash");
                        Log.e("ubix_crash", exceptionStr);
                        EventTracker.getInstance(AndroidUtils.getContext()).track("monitor_md", userProperties, true);
                    }
                } catch (Exception ex) {
                    ULog.e(ex);
                }
            }
            for (SAExceptionListener l : listeners) {
                try {
                    l.uncaughtException(t, e);
                } catch (Exception ex) {
                    ULog.e(ex);
                }
            }
            // Flushing and then sleeping 500 ms gives queued events time to be sent before the
            // process ends.
            EventTracker.getInstance(AndroidUtils.getContext()).flush();
            // 线程阻塞1/2秒
            try {
                Thread.sleep(500);
            } catch (InterruptedException e1) {
                ULog.e(e1);
            }
            // Delegating keeps the platform's or an earlier handler's normal crash handling.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            } else {
                this.exitProcess();
            }
        } catch (Exception ex) {
        }
    }

    public static interface SAExceptionListener {
        public void uncaughtException(Thread t, Throwable e);
    }
}
