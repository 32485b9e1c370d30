// Stand-in for the Qumeng ad SDK (com.qumeng.advlib): privacy controller the host may override.
package com.qumeng.advlib.core;

public abstract class QMCustomControl {
    public String getAndroidId() {
        return null;
    }

    public String getDevImei() {
        return null;
    }

    public String getDevImsi() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }
}
