package com.video.lizhi.server.api;

import com.nextjoy.library.callback.JsonCallback;
import com.video.lizhi.server.net.HttpUtils;

public class API_Push {
    private static API_Push ins;

    public static synchronized API_Push ins() {
        if (ins == null) {
            ins = new API_Push();
        }
        return ins;
    }

    public void getCitySoft(String tag, JsonCallback callback) {
        HttpUtils.ins().post(tag, "push/citySort", callback);
    }
}
