package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

public class AlbumListEntry {
    private ArrayList<DataBean> data;
    private int pageCount;
    public ArrayList<DataBean> getData() { return data; }
    public int getPageCount() { return pageCount; }

    public static class DataBean implements Serializable {
        private String id;
        private String title;
        private int is_new;
        public String getId() { return id; }
        public String getTitle() { return title; }
        public int getIs_new() { return is_new; }
    }
}
