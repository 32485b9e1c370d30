package com.video.lizhi.server.entry;

public class TabTypeBeans {
    private int times;
    public int getTimes() { return times; }
}
