package com.video.lizhi.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks the user whether to download the app an ad offers (event 9782550 with its address); "下载"
 * starts the download with its progress notification (ADDownloadService). clean() (event 9782548)
 * takes the question away.
 */
public class DowloadAPPDataDialog {
    private final AlertDialog dialog;

    public DowloadAPPDataDialog(final Activity activity, final String url) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage("是否下载该应用？")
                .setNegativeButton("取消", null)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        new ADDownloadService().onStartCommand(url, activity);
                    }
                })
                .show();
    }

    public void clean() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
