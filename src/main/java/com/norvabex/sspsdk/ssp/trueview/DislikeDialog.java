package com.norvabex.sspsdk.ssp.trueview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Asks why the user closes an ad; the chosen reason goes to the listener. */
public class DislikeDialog {
    public interface DislikeListener {
        void onDislike(int reason, String view);
    }

    private static final String[] REASONS = {"不感兴趣", "重复看到", "内容质量差"};
    private final Context context;
    private DislikeListener listener;

    public DislikeDialog(Context context) {
        this.context = context;
    }

    public DislikeDialog setDislikeListener(DislikeListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(final View anchor) {
        new AlertDialog.Builder(context).setItems(REASONS, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onDislike(which, REASONS[which]);
                }
            }
        }).show();
    }
}
