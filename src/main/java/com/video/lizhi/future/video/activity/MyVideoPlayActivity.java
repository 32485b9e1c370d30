package com.video.lizhi.future.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.video.lizhi.rest.Acticity.GeneralWebActivity;

/** Plays a video (or shows a page such as the user agreement) on its web page, in the app. */
public class MyVideoPlayActivity extends GeneralWebActivity {

    public static void startVideoWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, MyVideoPlayActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
