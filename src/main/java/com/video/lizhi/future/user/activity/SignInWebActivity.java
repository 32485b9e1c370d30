package com.video.lizhi.future.user.activity;

import android.os.Bundle;

import com.video.lizhi.rest.Acticity.GeneralWebActivity;
import com.video.lizhi.server.net.ServerAddressManager;

/** 签到: the backend's sign-in page. Started with the extra "from" (1 = user centre, 0 = push). */
public class SignInWebActivity extends GeneralWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("title", "签到");
        getIntent().putExtra("url", ServerAddressManager.getBaseAddress() + "page/signin?from=" + getIntent().getIntExtra("from", 0));
        super.onCreate(savedInstanceState);
    }
}
