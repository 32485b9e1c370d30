// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.open): splash callbacks.
package com.lenovo.sdk.open;

public interface QcSplashActionListener {
    void onAdLoaded();

    void onFailed(QcError error);

    void onPresented();

    void onExposed();

    void onClicked();

    void onTick(long millisUntilFinished);

    void onDismiss();
}
