package com.video.lizhi.server.entry;

import com.video.lizhi.utils.ad.ADData;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class TVPlayLinkItemBean implements Serializable {
    private ADData ad_data;
    private FlvcdInfo cp_data;
    private String cp_id;
    private int end;
    private String force_skip;
    private int is_down;
    private int is_free_ad;
    private int is_ijk_play;
    private String is_off_close;
    private int is_screen;
    private int is_show_float_window;
    private String is_show_parse;
    private int is_strat_h265;
    private int is_use_server;
    private String mpl_id;
    private int need_share;
    private int next_num;
    private String pl_id;
    private String play_form;
    private int play_load_time;
    private int play_timeout;
    private String playlink_num;
    private String qq_jump_url;
    private int retry_num;
    private int shortest_time;
    private String show_site_logo;
    private String show_site_name;
    private String show_wurl;
    private String site;
    private String site_name;
    private int start;
    private int ts_retry;
    private int ts_seek;
    private ArrayList<url_listItem> url_list;
    private String wurl;
    public ADData getAd_data() { return ad_data; }
    public FlvcdInfo getCp_data() { return cp_data; }
    public String getCp_id() { return cp_id; }
    public int getEnd() { return end; }
    public String getForce_skip() { return force_skip; }
    public int getIs_down() { return is_down; }
    public void setIs_down(int is_down) { this.is_down = is_down; }
    public int getIs_free_ad() { return is_free_ad; }
    public int getIs_ijk_play() { return is_ijk_play; }
    public String getIs_off_close() { return is_off_close; }
    public int getIs_screen() { return is_screen; }
    public int getIs_show_float_window() { return is_show_float_window; }
    public String getIs_show_parse() { return is_show_parse; }
    public int getIs_strat_h265() { return is_strat_h265; }
    public int getIs_use_server() { return is_use_server; }
    public String getMpl_id() { return mpl_id; }
    public int getNeed_share() { return need_share; }
    public int getNext_num() { return next_num; }
    public String getPl_id() { return pl_id; }
    public String getPlay_form() { return play_form; }
    public int getPlay_load_time() { return play_load_time; }
    public int getPlay_timeout() { return play_timeout; }
    public String getPlaylink_num() { return playlink_num; }
    public String getQq_jump_url() { return qq_jump_url; }
    public int getRetry_num() { return retry_num; }
    public int getShortest_time() { return shortest_time; }
    public String getShow_site_logo() { return show_site_logo; }
    public String getShow_site_name() { return show_site_name; }
    public String getShow_wurl() { return show_wurl; }
    public String getSite() { return site; }
    public String getSite_name() { return site_name; }
    public int getStart() { return start; }
    public int getTs_retry() { return ts_retry; }
    public int getTs_seek() { return ts_seek; }
    public ArrayList<url_listItem> getUrl_list() { return url_list; }
    public String getWurl() { return wurl; }

    public static class url_listItem implements Serializable {
        private String surl;
        private String def_name;
        private String def_rate;
        private HashMap<String,String> ph;
        public String getSurl() { return surl; }
        public void setSurl(String surl) { this.surl = surl; }
        public String getDef_name() { return def_name; }
        public String getDef_rate() { return def_rate; }
        public HashMap<String,String> getPh() { return ph; }
    }
}
