package com.video.lizhi.server.entry;

import java.util.ArrayList;

public class DisparkInfo {
    private ArrayList<String> dns_host_list;
    private int integral_wall_suspended_pendant;
    private int is_jg_login;
    private int is_open_server;
    private int is_show_duoliang;
    private int is_whitelist;
    private int is_history;
    private String loyalty_group_umeng_tag;
    private String[] loyalty_group_umeng_tag_all;
    private ArrayList<String> menu_list;
    private int restart_splash_time;
    private String share_link;
    private int video_pause_ad;
    public ArrayList<String> getDns_host_list() { return dns_host_list; }
    public int getIntegral_wall_suspended_pendant() { return integral_wall_suspended_pendant; }
    public int getIs_jg_login() { return is_jg_login; }
    public int getIs_open_server() { return is_open_server; }
    public int getIs_show_duoliang() { return is_show_duoliang; }
    public int getIs_whitelist() { return is_whitelist; }
    public int getIs_history() { return is_history; }
    public String getLoyalty_group_umeng_tag() { return loyalty_group_umeng_tag; }
    public String[] getLoyalty_group_umeng_tag_all() { return loyalty_group_umeng_tag_all; }
    public ArrayList<String> getMenu_list() { return menu_list; }
    public int getRestart_splash_time() { return restart_splash_time; }
    public String getShare_link() { return share_link; }
    public int getVideo_pause_ad() { return video_pause_ad; }
}
