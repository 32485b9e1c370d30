package com.norvabex.sspsdk.component.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.norvabex.sspsdk.core.DownloadButtonBinder;

/**
 * The download button of an app ad. state: 0 not downloaded, 2 downloading, 5 downloaded
 * (getDownloadFile), 6 installed. The binder sets the state from the app's info.
 */
public class DownloadButton extends TextView {
    private String defaultText = "立即下载";
    private float cornerRadius;
    private int buttonColor = 0xFF2E7CF6;
    private int downloadingColor = 0xFF8AB4F8;
    private int state;
    private String downloadFile;
    private DownloadButtonBinder binder;

    public DownloadButton(Context context) {
        super(context);
    }

    public void setDefaultText(String text) {
        if (text != null && !text.isEmpty()) {
            defaultText = text;
        }
    }

    public void setButtonTextSize(float sp) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setCornerRadius(float px) {
        cornerRadius = px;
    }

    public void setButtonColor(int color) {
        buttonColor = color;
        applyStyle();
    }

    public void setDownloadingColor(int color) {
        downloadingColor = color;
        applyStyle();
    }

    public void applyStyle() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(state == 2 ? downloadingColor : buttonColor);
        bg.setCornerRadius(cornerRadius);
        setBackground(bg);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setText(state == 2 ? "下载中" : state == 5 ? "立即安装" : state == 6 ? "打开" : defaultText);
    }

    public void setBinder(DownloadButtonBinder binder) {
        this.binder = binder;
        binder.bind();
    }

    public void setState(int state, String downloadFile) {
        this.state = state;
        this.downloadFile = downloadFile;
        applyStyle();
    }

    public int getState() {
        return state;
    }

    public String getDownloadFile() {
        return downloadFile;
    }
}
