package com.video.lizhi.server.api;

import android.app.Activity;

import com.nextjoy.library.callback.JsonArrayResponseCallback;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.utils.net.AESKeyResponseCallback;

public class API_TV {
    private static API_TV ins;

    public static synchronized API_TV ins() {
        if (ins == null) {
            ins = new API_TV();
        }
        return ins;
    }

    public void getItemTVList(String tag, int columnId, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "tv/column", callback, "column_id", columnId);
    }

    public void getColumntList(String tag, int page, String columnId, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "tv/sections", callback, "column_id", columnId, "page", page);
    }

    public void getListbyColumnt(String tag, String columnId, int page, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "tv/list", callback, "column_id", columnId, "page", page);
    }

    public void getGuessYouLike(String tag, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "tv/guess", callback);
    }

    /** Cursor paging: the items after lastId of a column. */
    public void doubanlist(String tag, String columnId, String lastId, JsonArrayResponseCallback callback) {
        HttpUtils.ins().post(tag, "tv/doubanlist", callback, "column_id", columnId, "last_id", lastId);
    }

    public void getCalendarList(String tag, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "tv/calendar", callback);
    }

    /** state 1 follows, 2 unfollows. */
    public void setCalendarState(String tag, int state, String newsId, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "tv/follow", callback, "state", state, "news_id", newsId);
    }

    public void getCatRankList(String tag, String newsId, String key, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "tv/catRank", callback, "news_id", newsId, "key", key);
    }

    public void getVideoDate(String tag, String newsId, Activity activity, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "tv/detail", callback, "news_id", newsId);
    }

    public void getSeriesList(String tag, String newsId, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "tv/series", callback, "news_id", newsId);
    }

    public void getEpisodeList(String tag, String newsId, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "tv/episodes", callback, "news_id", newsId);
    }

    public void getVideoSign(String tag, String newsId, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "tv/sign", callback, "news_id", newsId);
    }

    public void getVideoCorrelation(String tag, String newsId, String lastId, int page, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "tv/correlation", callback, "news_id", newsId, "last_id", lastId, "page", page);
    }

    /** The play address of one episode; retry and next count the tries on this line and the lines after it. */
    public void getTvURL(String tag, String newsId, int retry, int next, String playlinkNum, String def, Activity activity, AESKeyResponseCallback callback) {
        HttpUtils.ins().post(tag, "tv/playUrl", callback, "news_id", newsId, "retry", retry, "next", next, "playlink_num", playlinkNum, "def", def);
    }

    /** The play address of a web page in another definition. */
    public void getTVCULAR(String tag, String webUrl, String def, int retry, int next, String cpId, String site, String mplId, AESKeyResponseCallback callback) {
        HttpUtils.ins().post(tag, "tv/parse", callback, "web_url", webUrl, "def", def, "retry", retry, "next", next, "cp_id", cpId, "site", site, "mpl_id", mplId);
    }

    /** Watch progress for the history list. */
    public void addReadCollet(String tag, String newsId, String current, int playlinkIndex, String mplId) {
        HttpUtils.ins().post(tag, "tv/addRead", null, "news_id", newsId, "current", current, "pl_id", playlinkIndex, "mpl_id", mplId);
    }

    public void getCompleteVideoPlay(String tag, String newsId, String playlinkNum, String site, float proportion) {
        HttpUtils.ins().post(tag, "tv/complete", null, "news_id", newsId, "playlink_num", playlinkNum, "site", site, "proportion", proportion);
    }

    public void upBugList(String tag, String newsId, String reasons, int position, String title, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "tv/bug", callback, "news_id", newsId, "reasons", reasons, "position", position, "title", title);
    }

    public void getNotVideoEpisodeList(String tag, String newsId, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "tv/notVideo", callback, "news_id", newsId);
    }

    /** The live channels, each with its programmes and whether the user collected it. */
    public void getTvLiveList(String tag, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "tv/live", callback);
    }

    /** Cursor paging: the comments after index. */
    public void getNotVideoCommentList(String tag, String newsId, int index, StringResponseCallback callback) {
        HttpUtils.ins().post(tag, "tv/notVideoComments", callback, "news_id", newsId, "index", index);
    }
}
