package com.video.lizhi.server.entry;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    private String title;
    private String share_url;
    private String news_id;
    private String share_desc;
    private String share_image;
    private String share_title;
    public String getTitle() { return title; }
    public String getShare_url() { return share_url; }
    public void setShare_url(String share_url) { this.share_url = share_url; }
    public String getNews_id() { return news_id; }
    public void setNews_id(String news_id) { this.news_id = news_id; }
    public String getShare_desc() { return share_desc; }
    public String getShare_image() { return share_image; }
    public String getShare_title() { return share_title; }
}
