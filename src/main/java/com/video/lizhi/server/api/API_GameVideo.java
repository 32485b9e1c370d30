package com.video.lizhi.server.api;

import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class API_GameVideo {
    private static API_GameVideo ins;

    public static synchronized API_GameVideo ins() {
        if (ins == null) {
            ins = new API_GameVideo();
        }
        return ins;
    }

    public void getVideoTabList(String tag, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "video/tabs", callback);
    }

    public void getDoubanVideoTabList(String tag, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "video/doubanTabs", callback);
    }

    /** {times}: the version of the tab list, to know when the cached tabs are stale. */
    public void getVideoTabListType(String tag, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "video/tabsType", callback);
    }

    public void getFilterTVList(String tag, HashMap<String, String> filter, int page, StringResponseCallback callback) {
        Object[] params = new Object[filter.size() * 2 + 2];
        int i = 0;
        for (Map.Entry<String, String> e : filter.entrySet()) {
            params[i++] = e.getKey();
            params[i++] = e.getValue();
        }
        params[i++] = "page";
        params[i] = page;
        HttpUtils.ins().post(tag, "video/filter", callback, params);
    }
}
