package com.video.lizhi.util.video.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.jeffmony.videocache.control.LocalProxyVideoControl;

import java.io.IOException;
import java.util.Map;

/**
 * Base of a player that can route its source through the local video cache proxy.
 */
public abstract class BaseVideoPlayer {
    protected Context mContext;
    protected LocalProxyVideoControl mLocalProxyVideoControl = new LocalProxyVideoControl();

    public BaseVideoPlayer(Context context) {
        mContext = context;
    }

    public abstract void reset();

    public abstract void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException;

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract void release();

    public abstract void seekTo(long time);

    public abstract void setSurface(Surface surface);

    public abstract void setSpeed(float speed);

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract long getBufferedPosition();
}
