// Stand-in for the Lenovo Qc ad SDK's install receiver of web-page downloads (com.lenovo.sdk.mc):
// keeps the context and callback; no broadcast arrives here.
package com.lenovo.sdk.mc;

import android.content.Context;

public class QH5Receiver {
    public interface Callback {
        void onInstalled(String packageName);
    }

    final Context context;
    final Callback callback;

    public QH5Receiver(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }
}
