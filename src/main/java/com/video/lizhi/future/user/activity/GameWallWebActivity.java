package com.video.lizhi.future.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.video.lizhi.rest.Acticity.GeneralWebActivity;
import com.video.lizhi.server.net.ServerAddressManager;

/** 积分墙: the backend's game-wall page; from says which entry opened it (home_click, mine_click). */
public class GameWallWebActivity extends GeneralWebActivity {

    public static void statrt(Context context, String from) {
        Intent intent = new Intent(context, GameWallWebActivity.class);
        intent.putExtra("title", "积分墙");
        intent.putExtra("url", ServerAddressManager.getBaseAddress() + "page/gamewall?from=" + from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
