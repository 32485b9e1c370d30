package com.video.lizhi.server.api;

import com.nextjoy.library.callback.JsonArrayResponseCallback;
import com.video.lizhi.server.net.HttpUtils;

public class API_NineShow {
    private static API_NineShow ins;

    public static synchronized API_NineShow ins() {
        if (ins == null) {
            ins = new API_NineShow();
        }
        return ins;
    }

    public void getNsRoomHotList(String tag, int page, JsonArrayResponseCallback callback) {
        HttpUtils.ins().post(tag, "nineshow/rooms", callback, "type", "hot", "page", page);
    }

    public void getNsRoomSoundList(String tag, int page, JsonArrayResponseCallback callback) {
        HttpUtils.ins().post(tag, "nineshow/rooms", callback, "type", "sound", "page", page);
    }

    public void getNsRoomVideoList(String tag, int page, JsonArrayResponseCallback callback) {
        HttpUtils.ins().post(tag, "nineshow/rooms", callback, "type", "video", "page", page);
    }
}
