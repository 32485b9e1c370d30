package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoTab implements Serializable {
    private ArrayList<ListBean> list;
    public ArrayList<ListBean> getList() { return list; }

    public static class ListBean implements Serializable {
        private String name;
        private int is_show_recommend;
        private boolean backtop;
        private String column_id;
        private String news_type;
        private String search_default_text;
        public String getName() { return name; }
        public int getIs_show_recommend() { return is_show_recommend; }
        public boolean isBacktop() { return backtop; }
        public void setBacktop(boolean backtop) { this.backtop = backtop; }
        public String getColumn_id() { return column_id; }
        public String getNews_type() { return news_type; }
        public String getSearch_default_text() { return search_default_text; }
    }
}
