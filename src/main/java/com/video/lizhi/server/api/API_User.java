package com.video.lizhi.server.api;

import com.nextjoy.library.callback.JsonArrayResponseCallback;
import com.nextjoy.library.callback.JsonCallback;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

/** Login, the user's lists and reports. The backend knows the user by the session cookie set at login. */
public class API_User {
    private static API_User ins;

    public static synchronized API_User ins() {
        if (ins == null) {
            ins = new API_User();
        }
        return ins;
    }

    public String getUserUprot() {
        return ServerAddressManager.getBaseAddress() + "page/agreement";
    }

    public String getUserPrivacy() {
        return ServerAddressManager.getBaseAddress() + "page/privacy";
    }

    /** Sends an SMS code to phone; type 2 is a login code. */
    public void sendCode(String tag, String tokenBox, String phone, int type, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "user/sendCode", callback, "token_box", tokenBox, "phone", phone, "type", type);
    }

    public void login_note(String tag, String phone, String code, int startType, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "user/loginCode", callback, "phone", phone, "code", code, "start_type", startType);
    }

    /** Sets a new password after an SMS code check, then logs in like login_note. */
    public void resetPassword(String tag, String phone, String code, String password, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "user/resetPassword", callback, "phone", phone, "code", code, "password", password);
    }

    public void login(String tag, String tokenBox, String phone, String password, JsonCallback callback) {
        HttpUtils.ins().post(tag, "user/login", callback, "token_box", tokenBox, "phone", phone, "password", password);
    }

    public void jiGuangLogin(String tag, String token, int startType, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "user/verifyLogin", callback, "token", token, "start_type", startType);
    }

    public void thirdLogin(String tag, String openId, String token, String source, JsonCallback callback) {
        HttpUtils.ins().post(tag, "user/thirdLogin", callback, "open_id", openId, "token", token, "source", source);
    }

    public void getUserInfo(String tag, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "user/info", callback);
    }

    public void getSettingApi(String tag, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "user/setting", callback);
    }

    public void getlater(String tag, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "user/later", callback);
    }

    /** collected 1: the video is in the list and is taken out; 0: it is put in. */
    public void addCollect(String tag, String newsId, int collected, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "user/collect", callback, "news_id", newsId, "collected", collected);
    }

    public void getCollectList(String tag, int page, int type, JsonArrayResponseCallback callback) {
        HttpUtils.ins().post(tag, "user/list", callback, "list", "collect", "page", page, "type", type);
    }

    public void getReadList(String tag, int page, int type, JsonArrayResponseCallback callback) {
        HttpUtils.ins().post(tag, "user/list", callback, "list", "read", "page", page, "type", type);
    }

    /** ids: news ids joined by commas. */
    public void delectCollectList(String tag, String ids, JsonCallback callback) {
        HttpUtils.ins().post(tag, "user/listDelete", callback, "list", "collect", "ids", ids);
    }

    public void getDeteleHisList(String tag, String ids, JsonCallback callback) {
        HttpUtils.ins().post(tag, "user/listDelete", callback, "list", "read", "ids", ids);
    }

    public void clearCollectList(String tag, String type, JsonCallback callback) {
        HttpUtils.ins().post(tag, "user/listDelete", callback, "list", "collect", "type", type);
    }

    public void clearReadList(String tag, String type, JsonCallback callback) {
        HttpUtils.ins().post(tag, "user/listDelete", callback, "list", "read", "type", type);
    }

    public void issueComment(String tag, String newsId, String content, String replyId, JsonCallback callback) {
        HttpUtils.ins().post(tag, "comment/add", callback, "news_id", newsId, "content", content, "reply_id", replyId);
    }

    public void shraUpLoad(String tag, String newsId, String type, String title, String position, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "report/share", callback, "news_id", newsId, "type", type, "title", title, "position", position);
    }

    /** Watch time, every upTime seconds of play. */
    public void upTime(String tag, int upTime, String newsId, String title, String site, String newsType, int playlinkIndex,
                       int isFull, int total, int time, int position, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "report/watch", callback, "up_time", upTime, "news_id", newsId, "title", title, "site", site,
                "news_type", newsType, "pl_id", playlinkIndex, "is_full", isFull, "total", total, "time", time, "position", position);
    }

    public void playErrorUpdate(String tag, String newsId, String plId, String mplId, int code, String title, String site,
                                String playNumber, String playForm, String cpId, int subPosition, String url, String header,
                                String newsType, int retry, int next, int schedule, int isAd, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "report/playError", callback, "news_id", newsId, "pl_id", plId, "mpl_id", mplId, "code", code,
                "title", title, "site", site, "play_number", playNumber, "play_form", playForm, "cp_id", cpId,
                "sub_position", subPosition, "url", url, "header", header, "news_type", newsType, "retry", retry,
                "next", next, "schedule", schedule, "is_ad", isAd);
    }

    public void playLocationErrorUpdate(String tag, String newsId, String plId, String mplId, String code, String title,
                                        String site, int playNumber, String playForm, String cpId, int subPosition, int cmd,
                                        String errorId, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "report/playError", callback, "news_id", newsId, "pl_id", plId, "mpl_id", mplId, "code", code,
                "title", title, "site", site, "play_number", playNumber, "play_form", playForm, "cp_id", cpId,
                "sub_position", subPosition, "cmd", cmd, "error_id", errorId);
    }
}
