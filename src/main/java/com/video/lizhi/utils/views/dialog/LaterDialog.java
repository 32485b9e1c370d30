package com.video.lizhi.utils.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.video.lizhi.R;
import com.video.lizhi.rest.Acticity.GeneralWebActivity;
import com.video.lizhi.server.entry.LaterInfo;

/**
 * The home message card (站内信): an image or ad area, a title and a text; a tap on the card opens
 * its link, button 1 closes it.
 */
public class LaterDialog extends Dialog {

    public interface DialogButtonOnClickListener {
        void onClick();
    }

    private final Activity activity;
    private final ImageView iv_znx;
    private final ViewGroup rl_znx_ad;

    public LaterDialog(Activity activity, LaterInfo info) {
        super(activity, R.style.NormalDialog);
        this.activity = activity;
        setContentView(R.layout.dialog_later_az);
        iv_znx = findViewById(R.id.iv_znx);
        rl_znx_ad = findViewById(R.id.rl_znx_ad);
    }

    public void setButton1(final DialogButtonOnClickListener listener) {
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public ImageView getZnxView() {
        return iv_znx;
    }

    public ViewGroup getViewGroup() {
        return rl_znx_ad;
    }

    public void setTextDes(String title, String desc, final String url) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_desc)).setText(desc);
        findViewById(R.id.ll_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(url)) {
                    GeneralWebActivity.start(activity, title, url);
                    cancel();
                }
            }
        });
    }
}
