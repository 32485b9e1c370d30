package com.video.lizhi.utils;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/** GDT app-download confirmation: whether the app's own confirm step is used, and its listener. */
public class DownloadConfirmHelper {
    public static boolean USE_CUSTOM_DIALOG = true;
    public static DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new DownloadConfirmListener() {
    };
}
