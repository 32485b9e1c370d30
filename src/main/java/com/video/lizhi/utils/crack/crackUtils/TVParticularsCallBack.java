package com.video.lizhi.utils.crack.crackUtils;

import com.video.lizhi.server.entry.FlvcdDefInfo;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerModel;

/** Answer of a play-address lookup for the detail player; playId is the id of the request it answers. */
public interface TVParticularsCallBack {
    void flvcdError(int errorCode, String msg, int playId);

    void flvcdPlay(String url, FlvcdDefInfo defInfo, String errorMsg, int playId);

    void flvcdPlay(MySuperPlayerModel data, FlvcdDefInfo defInfo, String defAigo, int playId);
}
