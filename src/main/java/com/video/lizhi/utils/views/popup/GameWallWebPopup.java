package com.video.lizhi.utils.views.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.server.net.ServerAddressManager;

/**
 * The game wall (积分墙) of game gid in a web page over the lower part of the detail page. A file
 * the page asks for is picked by another app; the activity hands the result back through result().
 */
public class GameWallWebPopup extends PopupWindow implements View.OnClickListener {

    private static final int REQUEST_FILE = 10021;
    private ValueCallback<Uri[]> fileCallback;

    public GameWallWebPopup(final Activity activity, String gid) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.popup_game_wall_az, null);
        WebView webView = rootView.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                fileCallback = callback;
                activity.startActivityForResult(params.createIntent(), REQUEST_FILE);
                return true;
            }
        });
        webView.loadUrl(ServerAddressManager.getBaseAddress() + "page/gamewall?from=detail&gid=" + Uri.encode(gid));
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        setWidth(AppConfig2.getScreenWidth());
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());
        setContentView(rootView);
    }

    /** Hands a picked file (or none) to the page that asked for it. */
    public void result(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE && fileCallback != null) {
            fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileCallback = null;
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public void show(View view) {
        setAnimationStyle(R.style.popwin_anim_style);
        setHeight(view.getHeight());
        if (!isShowing()) {
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }
}
