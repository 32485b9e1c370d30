// Stand-in for the qamob ad SDK (com.qamob, obfuscated name kept): privacy controller the host may override.
package com.qamob.api.comm;

public abstract class c_2 {
    public boolean canUseMacAddress() {
        return true;
    }

    public boolean canUsePhoneState() {
        return true;
    }

    public boolean canReadLocation() {
        return true;
    }

    public boolean canUseNetworkState() {
        return true;
    }

    public boolean canUseOaid() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }

    public String getOaid() {
        return null;
    }

    public String getImei() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }
}
