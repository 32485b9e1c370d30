package com.video.lizhi.server.api;

import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.net.HttpUtils;

import android.app.Activity;

public class API_Search {
    private static API_Search ins;

    public static synchronized API_Search ins() {
        if (ins == null) {
            ins = new API_Search();
        }
        return ins;
    }

    public void getHotList(String tag, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "search/hot", callback);
    }

    public void getSearchTypeList(String tag, String key, int page, String newsType, Activity activity, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "search/list", callback, "key", key, "page", page, "news_type", newsType);
    }
}
