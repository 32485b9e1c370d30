package com.norvabex.sspsdk.core.listener;

/** Player progress (ms played) and state: -1 error, 1 preparing, 3 playing, 4 paused, 7 completed. */
public interface PlaybackListener {
    void onProgress(int playedTimeMs);

    void onStateChanged(int state);
}
