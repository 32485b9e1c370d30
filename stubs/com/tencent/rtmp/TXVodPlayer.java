// Stand-in for the Tencent LiteAV VOD player (com.tencent.rtmp): decodes nothing; keeps the play state (url, position
// advancing with time and rate while playing, rate, paused, render settings) and fires PLAY_EVT_PLAY_BEGIN (2004)
// on the main looper once play of a started url begins: after startPlay, or after the resume that follows a pause
// made before it.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    private String url;
    private float rate = 1f, positionSec;
    private long resumedAt;
    private boolean playing, begun;
    private int renderMode, renderRotation;
    private ITXVodPlayListener listener;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setVodListener(ITXVodPlayListener l) {
        listener = l;
    }

    public int startPlay(String playUrl) {
        url = playUrl;
        positionSec = 0;
        resumedAt = SystemClock.elapsedRealtime();
        playing = true;
        begun = false;
        new Handler(Looper.getMainLooper()).post(this::begin);
        return 0;
    }

    private void begin() {
        if (listener != null && playing && !begun) {
            begun = true;
            listener.onPlayEvent(this, PLAY_EVT_PLAY_BEGIN, null);
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        positionSec = getCurrentPlaybackTime();
        playing = false;
        return 0;
    }

    public void pause() {
        positionSec = getCurrentPlaybackTime();
        playing = false;
    }

    public void resume() {
        if (url != null && !playing) {
            resumedAt = SystemClock.elapsedRealtime();
            playing = true;
            new Handler(Looper.getMainLooper()).post(this::begin);
        }
    }

    public void seek(float seconds) {
        positionSec = seconds;
        resumedAt = SystemClock.elapsedRealtime();
    }

    public boolean isPlaying() {
        return playing;
    }

    public float getCurrentPlaybackTime() {
        return playing ? positionSec + (SystemClock.elapsedRealtime() - resumedAt) * rate / 1000f : positionSec;
    }

    public String getUrl() {
        return url;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float r) {
        positionSec = getCurrentPlaybackTime();
        resumedAt = SystemClock.elapsedRealtime();
        rate = r;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }
}
