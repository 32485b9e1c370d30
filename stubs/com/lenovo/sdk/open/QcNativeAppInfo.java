// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.open): app details of a native download ad (none here).
package com.lenovo.sdk.open;

public class QcNativeAppInfo {
    public String getVersionName() {
        return "";
    }

    public long getAppSize() {
        return 0;
    }

    public String getAuthorName() {
        return "";
    }
}
