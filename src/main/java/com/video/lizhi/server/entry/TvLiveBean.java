package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/** A live channel of API_TV.getTvLiveList: its ids, name, whether the user collected it ("1") and its programmes. */
public class TvLiveBean implements Serializable {
    private String vid;
    private String cpid;
    private String title;
    private String is_collect;
    private ArrayList<TvListBean> list;
    public String getVid() { return vid; }
    public String getCpid() { return cpid; }
    public String getTitle() { return title; }
    public String getIs_collect() { return is_collect; }
    public ArrayList<TvListBean> getList() { return list; }
}
