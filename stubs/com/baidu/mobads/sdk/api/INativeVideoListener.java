// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): video callbacks of a native view; the placeholder plays no video, so none is called.
package com.baidu.mobads.sdk.api;

public interface INativeVideoListener {
    void onRenderingStart();

    void onPause();

    void onResume();

    void onCompletion();

    void onError();
}
