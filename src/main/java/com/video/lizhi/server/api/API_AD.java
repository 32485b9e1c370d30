package com.video.lizhi.server.api;

import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.net.HttpUtils;

public class API_AD {
    private static API_AD ins;

    public static synchronized API_AD ins() {
        if (ins == null) {
            ins = new API_AD();
        }
        return ins;
    }

    /** Ad funnel event: 1 shown, 2 click, 3 request, 4 loaded, 5 error. */
    public void fxAdUpload(String platform, int event, String codeId, StringResponseCallback callback) {
        HttpUtils.ins().post("fxAdUpload", "ad/fxAdUpload", callback, "platform", platform, "event", event, "code_id", codeId);
    }

    /** The ad code list of one position. */
    public void getAD_API(String tag, int position, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "ad/getAD", callback, "position", position);
    }

    public void getShraUrl(String tag, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "ad/getShareUrl", callback);
    }

    /** Reports that the interstitial shown during play was seen. */
    public void showChaAD(String newsType) {
        HttpUtils.ins().post("showChaAD", "ad/showChaAD", null, "news_type", newsType);
    }
}
