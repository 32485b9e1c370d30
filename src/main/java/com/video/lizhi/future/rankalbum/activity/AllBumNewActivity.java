package com.video.lizhi.future.rankalbum.activity;

import android.content.Context;

/** The album screen for albums marked is_new (the newer album style); same content as AlbumDetailActivity. */
public class AllBumNewActivity extends AlbumDetailActivity {

    public static void startActivity(Context context, String id, String from) {
        start(context, AllBumNewActivity.class, id, from);
    }
}
