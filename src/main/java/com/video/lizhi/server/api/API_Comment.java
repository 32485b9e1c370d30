package com.video.lizhi.server.api;

import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.net.HttpUtils;

public class API_Comment {
    private static API_Comment ins;

    public static synchronized API_Comment ins() {
        if (ins == null) {
            ins = new API_Comment();
        }
        return ins;
    }

    public void getCommentList(String tag, String newsId, int page, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "comment/list", callback, "news_id", newsId, "page", page);
    }
}
