// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.open): asks the app to confirm an app download (a tap on a download ad); the placeholder then downloads nothing.
package com.lenovo.sdk.open;

import android.content.Context;

public interface QcAppDownloadListener {
    void onDownloadConfirm(Context context, QcDownloadConfirmCallback callback);
}
