package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

public class ActorInfoBean implements Serializable {
    private String avatar;
    private String china_name;
    private String id;
    private String introduce;
    private ArrayList<ActorInfoBean> relevant_actor;
    private ArrayList<VideoModel> top_list;
    public String getAvatar() { return avatar; }
    public String getChina_name() { return china_name; }
    public String getId() { return id; }
    public String getIntroduce() { return introduce; }
    public ArrayList<ActorInfoBean> getRelevant_actor() { return relevant_actor; }
    public ArrayList<VideoModel> getTop_list() { return top_list; }
}
