/*
 * Handles downloads started from the page's WebView. An empty URL is ignored; without a package
 * name the URL goes straight to DownloadHelper, while with one the download starts with a
 * DownloadInfo carrying the page's pid, icon, title, package name and report info.
 */
package com.lenovo.sdk.ads;

import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.lenovo.sdk.internal.mc.DownloadHelper;
import com.lenovo.sdk.mc.QH5Receiver;
import com.lenovo.sdk.sr.dl.domain.DownloadInfo;

class WebDownloadListener implements DownloadListener {
    final WebAdPage owner;

    WebDownloadListener(WebAdPage page) {
        this.owner = page;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(this.owner.packageName)) {
                DownloadHelper.startDownload(this.owner.context, url);
                return;
            }
            // Creates the receiver once and stores it on the page, so later downloads from the
            // same page reuse it.
            if (this.owner.receiver == null) {
                WebAdPage page = this.owner;
                page.receiver = new QH5Receiver(page.context, page.receiverCallback);
            }
            DownloadInfo jacocoBuild = new DownloadInfo.Builder().
                    setPid(this.owner.pid).
                    setUrl(url).
                    setIconurl(this.owner.iconUrl).
                    setTitle(this.owner.title).
                    setPackageName(this.owner.packageName).
                    setReportInfo(this.owner.reportInfo).
                    build();

            DownloadHelper.startDownload(this.owner.context, jacocoBuild);
        }
    }

}
