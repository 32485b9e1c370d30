package com.video.lizhi.server.api;

import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.net.HttpUtils;

public class API_Album {
    private static API_Album ins;

    public static synchronized API_Album ins() {
        if (ins == null) {
            ins = new API_Album();
        }
        return ins;
    }

    public void getAlbumList(String tag, int page, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "album/list", callback, "page", page);
    }

    /** One album: {title, list: [videos]}. */
    public void getAlbumDetail(String tag, String id, int page, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "album/detail", callback, "special_id", id, "page", page);
    }
}
