package com.lenovo.sdk.ads;

/** Controls one full-screen ad source: load, then show. */
public interface AdController2 {
    void loadAd();

    void setActionListener(AdListener2 listener);

    void setDownloadConfirmListener(AdListener2 listener);

    void setSubActionListener(AdListener2 listener);

    void destroy();

    default void show() {
    }

    default void onTimeout() {
    }

    default void setDataCallback(AdDataCallback callback) {
    }
}
