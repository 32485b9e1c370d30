package com.video.lizhi.server.entry;

import java.io.Serializable;

public class ThreePartiesBean implements Serializable {
    private String act;
    private String cat;
    private String desc;
    private String down_url;
    private String source_name;
    private String title;
    private String ver_pic;
    public String getAct() { return act; }
    public String getCat() { return cat; }
    public String getDesc() { return desc; }
    public String getDown_url() { return down_url; }
    public String getSource_name() { return source_name; }
    public String getTitle() { return title; }
    public String getVer_pic() { return ver_pic; }
}
