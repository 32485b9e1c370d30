package com.video.lizhi.server.entry;

import java.io.Serializable;

public class PichVariethBean implements Serializable {
    private String name;
    private String playlink_num;
    private boolean end;
    public String getName() { return name; }
    public String getPlaylink_num() { return playlink_num; }
    public boolean isEnd() { return end; }
    public void setEnd(boolean end) { this.end = end; }
}
