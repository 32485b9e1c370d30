// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.open): native load callbacks.
package com.lenovo.sdk.open;

import java.util.List;

public interface QcNativeLoadListener {
    void onAdLoaded(List<QcNativeData> list);

    void onFailed(QcError error);
}
