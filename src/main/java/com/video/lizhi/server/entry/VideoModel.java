package com.video.lizhi.server.entry;

import java.io.Serializable;

public class VideoModel implements Serializable {
    private String desc;
    private String current;
    private String news_id;
    private String pl_id;
    private String play_url;
    private String title;
    private String ver_pic;
    public String getDesc() { return desc; }
    public String getCurrent() { return current; }
    public String getNews_id() { return news_id; }
    public String getPl_id() { return pl_id; }
    public String getPlay_url() { return play_url; }
    public void setPlay_url(String play_url) { this.play_url = play_url; }
    public String getTitle() { return title; }
    public String getVer_pic() { return ver_pic; }
}
