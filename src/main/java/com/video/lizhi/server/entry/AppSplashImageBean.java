package com.video.lizhi.server.entry;

import java.io.Serializable;

public class AppSplashImageBean implements Serializable {
    private int is_show;
    private String dynamic_icon1_normal;
    private String dynamic_icon1_select;
    private String dynamic_icon2_normal;
    private String dynamic_icon2_select;
    private String dynamic_icon3_select;
    private String dynamic_icon4_normal;
    private String dynamic_icon4_select;
    private String dynamic_icon5_normal;
    private String dynamic_icon5_select;
    private String dynamic_main_bottom_bg;
    private String dynamic_main_bottom_textcolor_nor;
    private String dynamic_main_bottom_textcolor_select;
    private String dynamic_main_top_download_icon;
    private String dynamic_main_top_history_icon;
    private String dynamic_main_top_more_icon;
    private String dynamic_main_top_shadow_icon;
    public int getIs_show() { return is_show; }
    public String getDynamic_icon1_normal() { return dynamic_icon1_normal; }
    public String getDynamic_icon1_select() { return dynamic_icon1_select; }
    public String getDynamic_icon2_normal() { return dynamic_icon2_normal; }
    public String getDynamic_icon2_select() { return dynamic_icon2_select; }
    public String getDynamic_icon3_select() { return dynamic_icon3_select; }
    public String getDynamic_icon4_normal() { return dynamic_icon4_normal; }
    public String getDynamic_icon4_select() { return dynamic_icon4_select; }
    public String getDynamic_icon5_normal() { return dynamic_icon5_normal; }
    public String getDynamic_icon5_select() { return dynamic_icon5_select; }
    public String getDynamic_main_bottom_bg() { return dynamic_main_bottom_bg; }
    public String getDynamic_main_bottom_textcolor_nor() { return dynamic_main_bottom_textcolor_nor; }
    public String getDynamic_main_bottom_textcolor_select() { return dynamic_main_bottom_textcolor_select; }
    public String getDynamic_main_top_download_icon() { return dynamic_main_top_download_icon; }
    public String getDynamic_main_top_history_icon() { return dynamic_main_top_history_icon; }
    public String getDynamic_main_top_more_icon() { return dynamic_main_top_more_icon; }
    public String getDynamic_main_top_shadow_icon() { return dynamic_main_top_shadow_icon; }
}
