// Stand-in for the app's fork of the Tencent SuperPlayer demo (com.tencent.liteav.demo.play.controller): base of the
// player controls. It inflates getLayout() and asks the VodController (the player view) to act. mCurrent is the last
// reported play position in seconds, shared by all controls.
package com.tencent.liteav.demo.play.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.liteav.demo.play.view.TCVideoQulity;

public abstract class TCVodControllerBase extends RelativeLayout implements View.OnClickListener {
    public static long mCurrent;

    /** What the controls ask of the player view. */
    public interface VodController {
        void onRequestPlayMode(int mode);

        void onBackPress(int mode);

        void onQualitySelect(TCVideoQulity quality);
    }

    protected VodController mVodController;

    public TCVodControllerBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayout(), this);
    }

    protected abstract int getLayout();

    public void setVodController(VodController controller) {
        mVodController = controller;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
    }
}
