package com.video.lizhi.server.entry;

import java.io.Serializable;

public class TVSectionList implements Serializable {
    private int interpositionType;
    private String style;
    public int getInterpositionType() { return interpositionType; }
    public void setInterpositionType(int interpositionType) { this.interpositionType = interpositionType; }
    public String getStyle() { return style; }
    public void setStyle(String style) { this.style = style; }
}
