// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.open): information about the app an ad downloads.
package com.lenovo.sdk.open;

public class QcAppInfo {
    public String appName = "";

    @Override
    public String toString() {
        return appName;
    }
}
