// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.open): exposure/click callbacks of a native ad.
package com.lenovo.sdk.open;

public interface QcNativeActionListener {
    void onExposed();

    void onClicked();

    void onError(QcError error);

    void onStatusChanged();
}
