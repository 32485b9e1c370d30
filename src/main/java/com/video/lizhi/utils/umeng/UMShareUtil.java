package com.video.lizhi.utils.umeng;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** Shares a web page (title, text, link) and tells the listener. */
public class UMShareUtil {
    private final Activity activity;
    private final UMShareListener listener;

    public UMShareUtil(Activity activity, UMShareListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public boolean checkWXInstalled() {
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
    }

    public void shareWeb(SHARE_MEDIA media, String title, String desc, String image, String url) {
        listener.onStart(media);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + desc + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, title));
        listener.onResult(media);
    }
}
