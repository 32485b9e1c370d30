package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

public class NotVideoDataBean {
    private ArrayList<ACT> act;
    private String cat;
    private ArrayList<FakeCommentNewBean> comments;
    private String desc;
    private String duration;
    private ArrayList<String> images;
    private String online_time;
    private String score;
    private String title;
    private String ver_pic;
    public ArrayList<ACT> getAct() { return act; }
    public String getCat() { return cat; }
    public ArrayList<FakeCommentNewBean> getComments() { return comments; }
    public String getDesc() { return desc; }
    public String getDuration() { return duration; }
    public ArrayList<String> getImages() { return images; }
    public String getOnline_time() { return online_time; }
    public String getScore() { return score; }
    public String getTitle() { return title; }
    public String getVer_pic() { return ver_pic; }

    public static class ACT implements Serializable {
        private String name;
        private String img;
        public String getName() { return name; }
        public String getImg() { return img; }
    }
}
