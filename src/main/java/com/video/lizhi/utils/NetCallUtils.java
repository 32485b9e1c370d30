package com.video.lizhi.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nextjoy.library.core.event.MessageCenter;

public class NetCallUtils {

    /** Posts event 20487 with arg1 101 when Wi-Fi connects and 102 when it drops. */
    public static class NetWorkChangReceiver extends BroadcastReceiver {
        private Boolean wifi;

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            boolean now = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
            if (wifi != null && wifi != now) {
                MessageCenter.getInstance().sendMessage(20487, now ? 101 : 102, 0, null);
            }
            wifi = now;
        }
    }
}
