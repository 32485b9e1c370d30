package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoThmeStyleModel implements Serializable {
    private String id;
    private String tag;
    private String title;
    private String ver_pic;
    private String is_ad_item;
    private ArrayList<PichVariethBean> list;
    private String news_id;
    private String news_type;
    private String news_typeN;
    private int showType;
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getVer_pic() { return ver_pic; }
    public void setVer_pic(String ver_pic) { this.ver_pic = ver_pic; }
    public String getIs_ad_item() { return is_ad_item; }
    public ArrayList<PichVariethBean> getList() { return list; }
    public String getNews_id() { return news_id; }
    public String getNews_type() { return news_type; }
    public String getNews_typeN() { return news_typeN; }
    public int getShowType() { return showType; }
    public void setShowType(int showType) { this.showType = showType; }
}
