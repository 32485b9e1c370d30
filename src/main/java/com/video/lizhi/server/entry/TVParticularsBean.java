package com.video.lizhi.server.entry;

import com.video.lizhi.utils.ad.ADData;
import java.io.Serializable;
import java.util.ArrayList;

public class TVParticularsBean implements Serializable {
    private int broadcast_reporting_time;
    private String cat;
    private String comment_count;
    private String complete_video_play;
    private int delect_select_site;
    private ADData fullscreen_ad_data;
    private String har_pic;
    private String hint;
    private String is_collect;
    private String is_show_game_score_gid;
    private int is_show_game_score_wall;
    private int is_show_traceup_btn;
    private String is_traceup;
    private ADData ji_ad_data;
    private String news_id;
    private String news_type;
    private String play_seconds;
    private ADData player_ad_data;
    private String playlink_num;
    private ShareInfo share_info;
    private TvADEntry.TablePlaque table_plaque_ad_data;
    private String title;
    private String tongJiNews_type;
    private String total_count;
    private ArrayList<String> traceup_btn_bg_color;
    private String traceup_btn_color;
    private String track_desc;
    private String umeng_tag;
    private String up_count;
    private String ver_pic;
    private ADData videopause_ad_data;
    public int getBroadcast_reporting_time() { return broadcast_reporting_time; }
    public String getCat() { return cat; }
    public String getComment_count() { return comment_count; }
    public String getComplete_video_play() { return complete_video_play; }
    public int getDelect_select_site() { return delect_select_site; }
    public ADData getFullscreen_ad_data() { return fullscreen_ad_data; }
    public String getHar_pic() { return har_pic; }
    public String getHint() { return hint; }
    public String getIs_collect() { return is_collect; }
    public void setIs_collect(String is_collect) { this.is_collect = is_collect; }
    public String getIs_show_game_score_gid() { return is_show_game_score_gid; }
    public int getIs_show_game_score_wall() { return is_show_game_score_wall; }
    public int getIs_show_traceup_btn() { return is_show_traceup_btn; }
    public String getIs_traceup() { return is_traceup; }
    public void setIs_traceup(String is_traceup) { this.is_traceup = is_traceup; }
    public ADData getJi_ad_data() { return ji_ad_data; }
    public String getNews_id() { return news_id; }
    public String getNews_type() { return news_type; }
    public String getPlay_seconds() { return play_seconds; }
    public ADData getPlayer_ad_data() { return player_ad_data; }
    public String getPlaylink_num() { return playlink_num; }
    public ShareInfo getShare_info() { return share_info; }
    public TvADEntry.TablePlaque getTable_plaque_ad_data() { return table_plaque_ad_data; }
    public String getTitle() { return title; }
    public String getTongJiNews_type() { return tongJiNews_type; }
    public String getTotal_count() { return total_count; }
    public ArrayList<String> getTraceup_btn_bg_color() { return traceup_btn_bg_color; }
    public String getTraceup_btn_color() { return traceup_btn_color; }
    public String getTrack_desc() { return track_desc; }
    public String getUmeng_tag() { return umeng_tag; }
    public String getUp_count() { return up_count; }
    public String getVer_pic() { return ver_pic; }
    public ADData getVideopause_ad_data() { return videopause_ad_data; }
}
