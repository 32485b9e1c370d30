package com.video.lizhi.future.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.video.lizhi.rest.Acticity.GeneralWebActivity;
import com.video.lizhi.server.net.ServerAddressManager;

/** 意见反馈: the backend's feedback page, given the extra info set on FeedbackAPI (channel, video, ...). */
public class FeedBackActivity extends GeneralWebActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        intent.putExtra("title", "意见反馈");
        String ext = FeedbackAPI.appExtInfo == null ? "" : FeedbackAPI.appExtInfo.toString();
        intent.putExtra("url", ServerAddressManager.getBaseAddress() + "page/feedback?ext=" + Uri.encode(ext));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
