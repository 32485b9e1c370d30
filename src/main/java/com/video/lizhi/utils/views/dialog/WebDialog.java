package com.video.lizhi.utils.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A dialog showing one web page (a pop-up H5 card); the back key closes it. */
public class WebDialog extends Dialog {

    public WebDialog(Context context, String url) {
        super(context);
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        setContentView(webView);
    }
}
