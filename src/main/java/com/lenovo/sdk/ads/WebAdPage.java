package com.lenovo.sdk.ads;

import android.content.Context;
import android.webkit.WebView;

import com.lenovo.sdk.mc.QH5Receiver;

/** The landing page of an ad in a WebView; downloads started there go to WebDownloadListener. */
class WebAdPage {
    final Context context;
    final String pid, packageName, iconUrl, title, reportInfo;
    QH5Receiver receiver;
    final QH5Receiver.Callback receiverCallback;
    final WebView webView;

    WebAdPage(Context context, NativeAdInfo info, QH5Receiver.Callback receiverCallback) {
        this.context = context;
        this.pid = info.pid;
        this.packageName = info.packageName;
        this.iconUrl = info.iconUrl;
        this.title = info.title;
        this.reportInfo = info.trackingLinks;
        this.receiverCallback = receiverCallback;
        webView = new WebView(context);
        webView.setDownloadListener(new WebDownloadListener(this));
        webView.loadUrl(info.clickUrl);
    }
}
