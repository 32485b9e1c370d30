package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

public class SeriesInfo implements Serializable {
    private ArrayList<SeriesListBean> series_list;
    private int style;
    public ArrayList<SeriesListBean> getSeries_list() { return series_list; }
    public int getStyle() { return style; }
    public void setStyle(int style) { this.style = style; }

    public static class SeriesListBean implements Serializable {
        private String news_id;
        private String actor_id;
        private String har_pic;
        private String name;
        private String title;
        public String getNews_id() { return news_id; }
        public String getActor_id() { return actor_id; }
        public String getHar_pic() { return har_pic; }
        public String getName() { return name; }
        public String getTitle() { return title; }
    }
}
