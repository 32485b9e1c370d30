package com.video.lizhi.server.entry;

import java.io.Serializable;

public class FilterTVBean implements Serializable {
    private String tv_id;
    public String getTv_id() { return tv_id; }
}
