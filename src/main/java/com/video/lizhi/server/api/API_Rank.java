package com.video.lizhi.server.api;

import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.net.HttpUtils;

public class API_Rank {
    private static API_Rank ins;

    public static synchronized API_Rank ins() {
        if (ins == null) {
            ins = new API_Rank();
        }
        return ins;
    }

    public void getRunkTags(String tag, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "rank/tags", callback);
    }
}
