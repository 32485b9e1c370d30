package com.video.lizhi.server.api;

import com.nextjoy.library.callback.JsonCallback;
import com.video.lizhi.server.net.HttpUtils;

public class API_Host {
    private static API_Host ins;

    public static synchronized API_Host ins() {
        if (ins == null) {
            ins = new API_Host();
        }
        return ins;
    }

    public void getNGHost(String tag, JsonCallback callback) {
        HttpUtils.ins().post(tag, "host/ng", callback);
    }
}
