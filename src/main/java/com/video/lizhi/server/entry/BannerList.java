package com.video.lizhi.server.entry;

import java.io.Serializable;

public class BannerList implements Serializable {
    private String img_url;
    private String is_ad_item;
    private String jump_link;
    private String jump_news_id;
    private String jump_type;
    private AlbumListEntry.DataBean special_info;
    private String title;
    private String type;
    public String getImg_url() { return img_url; }
    public String getIs_ad_item() { return is_ad_item; }
    public String getJump_link() { return jump_link; }
    public String getJump_news_id() { return jump_news_id; }
    public String getJump_type() { return jump_type; }
    public AlbumListEntry.DataBean getSpecial_info() { return special_info; }
    public String getTitle() { return title; }
    public String getType() { return type; }
}
