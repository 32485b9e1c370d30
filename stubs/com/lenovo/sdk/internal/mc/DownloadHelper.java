// Stand-in for the Lenovo Qc ad SDK's download helper (com.lenovo.sdk.internal.mc): hands the
// url to the system's download manager.
package com.lenovo.sdk.internal.mc;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.lenovo.sdk.sr.dl.domain.DownloadInfo;

public class DownloadHelper {
    public static void startDownload(Context context, String url) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm != null) {
            dm.enqueue(new DownloadManager.Request(Uri.parse(url)));
        }
    }

    public static void startDownload(Context context, DownloadInfo info) {
        startDownload(context, info.url);
    }
}
