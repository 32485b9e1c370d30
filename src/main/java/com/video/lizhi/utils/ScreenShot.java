package com.video.lizhi.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/** Observer of new screenshots in the media store; unregister stops it. */
public class ScreenShot extends ContentObserver {
    private final Context context;

    public ScreenShot(Context context, Handler handler) {
        super(handler);
        this.context = context.getApplicationContext();
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }
}
