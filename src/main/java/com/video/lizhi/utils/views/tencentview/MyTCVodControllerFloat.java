/*
 * Floating mini-player controller layered on the Tencent TCVodControllerFloat. initPlay must be
 * called with the MySuperPlayerView before any close or expand action, since those dereference it.
 * Closing pauses, releases and removes the mini view. Expanding or tapping back opens
 * TVParticularsActivity with the current model's id, episode index, playback position, speed and
 * definition. Each tap on the window fades in the rl_root overlay, and a handler message hides it
 * again three seconds after the last tap.
 */
package com.video.lizhi.utils.views.tencentview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.nextjoy.library.util.ClickUtil;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.controller.TCVodControllerFloat;
import com.tencent.liteav.demo.play.utils.AnimatorUtis;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;

import java.util.HashMap;

public class MyTCVodControllerFloat extends TCVodControllerFloat {


    private MySuperPlayerView mySuperPlayerView;
    private View rl_root;
    private View tv_back;

    public MyTCVodControllerFloat(Context context) {
        super(context);

    }

    public MyTCVodControllerFloat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTCVodControllerFloat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Does the same teardown as the close button but logs nothing; the mVodController check does
     * not cover mySuperPlayerView, which initPlay must have set.
     */
    public void closeView() {
        if (mVodController != null) {
            mySuperPlayerView.onPause(true);
            mySuperPlayerView.release();
            mySuperPlayerView.removeMiniView();
        }
    }


    public void initPlay(MySuperPlayerView mySuperPlayerView) {
        this.mySuperPlayerView = mySuperPlayerView;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Both the expand icon and the back text use this view as their listener, so their taps
        // reach the onClick below.
        findViewById(R.id.iv_expand).setOnClickListener(this);
        rl_root = findViewById(R.id.rl_root);
        tv_back = findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);

        View rl_root_bg = findViewById(R.id.rl_root_bg);

        // Half the portrait width at 16:9, e.g. width 1080 gives 540 x 303, since integer division
        // truncates 303.75.
        rl_root_bg.getLayoutParams().width = AppConfig2.getPortraitWidth() / 2;
        rl_root_bg.getLayoutParams().height = ((AppConfig2.getPortraitWidth() / 2) * 9) / 16;
    }


    @Override
    protected int getLayout() {
        return R.layout.vod_controller_float;
    }


    public void onBack() {
        if (mVodController != null) {
            // Passes play mode 3 to the controller, and only when one is attached.
            mVodController.onRequestPlayMode(3);
        }
    }


    @Override
    public void onClick(View v) {
        // The base class handles the click first; the branches below add the mini-window actions.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_close) {
            if (mVodController != null) {
                mySuperPlayerView.onPause(true);
                mySuperPlayerView.release();
                mySuperPlayerView.removeMiniView();
                UMUpLog.upLog(getContext(),  "close_suspend_window");
            }
        } else if (id == R.id.iv_expand || id == R.id.tv_back) {
            if (getContext() == null) {
                ToastUtil.showBottomToast("界面已被后台删除，请手动回到应用");
                return;
            }
            Context context = getContext();
            SuperPlayerModel mCurrentSuperPlayerModel = mySuperPlayerView.mCurrentSuperPlayerModel;
            // The episode index and current position from the large controller are sent as strings
            // and the speed as a Double, the argument types instens takes.
            TVParticularsActivity.instens(context,mCurrentSuperPlayerModel.newsid
                    , String.valueOf(mCurrentSuperPlayerModel.playindex)
            , String.valueOf(mySuperPlayerView.mMyControllerlarge.current),
                    Double.valueOf(mySuperPlayerView.mCurrentSuperPlayerModel.speed),mySuperPlayerView.mCurrentSuperPlayerModel.definition);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("id", mySuperPlayerView.mCurrentSuperPlayerModel.newsid);
            UMUpLog.upLog(getContext(),  "close_suspend_window");
        }
    }


    /**
     * A no-argument Handler binds to the looper of the thread that builds this view, so the hide
     * message runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 1001 is the delayed auto-hide for the overlay posted by showAutoView.
            if (msg.what == 1001) {
                rl_root.setVisibility(GONE);
                AnimatorUtis.showAlphaAnimation(rl_root, 1f, 0f);

            }
        }
    };

    @Override
    public void showAutoView() {
        // Taps that ClickUtil.isFastClick flags are ignored, so rapid tapping neither re-animates
        // nor resets the timer.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Both branches remove any pending 1001 and post a new one, so each tap restarts the 3000
        // ms countdown; only a hidden overlay is faded in first.
        if (rl_root.getVisibility() == GONE) {
            AnimatorUtis.showAlphaAnimation(rl_root, 0f, 1f);
            handler.removeMessages(1001);
            handler.sendEmptyMessageDelayed(1001, 3000);
        } else {
            handler.removeMessages(1001);
            handler.sendEmptyMessageDelayed(1001, 3000);
        }
    }

    @Override
    public void showDissMIssView(boolean isdiss) {
        if (isdiss) {
            tv_back.setVisibility(GONE);
        } else {
            tv_back.setVisibility(View.VISIBLE);
        }
    }

}
