package com.solnotec.network;

/** Result of UniteAdInitManger.lanuchSDK, delivered on the main thread. */
public interface UniteLoadCallbackListener {
    void onSuccess();

    void onError(int code, String message);
}
