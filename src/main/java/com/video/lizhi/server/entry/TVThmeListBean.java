package com.video.lizhi.server.entry;

import java.util.ArrayList;

public class TVThmeListBean {
    private ArrayList<BannerList> banner_list;
    private ArrayList<VideoThmeStyleModel> list;
    private ArrayList<NavbarTabListModle> navbar_list;
    private ArrayList<BannerList> new_banner_list;
    private ArrayList<TVSectionList> section_list;
    private int section_total_page;
    private int style;
    public ArrayList<BannerList> getBanner_list() { return banner_list; }
    public ArrayList<VideoThmeStyleModel> getList() { return list; }
    public ArrayList<NavbarTabListModle> getNavbar_list() { return navbar_list; }
    public ArrayList<BannerList> getNew_banner_list() { return new_banner_list; }
    public ArrayList<TVSectionList> getSection_list() { return section_list; }
    public int getSection_total_page() { return section_total_page; }
    public int getStyle() { return style; }
}
