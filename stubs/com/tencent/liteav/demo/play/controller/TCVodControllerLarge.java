// Stand-in for the app's fork of the Tencent SuperPlayer demo (com.tencent.liteav.demo.play.controller): full-screen
// controls. After inflating getLayout() it finds its views by id name (tv_current, tv_duration, tv_quality, tv_title,
// seekbar_progress, iv_pause, gesture_progress, projection_root; missing ones stay null) and calls initViews(context).
// onCurrent shows the position, updateVideoQuality the quality name; the lock button toggles isLatching.
package com.tencent.liteav.demo.play.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.liteav.demo.play.view.TCPointSeekBar;
import com.tencent.liteav.demo.play.view.TCVideoQulity;
import com.tencent.liteav.demo.play.view.TCVolumeBrightnessProgressLayout;

import java.util.Locale;

public abstract class TCVodControllerLarge extends TCVodControllerBase {
    protected TextView mTvCurrent, mTvDuration, mTvQuality, mTvTitle;
    protected TCPointSeekBar mSeekBarProgress;
    protected ImageView mIvPause;
    protected TCVolumeBrightnessProgressLayout mGestureVolumeBrightnessProgressLayout;
    protected TCVideoQulity mDefaultVideoQuality;
    protected boolean mFirstShowQuality, isLatching, isStart;
    protected View projection_root;

    public TCVodControllerLarge(Context context) {
        this(context, null);
    }

    public TCVodControllerLarge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCVodControllerLarge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private <T extends View> T view(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    protected void initViews(Context context) {
        mTvCurrent = view("tv_current");
        mTvDuration = view("tv_duration");
        mTvQuality = view("tv_quality");
        mTvTitle = view("tv_title");
        mSeekBarProgress = view("seekbar_progress");
        mIvPause = view("iv_pause");
        mGestureVolumeBrightnessProgressLayout = view("gesture_progress");
        projection_root = view("projection_root");
    }

    private static String time(long s) {
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** Position and length in seconds. */
    protected void onCurrent(long current, long duration) {
        isStart = true;
        mCurrent = current;
        if (mTvCurrent != null) mTvCurrent.setText(time(current));
        if (mTvDuration != null) mTvDuration.setText(time(duration));
        if (mSeekBarProgress != null && duration > 0) mSeekBarProgress.setProgress((int) (current * 100 / duration));
    }

    public void updateVideoQuality(TCVideoQulity quality) {
        mDefaultVideoQuality = quality;
        if (mTvQuality != null && quality != null) mTvQuality.setText(quality.title);
    }

    protected void onShowTop() {
    }

    public void updateReplay(boolean isReplay) {
    }

    protected void showQualityView() {
    }

    protected void changeLockState() {
        isLatching = !isLatching;
    }
}
