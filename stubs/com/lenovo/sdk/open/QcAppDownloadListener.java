// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.open): asks the app to confirm an app download; the placeholder downloads nothing, so never asks.
package com.lenovo.sdk.open;

import android.content.Context;

public interface QcAppDownloadListener {
    void onDownloadConfirm(Context context, QcDownloadConfirmCallback callback);
}
