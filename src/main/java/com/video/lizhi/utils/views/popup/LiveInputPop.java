package com.video.lizhi.utils.views.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.video.lizhi.R;

/** A text input over the keyboard at the bottom of the screen; "发送" hands the text to the listener. */
public class LiveInputPop extends PopupWindow {

    public interface OnSendListener {
        void sendMessage(String msg);
    }

    private OnSendListener listener;

    public LiveInputPop(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_live_input_az, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final EditText input = getContentView().findViewById(R.id.et_input);
        getContentView().findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.sendMessage(input.getText().toString().trim());
            }
        });
        setBackgroundDrawable(new ColorDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setOnSendListener(OnSendListener listener) {
        this.listener = listener;
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
