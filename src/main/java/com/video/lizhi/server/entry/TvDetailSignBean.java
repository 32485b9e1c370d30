package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

public class TvDetailSignBean implements Serializable {
    private ArrayList<CatListBean> catlist;
    private ShareInfo share_info;
    public ArrayList<CatListBean> getCatlist() { return catlist; }
    public ShareInfo getShare_info() { return share_info; }

    public static class CatListBean implements Serializable {
        private String name;
        private String list_name;
        public String getName() { return name; }
        public String getList_name() { return list_name; }
    }
}
