package com.norvabex.sspsdk.component.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.norvabex.sspsdk.core.listener.PlaybackListener;

/**
 * Plays one video with MediaPlayer and reports to the listener: state 1 preparing, 3 playing,
 * 4 paused, 7 completed, -1 error; progress every 250 ms while playing.
 */
public class VideoPlayer {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private PlaybackListener listener;
    private String url;
    private boolean playing;

    public VideoPlayer(Context context) {
        this.context = context;
    }

    public void init() {
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            mp.start();
            setPlaying(true);
        });
        player.setOnCompletionListener(mp -> {
            setPlaying(false);
            state(7);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            setPlaying(false);
            state(-1);
            return true;
        });
    }

    void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    void setUrl(String url) {
        this.url = url;
    }

    void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    private void state(int state) {
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (playing && listener != null) {
                listener.onProgress(player.getCurrentPosition());
                handler.postDelayed(this, 250);
            }
        }
    };

    private void setPlaying(boolean playing) {
        this.playing = playing;
        handler.removeCallbacks(tick);
        if (playing) {
            state(3);
            handler.post(tick);
        }
    }

    public void start() {
        try {
            player.setDataSource(context, android.net.Uri.parse(url));
            state(1);
            player.prepareAsync();
        } catch (Exception e) {
            state(-1);
        }
    }

    public void pause() {
        if (playing) {
            player.pause();
            setPlaying(false);
            state(4);
        }
    }

    public void resume() {
        if (!playing) {
            try {
                player.start();
                setPlaying(true);
            } catch (IllegalStateException e) {
                // not prepared yet
            }
        }
    }

    /** A tap on the video pauses or resumes it. */
    public void handleClick() {
        if (playing) {
            pause();
        } else {
            resume();
        }
    }

    public void mute() {
        player.setVolume(0f, 0f);
    }

    public void unmute() {
        player.setVolume(1f, 1f);
    }

    public void release() {
        setPlaying(false);
        player.release();
    }
}
