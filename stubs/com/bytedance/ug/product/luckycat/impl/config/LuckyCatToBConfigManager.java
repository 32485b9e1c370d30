// Stand-in for the Pangrowth luckycat SDK (com.bytedance.ug.product.luckycat.impl.config): login state and app-log
// events; events are logged to logcat only.
package com.bytedance.ug.product.luckycat.impl.config;

import android.util.Log;

import org.json.JSONObject;

public class LuckyCatToBConfigManager {
    private static final LuckyCatToBConfigManager INSTANCE = new LuckyCatToBConfigManager();
    private boolean login;

    public static LuckyCatToBConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return login;
    }

    public void onAppLogEvent(String event, JSONObject params) {
        Log.d("LuckyCat", event + " " + params);
    }
}
