package com.norvabex.sspsdk.component.player;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.norvabex.sspsdk.core.listener.PlaybackListener;

/** Shows a VideoPlayer's picture and passes its events to the listener. */
public class PlayerView extends FrameLayout implements SurfaceHolder.Callback {
    private VideoPlayer player;
    private PlaybackListener listener;

    public PlayerView(Context context) {
        super(context);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
        if (player != null) {
            player.setListener(listener);
        }
    }

    public void setPlayer(VideoPlayer player) {
        this.player = player;
        player.setListener(listener);
    }

    /** The video; its length and close delay are the ad's, the player takes them from the file. */
    public void setVideo(String url, int durationMs, int closeDelayMs) {
        player.setUrl(url);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /** The ad is gone with its view, so its player is released. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (player != null) {
            player.release();
        }
    }
}
