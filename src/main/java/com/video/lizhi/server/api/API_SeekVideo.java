package com.video.lizhi.server.api;

import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.net.HttpUtils;

public class API_SeekVideo {
    private static API_SeekVideo ins;

    public static synchronized API_SeekVideo ins() {
        if (ins == null) {
            ins = new API_SeekVideo();
        }
        return ins;
    }

    /** A video request; answers the catalogue's matches, or empty when none. */
    public void askSubmit(String tag, String title, String person, String type, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "seek/ask", callback, "title", title, "person", person, "type", type);
    }

    /** type "0" reads the number of unread replies, "1" marks them read. */
    public void newstReplyCount(String tag, String type, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "seek/replyCount", callback, "type", type);
    }

    /** The requests made so far, newest first; state "全部", "已解决" or "求片中". */
    public void getAskList(String tag, String state, int page, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "seek/list", callback, "state", state, "page", page);
    }
}
