package com.lenovo.sdk.ads;

/** A shown or showable ad: lifecycle plus the optional calls some presenters answer. */
public interface AdPresenter {
    void pause();

    void resume();

    void destroy();

    boolean isValid();

    default void load() {
    }

    default void show() {
    }

    default void reset() {
    }

    default void onShow() {
    }

    default void setAdListener(AdListener2 listener) {
    }

    default void setAdDataCallback(AdDataCallback callback) {
    }

    default void setDownloadConfirmListener(AdListener2 listener) {
    }
}
