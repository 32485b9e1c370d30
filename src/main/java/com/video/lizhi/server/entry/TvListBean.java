package com.video.lizhi.server.entry;

import java.io.Serializable;

/** One programme of a live channel: when it starts (HH:mm) and its title. */
public class TvListBean implements Serializable {
    private String start_time;
    private String title;
    public String getStart_time() { return start_time; }
    public String getTitle() { return title; }
}
