package com.lenovo.sdk.ads;

public interface AdListener2 {
    void onEvent(AdEvent event);

    default void onError(AdError2 error) {
    }

    default void setEventListener(AdListener2 listener) {
    }
}
