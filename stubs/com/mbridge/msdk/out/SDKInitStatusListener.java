// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): init result listener.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String msg);
}
