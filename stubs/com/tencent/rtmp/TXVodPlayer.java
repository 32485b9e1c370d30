// Stand-in for the Tencent LiteAV VOD player (com.tencent.rtmp): decodes nothing; keeps the play state (url, position
// advancing with time and rate while playing, rate, paused, render settings) and fires PLAY_EVT_PLAY_BEGIN (2004)
// on the main looper once play of a started url begins: after startPlay, or after the resume that follows a pause
// made before it. The length is the sum of the #EXTINF durations of the url's HLS playlist (read off the main
// thread; 0, unknown, until read or if none); the position stops there, play ends and PLAY_EVT_PLAY_END (2006) fires.
// A resume after the end plays again from the start (the kit's replay).
package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class TXVodPlayer {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004, PLAY_EVT_PLAY_END = 2006;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable end = this::end;
    private String url;
    private float rate = 1f, positionSec, durationSec;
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
        positionSec = durationSec = 0;
        resumedAt = SystemClock.elapsedRealtime();
        playing = true;
        begun = false;
        main.post(this::begin);
        main.removeCallbacks(end);
        new Thread(() -> {
            float sum = 0;
            try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(playUrl).openStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.startsWith("#EXTINF:")) sum += Float.parseFloat(line.substring(8).split(",")[0].trim());
                }
            } catch (Exception e) {
                return; // no playlist read: the length stays unknown
            }
            float length = sum;
            main.post(() -> {
                if (playUrl.equals(url)) {
                    durationSec = length;
                    timeEnd();
                }
            });
        }).start();
        return 0;
    }

    /** Plans the end of play for when the position reaches the length. */
    private void timeEnd() {
        main.removeCallbacks(end);
        if (playing && durationSec > 0) main.postDelayed(end, (long) ((durationSec - getCurrentPlaybackTime()) * 1000 / rate));
    }

    private void end() {
        positionSec = durationSec;
        playing = false;
        if (listener != null) listener.onPlayEvent(this, PLAY_EVT_PLAY_END, null);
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
        timeEnd();
        return 0;
    }

    public void pause() {
        positionSec = getCurrentPlaybackTime();
        playing = false;
        timeEnd();
    }

    public void resume() {
        if (url != null && !playing) {
            if (durationSec > 0 && positionSec >= durationSec) positionSec = 0;
            resumedAt = SystemClock.elapsedRealtime();
            playing = true;
            main.post(this::begin);
            timeEnd();
        }
    }

    public void seek(float seconds) {
        positionSec = seconds;
        resumedAt = SystemClock.elapsedRealtime();
        timeEnd();
    }

    public boolean isPlaying() {
        return playing;
    }

    public float getCurrentPlaybackTime() {
        float at = playing ? positionSec + (SystemClock.elapsedRealtime() - resumedAt) * rate / 1000f : positionSec;
        return durationSec > 0 ? Math.min(at, durationSec) : at;
    }

    /** Length in seconds, 0 while unknown. */
    public float getDuration() {
        return durationSec;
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
        timeEnd();
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }
}
