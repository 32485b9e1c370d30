package com.video.lizhi.utils.views.tencentview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.controller.TCVodControllerBase;
import com.tencent.liteav.demo.play.view.TCVideoQulity;
import com.tencent.rtmp.TXLiveConstants;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.PichVariethBean;

import java.util.ArrayList;

import tv.danmaku.ijk.media.example.widget.media.MyVideoPlayerIJK;

/**
 * The app's player view: the player with its full-screen controls (mMyControllerlarge), window controls
 * (mMyTCVodControllerSmall) and a floating mini window. It reports the position to the controls every second,
 * tells them what it plays (episode count and index, play events) and takes their speed and fill calls (MyPlayCall).
 * Switching quality keeps the play position. Each play mode has its own controls: the window controls in the window,
 * the full-screen controls in full screen; a tap on the picture, showControl() and hideControl() act on those of the
 * current mode, a switch of mode hides those of the other.
 */
public class MySuperPlayerView extends SuperPlayerView implements TCVodControllerBase.VodController {
    public enum shareType {PYQ, WX, QQ, QQZM, ROOT, FZ}

    public enum PlayError {NOT_URL, PLAY_ERROR, CUT_URL, CLEAN_ERROR}

    public interface MyPlayCall {
        void setSeed(double speed);

        void setPlayBespread(boolean bespread);
    }

    public interface MyTCVodControllerLargeCallback {
        void selectVideo(int position, boolean isSelect);

        void hide();

        void share();

        void clickShare(shareType type);

        void feedback();

        void fullScreen(boolean full);

        void setUpSchedule(long current, long duration);

        void setIsSlewing(boolean locked);

        void clickErrorPlay(boolean b);

        void collect();

        void dowload();

        void projectionScreen();

        void clickGoPlay();

        void setCalculateSeek(int seekProgress);

        void upError();

        void selectDefinition(String defName);

        void onPause();
    }

    public interface projetionCallBack {
        void selectMalv(TCVideoQulity quality);

        void backDeiv(TCVideoQulity quality);

        void delect();

        void selectDeiv();

        void schedule(int seconds);

        void volume(int volume);
    }

    public MyTCVodControllerLarge mMyControllerlarge;
    private MyTCVodControllerLargeCallback mCallback;
    public MyTCVodControllerSmall mMyTCVodControllerSmall;
    private MyTCVodControllerFloat mFloatController;
    public boolean is2003;
    private boolean playWlRootVisible;
    private ArrayList<TCVideoQulity> qualityList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WindowManager windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long duration = mCurrentSuperPlayerModel instanceof MySuperPlayerModel ? ((MySuperPlayerModel) mCurrentSuperPlayerModel).duration : 0;
            // the model's length, or where it gives none (-1) the player's, read from what it plays
            if (isPlaying()) mMyControllerlarge.onCurrent((long) getCurrentPosition(), duration > 0 ? duration : (long) mVodPlayer.getDuration());
            handler.postDelayed(this, 1000);
        }
    };

    public MySuperPlayerView(Context context) {
        this(context, null);
    }

    public MySuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMyTCVodControllerSmall = new MyTCVodControllerSmall(context);
        mMyTCVodControllerSmall.setVodController(this);
        mMyControllerlarge = new MyTCVodControllerLarge(context);
        mMyControllerlarge.setVodController(this);
        mMyControllerlarge.setPlayCall(new MyPlayCall() {
            @Override
            public void setSeed(double speed) {
                setSpeed(speed);
            }

            @Override
            public void setPlayBespread(boolean bespread) {
                MySuperPlayerView.this.setPlayBespread(bespread);
            }
        });
        mMyControllerlarge.setSmall(mMyTCVodControllerSmall);
        mMyControllerlarge.setVodPlayer(mVodPlayer, new MyVideoPlayerIJK(context));
        addView(mMyControllerlarge);
        addView(mMyTCVodControllerSmall);
        mMyControllerlarge.hide(); // the window (play mode 1) starts with its own controls only
        setOnClickListener(v -> {
            if ((mPlayMode == 2 ? mMyControllerlarge.findViewById(R.id.ll_play_position) : mMyTCVodControllerSmall).isShown()) hideControl();
            else showControl();
        });
    }

    public void playWithMode(SuperPlayerModel model, int total, int playIndex, int vipCount, boolean showList) {
        is2003 = false;
        playWithMode(model);
        mMyControllerlarge.setPlayPosition(total, playIndex, model.videoURL, showList ? 1 : 0);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void setVideoQualityList(ArrayList<TCVideoQulity> list, int index, boolean isDowload) {
        qualityList = list;
        mMyControllerlarge.setMyVideoQualityList(list, index, isDowload);
        if (index >= 0 && index < list.size()) {
            mMyControllerlarge.updateVideoQuality(list.get(index));
            mMyTCVodControllerSmall.updateFormat(list.get(index), index);
        }
    }

    @Override
    public void onQualitySelect(TCVideoQulity quality) {
        float position = getCurrentPosition();
        if (quality.url != null && !quality.url.isEmpty()) {
            videoURL = quality.url;
            mVodPlayer.startPlay(videoURL);
            mVodPlayer.seek(position);
        }
        if (mCurrentSuperPlayerModel != null) mCurrentSuperPlayerModel.definition = quality.title;
        mMyControllerlarge.updateVideoQuality(quality);
        mMyTCVodControllerSmall.updateFormat(quality, qualityList.indexOf(quality));
    }

    /** Mode 3 (the controls' float button) shows the player as a mini window with its own controls in an overlay window. */
    @Override
    public void onRequestPlayMode(int mode) {
        if (mode != 3) {
            removeMiniView();
            setPlayMode(mode);
            return;
        }
        setPlayMode(1);
        if (mFloatController == null) {
            mFloatController = new MyTCVodControllerFloat(getContext());
            mFloatController.initPlay(this);
            mFloatController.setVodController(this);
        }
        if (mFloatController.getParent() == null) {
            ViewGroup.LayoutParams mini = mFloatController.findViewById(R.id.rl_root_bg).getLayoutParams();
            windowManager.addView(mFloatController, new WindowManager.LayoutParams(mini.width, mini.height,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT));
        }
        mPlayMode = 3;
    }

    /** Full screen has the full-screen controls only, the window the window controls (the page shows them again). */
    @Override
    public void setPlayMode(int mode) {
        super.setPlayMode(mode);
        if (mode == 2) mMyTCVodControllerSmall.hide();
        else mMyControllerlarge.hide();
    }

    @Override
    public void onBackPress(int mode) {
        setPlayMode(1);
    }

    /** The page's pause: a mini window (play mode 3) plays on past its page. */
    @Override
    public void onPause() {
        if (mPlayMode != 3) super.onPause();
    }

    /** The mini window's own pause (its close): pauses in every mode. */
    public void onPause(boolean b) {
        super.onPause();
    }

    public void release() {
        handler.removeCallbacks(tick);
        resetPlayer();
    }

    /** Back from full screen to the player's window on the page. */
    public void settingSmallVideo() {
        setPlayMode(1);
    }

    public void removeMiniView() {
        if (mFloatController != null && mFloatController.getParent() != null) {
            windowManager.removeView(mFloatController);
        }
        mPlayMode = 1;
    }

    public void closeMiniView() {
        removeMiniView();
        release();
    }

    public void setGC() {
        handler.removeCallbacks(tick);
    }

    public void setPoxyUrl(String url) {
        videoURL = url;
        mVodPlayer.startPlay(url);
    }

    public void hideControl() {
        if (mPlayMode == 2) mMyControllerlarge.hide();
        else mMyTCVodControllerSmall.hide();
    }

    public void showControl() {
        if (mPlayMode == 2) mMyControllerlarge.show();
        else mMyTCVodControllerSmall.show();
    }

    public void hideLoding() {
        mMyControllerlarge.hidePlayLoding();
    }

    public void setBgImagView() {
        mMyControllerlarge.showPlayLoding();
    }

    public void setVideoCover(PlayError error) {
        mMyControllerlarge.setloading(error);
    }

    public void setWIFIError() {
        mMyControllerlarge.setIntNetError();
    }

    /** Play goes on past the mobile-data warning. */
    public void setIntNetConnect() {
        mMyControllerlarge.findViewById(R.id.rl_intnet_caution_rootview).setVisibility(GONE);
        onResume();
    }

    public void setPlayWlRootVisible(boolean visible) {
        playWlRootVisible = visible;
    }

    public void showProjectionBt(int visibility) {
        mMyControllerlarge.findViewById(R.id.iv_tv_ic_white).setVisibility(visibility);
    }

    public void setProjection(String url, projetionCallBack callBack) {
        mMyControllerlarge.setProjection(url, callBack);
    }

    public void delectProjection() {
        mMyControllerlarge.delectProjecttion();
    }

    public void setPlayBespread(boolean bespread) {
        mVodPlayer.setRenderMode(bespread ? TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN : TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
    }

    public void setCollect(int isCollect) {
        mMyControllerlarge.setCollect(isCollect);
    }

    public void setSource(String source, String title) {
        mMyControllerlarge.setSource(source, title);
    }

    public void upDataMuti(ArrayList<PichVariethBean> list) {
        mMyControllerlarge.upDataMuti(list);
    }

    public void setIsShowFloatingWindowBtn(boolean show) {
        mMyControllerlarge.setIsShowFloatingWindowBtn(show);
    }

    /** A play error (negative event) also goes to the page, which reports it and retries. */
    @Override
    protected void fire(int event) {
        super.fire(event);
        mMyControllerlarge.setMyTCVodStratCallBack(event);
        if (event < 0 && mCallback != null) mCallback.upError();
    }

    public void setMyTCVodControllerLargeCallback(MyTCVodControllerLargeCallback callback) {
        mCallback = callback;
        mMyControllerlarge.setMyTCVodControllerLargeCallback(callback);
    }
}
