package com.norvabex.sspsdk.ssp.trueview;

/** State of an ad part (e.g. an image's load state), its data, and clicks on it. */
public interface AdStateListener<T> {
    default void onStateChanged(T state) {
    }

    default void onDataChanged(Object data) {
    }

    default void onAdEvent(ClickInfo clickInfo) {
    }
}
