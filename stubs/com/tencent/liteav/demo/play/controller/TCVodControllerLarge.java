// Stand-in for the app's fork of the Tencent SuperPlayer demo (com.tencent.liteav.demo.play.controller): full-screen
// controls. After inflating getLayout() it finds its views by id name (tv_current, tv_duration, tv_quality, tv_title,
// seekbar_progress, iv_pause, gesture_progress, projection_root, iv_lock; missing ones stay null) and calls
// initViews(context). hide() hides its bars (top_root1, ll_play_position, the lock), not the panels they open; show()
// shows them. onCurrent shows the position (and the pause button as playing), updateVideoQuality the quality
// name; changeLockState marks the lock button selected while locked. It listens to its own buttons:
// the back button (iv_back) leaves full screen (onBackPress(2)), the quality button opens the quality list
// (showQualityView), the lock button goes to onClick, where the subclass calls changeLockState; while locked, touches
// reach only the lock button. A tap on the gesture layer (the picture) clicks the view holding these controls.
package com.tencent.liteav.demo.play.controller;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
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
    protected ImageView mIvPause, mIvLock;
    protected TCVolumeBrightnessProgressLayout mGestureVolumeBrightnessProgressLayout;
    protected TCVideoQulity mDefaultVideoQuality;
    protected boolean mFirstShowQuality, isLatching, isStart;
    protected View projection_root;
    private View mIvBack;
    private View[] mBars;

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
        mIvLock = view("iv_lock");
        mIvBack = view("iv_back");
        mBars = new View[]{view("top_root1"), view("ll_play_position"), mIvLock};
        if (mIvBack != null) mIvBack.setOnClickListener(this);
        if (mTvQuality != null) mTvQuality.setOnClickListener(this);
        if (mIvLock != null) mIvLock.setOnClickListener(this);
        if (mGestureVolumeBrightnessProgressLayout != null) mGestureVolumeBrightnessProgressLayout.setOnClickListener(v -> ((View) getParent()).performClick());
    }

    /** Shows the controls and their bars. */
    @Override
    public void show() {
        super.show();
        bars(VISIBLE);
    }

    /** Hides the bars (top, bottom, lock); the panels they open stay. */
    @Override
    public void hide() {
        bars(GONE);
    }

    private void bars(int visibility) {
        for (View bar : mBars) if (bar != null) bar.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mTvQuality) showQualityView();
        else if (v == mIvBack && mVodController != null) mVodController.onBackPress(2);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isLatching || mIvLock == null) return super.onInterceptTouchEvent(ev);
        Rect lock = new Rect();
        mIvLock.getDrawingRect(lock);
        offsetDescendantRectToMyCoords(mIvLock, lock);
        return !lock.contains((int) ev.getX(), (int) ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isLatching || super.onTouchEvent(ev);
    }

    private static String time(long s) {
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** Position and length in seconds. */
    protected void onCurrent(long current, long duration) {
        isStart = true;
        mCurrent = current;
        if (mIvPause != null) mIvPause.setSelected(false); // reported only while playing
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
        if (mIvLock != null) mIvLock.setSelected(isLatching);
    }
}
