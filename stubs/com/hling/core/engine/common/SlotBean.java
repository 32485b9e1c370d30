// Stand-in for the Hling ad SDK (com.hling): one ad source of a slot, from the config.
package com.hling.core.engine.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class SlotBean {
    public String slotId;
    public String adSlotId;
    public String adAppId;
    public String adFrom;
    public String extendStr;
    public int minPrice;
    private int slotType;
    private String version;
    private String appName;
    private String packageName;
    private int index;

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** Name of the current process, or the package name when it can't be found. */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                if (p.pid == Process.myPid()) {
                    return p.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
