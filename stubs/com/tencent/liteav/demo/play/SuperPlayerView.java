// Stand-in for the app's fork of the Tencent SuperPlayer demo (com.tencent.liteav.demo.play): the player view. It
// keeps the play state on a TXVodPlayer stand-in (url, position, rate, paused), a play mode (1 window, 2 full
// screen, 3 floating; full screen turns its activity to landscape, the window back to portrait) and fires to
// SuperPlayEvt: 2004 play begin, then 2003 first frame, 2006 play end, 2807/2808 full screen on/off. At the play end
// it asks its full-screen controls (a TCVodControllerLarge among its children) for what comes next: updateReplay(true).
package com.tencent.liteav.demo.play;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.liteav.demo.play.controller.TCVodControllerLarge;
import com.tencent.rtmp.TXVodPlayer;

public class SuperPlayerView extends FrameLayout {
    public static final int EVT_PLAY_BEGIN = 2004, EVT_FIRST_FRAME = 2003, EVT_FULL_SCREEN = 2807, EVT_WINDOW = 2808;

    public interface SuperPlayEvt {
        void playChangger(int event);
    }

    public SuperPlayerModel mCurrentSuperPlayerModel;
    public String videoURL;
    protected TXVodPlayer mVodPlayer;
    protected SuperPlayEvt mSuperPlayEvt;
    protected int mPlayMode = 1;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVodPlayer = new TXVodPlayer(context);
        mVodPlayer.setVodListener((player, event, param) -> {
            fire(event);
            if (event == TXVodPlayer.PLAY_EVT_PLAY_BEGIN) fire(EVT_FIRST_FRAME);
            if (event != TXVodPlayer.PLAY_EVT_PLAY_END) return;
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof TCVodControllerLarge) ((TCVodControllerLarge) getChildAt(i)).updateReplay(true);
            }
        });
    }

    protected void fire(int event) {
        if (mSuperPlayEvt != null) mSuperPlayEvt.playChangger(event);
    }

    public void setSuperPlayEvt(SuperPlayEvt evt) {
        mSuperPlayEvt = evt;
    }

    public void playWithMode(SuperPlayerModel model) {
        mCurrentSuperPlayerModel = model;
        videoURL = model.videoURL;
        mVodPlayer.setRate((float) model.speed);
        mVodPlayer.startPlay(videoURL);
    }

    public void resetPlayer() {
        mVodPlayer.stopPlay(true);
    }

    public void onPause() {
        mVodPlayer.pause();
    }

    public void onResume() {
        mVodPlayer.resume();
    }

    /** Position in seconds. */
    public void seekTo(int seconds) {
        mVodPlayer.seek(seconds);
    }

    public float getCurrentPosition() {
        return mVodPlayer.getCurrentPlaybackTime();
    }

    public boolean isPlaying() {
        return mVodPlayer.isPlaying();
    }

    public void setSpeed(double speed) {
        if (mCurrentSuperPlayerModel != null) mCurrentSuperPlayerModel.speed = speed;
        mVodPlayer.setRate((float) speed);
    }

    public double getSpeed() {
        return mVodPlayer.getRate();
    }

    public int getPlayMode() {
        return mPlayMode;
    }

    public void setPlayMode(int mode) {
        if (mode == mPlayMode) return;
        mPlayMode = mode;
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(mode == 2 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (mode == 2) fire(EVT_FULL_SCREEN);
        else if (mode == 1) fire(EVT_WINDOW);
    }
}
