package com.video.lizhi.future.video.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.video.lizhi.rest.Acticity.GeneralWebActivity;
import com.video.lizhi.server.net.ServerAddressManager;

/** An actor's page (extra actorid; title is the title it was opened from). The open one is instance. */
public class ActorDetailActivity extends GeneralWebActivity {

    public static Activity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", ServerAddressManager.getBaseAddress() + "page/actor?id=" + Uri.encode(getIntent().getStringExtra("actorid")));
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) instance = null;
    }
}
