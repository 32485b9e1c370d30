package com.video.lizhi.server.entry;

import java.io.Serializable;

public class SearchHotItemList implements Serializable {
    private VideoModel news_info;
    private String title;
    public VideoModel getNews_info() { return news_info; }
    public String getTitle() { return title; }
}
