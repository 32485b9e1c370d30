package com.video.lizhi.server.api;

import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.callback.JsonCallback;
import com.video.lizhi.server.net.HttpUtils;

public class API_Stting {
    private static API_Stting ins;

    public static synchronized API_Stting ins() {
        if (ins == null) {
            ins = new API_Stting();
        }
        return ins;
    }

    public void Updata(String tag, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "setting/update", callback);
    }

    public void getQq(String tag, JsonCallback callback) {
        HttpUtils.ins().post(tag, "setting/qq", callback);
    }
}
