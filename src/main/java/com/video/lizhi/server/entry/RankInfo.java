package com.video.lizhi.server.entry;

import java.io.Serializable;

public class RankInfo {

    public static class Lists implements Serializable {
        private String news_id;
        private String act;
        private String cat;
        private String desc;
        private String title;
        private String ver_pic;
        public String getNews_id() { return news_id; }
        public String getAct() { return act; }
        public String getCat() { return cat; }
        public String getDesc() { return desc; }
        public String getTitle() { return title; }
        public String getVer_pic() { return ver_pic; }
    }
}
