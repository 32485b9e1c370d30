// Stand-in for the Hling ad SDK (com.hling): video events of a native ad.
package com.hling.sdk.listener;

public interface HlNativeVideoListener {
    void onVideoReady(long duration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(int code, String msg);

    void onVideoPageOpen();

    void onVideoPageClose();
}
