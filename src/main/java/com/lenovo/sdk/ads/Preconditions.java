package com.lenovo.sdk.ads;

final class Preconditions {
    static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
