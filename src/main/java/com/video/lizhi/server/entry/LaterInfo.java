package com.video.lizhi.server.entry;

public class LaterInfo {
    private String desc;
    private String id;
    private String img;
    private String show_rule;
    private String title;
    private String url;
    public String getDesc() { return desc; }
    public String getId() { return id; }
    public String getImg() { return img; }
    public String getShow_rule() { return show_rule; }
    public String getTitle() { return title; }
    public String getUrl() { return url; }
}
