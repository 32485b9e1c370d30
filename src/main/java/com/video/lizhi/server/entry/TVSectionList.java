package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

public class TVSectionList implements Serializable {
    private int interpositionType;
    private String style;
    private String title;
    private ArrayList<VideoThmeStyleModel> list = new ArrayList<>();
    public int getInterpositionType() { return interpositionType; }
    public void setInterpositionType(int interpositionType) { this.interpositionType = interpositionType; }
    public String getStyle() { return style; }
    public void setStyle(String style) { this.style = style; }
    public String getTitle() { return title; }
    public ArrayList<VideoThmeStyleModel> getList() { return list; }
}
