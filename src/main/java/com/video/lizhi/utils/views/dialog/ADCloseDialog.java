/*
 * Shows a small skip-countdown popup over the given activity's window and lets the user close that
 * activity once the countdown is nearly over. The constructor does all the work. It inflates the
 * popup and starts a CountDownTimer that rewrites the label each second. It registers an
 * application-wide lifecycle callback that stops the timer and removes the popup when this
 * activity is destroyed. It also wires the label so that a tap finishes the activity and calls
 * timerOut() on the listener.
 */
package com.video.lizhi.utils.views.dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.utils.ADShowChanger;
import com.video.lizhi.utils.DeviceUtil;

public class ADCloseDialog {
    private int showTime=3;

    public ADCloseDialog(final Activity context, String _showTime, final ADShowChanger mTTrewardSplashAdListener) {
        // _showTime must parse as an integer or parseInt throws; zero or negative values keep the
        // default of 3 seconds.
        if(Integer.parseInt(_showTime)>0){
            showTime=Integer.parseInt(_showTime);
        }
        View contentView = View.inflate(context, R.layout.close_dialog_az,null);
        final TextView lcs=contentView.findViewById(R.id.lcs);
        View adView=context.getWindow().getDecorView();
        final PopupWindow popup = new PopupWindow(contentView, DeviceUtil.dipToPixel(180,context),DeviceUtil.dipToPixel(50,context));
        popup.setOutsideTouchable(false);
        // Offsets are measured from the decor view's bottom-left. x is the screen width plus 170dp
        // (180dp minus 10dp), and y moves up by the screen height minus 50dp, which is the popup's
        // own height.
        popup.showAsDropDown(adView, AppConfig2.getScreenWidth()+ DeviceUtil.dipToPixel(180,context)-DeviceUtil.dipToPixel(10,context), -AppConfig2.getScreenHeight()+DeviceUtil.dipToPixel(50,context));
        final CountDownTimer countDownTimer = new CountDownTimer(showTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // One is subtracted after integer division, so with 2500 ms left the label reads
                // "1s 跳过" and with 1999 ms left it reads "0s 跳过".
                lcs.setText((millisUntilFinished / 1000 -1) + "s 跳过");
            }

            @Override
            public void onFinish() {
                lcs.setText("点击跳过");
            }
        };
        countDownTimer.start();
        context.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The callback sees every activity in the app, so only the activity that owns the
                // popup triggers cleanup. Unregistering here stops the Application from holding
                // this callback and the activity it captures.
                if (activity == context) {
                    countDownTimer.cancel();
                    if (popup.isShowing()) {
                        popup.dismiss();
                    }
                    context.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
        lcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap counts only when the label shows one of the two end-state texts, and the
                // isFinishing() check stops a second tap from calling timerOut() again.
                if (!context.isFinishing()&&(lcs.getText().toString().equals("点击跳过") || lcs.getText().toString().equals("0s 跳过"))) {
                    context.finish();
                    mTTrewardSplashAdListener.timerOut();
                }
            }
        });
    }
}
