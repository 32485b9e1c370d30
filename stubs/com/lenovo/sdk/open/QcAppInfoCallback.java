// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.open): answer of an app-information request.
package com.lenovo.sdk.open;

public interface QcAppInfoCallback {
    void infoLoaded(QcAppInfo info);
}
