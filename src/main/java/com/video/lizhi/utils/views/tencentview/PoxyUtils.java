/*
 * Subclasses BaseVideoPlayer only to prepare a local proxy address for MySuperPlayerView; every
 * playback override is empty and the position and duration getters return 0. setData stores the
 * headers and the feas map into static fields of b_2, and sets e_2.b to the device's local IP when
 * one is known. It then gets a URL from e_2.a, starts the inherited proxy control on the original
 * URL, and passes the URL from e_2.a to the player through setPoxyUrl.
 */
package com.video.lizhi.utils.views.tencentview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;

import com.jeffmony.videocache.m.b_2;
import com.jeffmony.videocache.m.e_2;
import com.nextjoy.library.log.AppLogger;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.util.video.player.BaseVideoPlayer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PoxyUtils extends BaseVideoPlayer {

    private MySuperPlayerView mMySuperPlayerView;
    private Context mContext;

    public PoxyUtils(Context context,MySuperPlayerView mySuperPlayerView) {
        super(context);
        mContext = context;
        mMySuperPlayerView=mySuperPlayerView;
    }

    @Override
    public void reset() {

    }
    /**
     * Because the fields written here are static, each call replaces the values for every user of
     * b_2 and e_2.
     */
    public void setData(String url, HashMap headers,HashMap feas){
        b_2.b=headers;
        b_2.c=feas;
        if (!TextUtils.equals("0.0.0.0", AppConfig2.getLocalIpAddress())){
            e_2.b=AppConfig2.getLocalIpAddress();
        }
        AppLogger.d("server setData:"+url);
        // Called before startProxy; the URL handed to the player is this return value, not the url
        // passed in.
        String lastCachedUrl = e_2.a(url, headers, null);
        mLocalProxyVideoControl.startProxy(url,null,null);
        AppLogger.d("打印获取本地流地址"+lastCachedUrl);
        mMySuperPlayerView.setPoxyUrl(lastCachedUrl);

    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {

    }

    @Override
    public void prepareAsync() throws IllegalStateException {

    }

    @Override
    public void start() throws IllegalStateException {

    }

    @Override
    public void pause() throws IllegalStateException {

    }

    @Override
    public void stop() throws IllegalStateException {

    }

    @Override
    public void release() {

    }

    @Override
    public void seekTo(long time) throws IllegalStateException {

    }

    @Override
    public void setSurface(Surface surface) {

    }

    @Override
    public void setSpeed(float speed) {

    }

    @Override
    public long getCurrentPosition() {
        // Position, duration and buffered queries made on this object always report zero.
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getBufferedPosition() {
        return 0;
    }
}
