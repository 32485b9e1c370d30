package com.video.lizhi.server.entry;

import java.io.Serializable;

public class PichVariethBean implements Serializable {
    private String name;
    private String playlink_num;
    private boolean end;
    private String news_id;
    private String ver_pic;
    public String getName() { return name; }
    public String getPlaylink_num() { return playlink_num; }
    public boolean isEnd() { return end; }
    public String getNews_id() { return news_id; }
    public String getVer_pic() { return ver_pic; }
    public void setEnd(boolean end) { this.end = end; }
}
