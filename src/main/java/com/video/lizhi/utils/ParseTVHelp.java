package com.video.lizhi.utils;

import android.app.Activity;

import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.entry.FlvcdDefInfo;
import com.video.lizhi.utils.crack.crackUtils.TVParticularsCallBack;
import com.video.lizhi.utils.net.AESKeyResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Play form "2" (a web page): asks the backend (API_TV.getTVCULAR) for the play address of the page
 * and hands it with its definitions to the detail page. isParseUrl is set by the detail page when the
 * user may start this parsing.
 */
public class ParseTVHelp {
    public boolean isParseUrl = false;

    public void initUrlList(Activity activity, String newsId, String playNum, String webUrl, final int playId,
                            final TVParticularsCallBack callBack) {
        API_TV.ins().getTVCULAR("ParseTVHelp", webUrl, "", 0, 0, "", "", "", new AESKeyResponseCallback() {
            @Override
            public boolean onStringResponse(String body, int code, String msg, int id, boolean isCache) {
                if (code != 200 || body == null) {
                    callBack.flvcdError(code, msg, playId);
                    return false;
                }
                callBack.flvcdPlay(playUrl(body), GsonUtils.json2Bean(body, FlvcdDefInfo.class), msg, playId);
                return false;
            }
        });
    }

    /** The play address of a resolver answer: url_list[0].surl, else surl; "" when there is none. */
    static String playUrl(String body) {
        try {
            JSONObject data = new JSONObject(body);
            JSONArray list = data.optJSONArray("url_list");
            if (list != null && list.length() > 0) {
                return list.getJSONObject(0).optString("surl");
            }
            return data.optString("surl");
        } catch (Exception e) {
            return "";
        }
    }
}
