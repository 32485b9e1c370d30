package com.video.lizhi.projection;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nextjoy.library.core.event.MessageCenter;
import com.video.lizhi.R;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;

import java.util.HashMap;

/**
 * Casting (投屏) of the playing video. showProjection opens the device panel in screenLayout; a
 * tap on a device connects to it and sends event 67585 with the video URL, which the page answers
 * with playOnProjection. No DLNA stack is bundled: the only device is the loopback renderer
 * ("本机"), which plays nothing but keeps the cast clock (position in seconds) and volume.
 */
public class ProjectionController implements View.OnClickListener {

    private final View screenLayout;
    private String url;
    private HashMap<String, String> header;
    private boolean searching, connected, playing;
    private long startAt, position;
    private int volume = 50;

    public ProjectionController(Activity activity, View root, MySuperPlayerView player, View screenLayout) {
        this.screenLayout = screenLayout;
        View panel = LayoutInflater.from(activity).inflate(R.layout.layout_projection_az, (ViewGroup) screenLayout, false);
        ((ViewGroup) screenLayout).addView(panel);
        ((TextView) panel.findViewById(R.id.tv_device)).setText("本机");
        panel.findViewById(R.id.tv_device).setOnClickListener(this);
        panel.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_device && searching) {
            connected = true;
            stopSearch();
            MessageCenter.getInstance().sendMessage(67585, 0, 0, url);
        }
        hideScreen();
    }

    /** Opens the device panel and searches for devices. */
    public void showProjection() {
        screenLayout.setVisibility(View.VISIBLE);
        searching = true;
    }

    public void hideScreen() {
        screenLayout.setVisibility(View.GONE);
    }

    public void stopSearch() {
        searching = false;
    }

    /** Opens the device panel again to change the device. */
    public void selectDevice() {
        showProjection();
    }

    public void disconnect() {
        position = getPosition();
        connected = false;
        playing = false;
    }

    public void onPause() {
        stopSearch();
    }

    /** The URL (and headers) casting would start with. */
    public void updateUrl(String url, HashMap<String, String> header) {
        this.url = url;
        this.header = header;
    }

    /** Plays url on the connected device from the start. */
    public void playOnProjection(String url, HashMap<String, String> header) {
        updateUrl(url, header);
        if (!connected) return;
        position = 0;
        startAt = SystemClock.elapsedRealtime();
        playing = true;
    }

    /** Cast position in seconds. */
    public long getPosition() {
        return playing ? position + (SystemClock.elapsedRealtime() - startAt) / 1000 : position;
    }

    public void seekTo(int seconds) {
        position = seconds;
        startAt = SystemClock.elapsedRealtime();
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
