package com.video.lizhi.server.entry;

import java.util.ArrayList;

public class SearchDateInfo {
    private Params params;
    private ArrayList<VideoThmeStyleModel> tv_list;
    public Params getParams() { return params; }
    public ArrayList<VideoThmeStyleModel> getTv_list() { return tv_list; }

    public static class Params {
        private String value;
        public String getValue() { return value; }
    }
}
