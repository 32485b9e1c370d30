package com.video.lizhi.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.nextjoy.library.log.AppLogger;

/** Connection to the Huawei splash-ad service; it only needs the bind, so it unbinds once connected. */
public class ExSplashServiceConnection implements ServiceConnection {
    private final Context context;

    public ExSplashServiceConnection(Context context) {
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        AppLogger.d("ExSplashService connected");
        context.unbindService(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        AppLogger.d("ExSplashService disconnected");
    }
}
