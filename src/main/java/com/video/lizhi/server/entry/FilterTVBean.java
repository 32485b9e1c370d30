package com.video.lizhi.server.entry;

import java.io.Serializable;

public class FilterTVBean implements Serializable {
    private String tv_id;
    private String title;
    private String ver_pic;
    public String getTv_id() { return tv_id; }
    public String getTitle() { return title; }
    public String getVer_pic() { return ver_pic; }
}
