// Stand-in for the UBiX ad SDK (com.ubix): SDK launch listener.
package com.ubix.view;

public interface AdLoadCallbackListener {
    void onSuccess();

    void onError(int code, String msg);
}
