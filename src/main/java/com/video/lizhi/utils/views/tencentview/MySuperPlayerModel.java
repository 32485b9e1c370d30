package com.video.lizhi.utils.views.tencentview;

import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.video.lizhi.server.entry.TVPlayLinkItemBean;

/**
 * What the detail page plays: the player model plus the play link data and the app's play settings.
 */
public class MySuperPlayerModel extends SuperPlayerModel {
    public String isNanguaIjkPlay, subtitleURL;
    public int playTimOut, isIjkPlay, isStartH265, play_load_time, isCollect;
    public long duration, indexDuration;
    public TVPlayLinkItemBean mTVPlayLinkItemBean;
}
