// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.open): video callbacks of a native ad; the placeholder is not a video, so none is called.
package com.lenovo.sdk.open;

public interface QcNativeMediaListener {
    void onVideoStart();

    void onVideoComplete();
}
