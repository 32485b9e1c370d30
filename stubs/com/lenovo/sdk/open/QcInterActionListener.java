// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.open): interstitial callbacks.
package com.lenovo.sdk.open;

public interface QcInterActionListener {
    void onReceive();

    void onError(QcError error);

    void onExposure();

    void onClicked();

    void onClosed();
}
