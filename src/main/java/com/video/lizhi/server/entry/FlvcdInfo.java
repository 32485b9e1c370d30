package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.HashMap;

public class FlvcdInfo implements Serializable {
    private HashMap<String,String> PH;
    private HashMap<String,String> PLAYHEADER;
    private HashMap<String,String> ph;
    private HashMap<String,String> TSHEADER;
    private String subtitle_url;
    private String play_index;
    private String site;
    private String weburl;
    public HashMap<String,String> getPH() { return PH; }
    public HashMap<String,String> getPLAYHEADER() { return PLAYHEADER; }
    public HashMap<String,String> getPh() { return ph; }
    public HashMap<String,String> getTSHEADER() { return TSHEADER; }
    public String getSubtitle_url() { return subtitle_url; }
    public String getPlay_index() { return play_index; }
    public void setPlay_index(String play_index) { this.play_index = play_index; }
    public String getSite() { return site; }
    public void setSite(String site) { this.site = site; }
    public String getWeburl() { return weburl; }
    public void setWeburl(String weburl) { this.weburl = weburl; }
}
