package com.lenovo.sdk.ads;

/** Answer of an HttpExecutor call, on the main thread. */
public class BaseCallback<T> {
    public void onSuccess(T result) {
    }

    public void onFailure(int code, String message) {
    }
}
