package com.video.lizhi.server.entry;

public class DetilAdShowBean {
    private String id;
    private String image;
    private String title;
    private String url;
    public String getId() { return id; }
    public String getImage() { return image; }
    public String getTitle() { return title; }
    public String getUrl() { return url; }
}
