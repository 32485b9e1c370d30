// Stand-in for the MSA device-id SDK (com.bun.miitmdid): the application context it keeps; here the running process's application.
package com.bun.miitmdid.content;

import android.app.ActivityThread;
import android.content.Context;

public class ContextKeeper {
    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
