// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.open): the answer to an app-download confirmation.
package com.lenovo.sdk.open;

public interface QcDownloadConfirmCallback {
    void confirm();

    void cancel();
}
