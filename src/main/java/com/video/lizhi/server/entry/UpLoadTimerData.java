package com.video.lizhi.server.entry;

public class UpLoadTimerData {
    private String is_plaque;
    private TvADEntry.TablePlaque table_enters_hom_page_ad_data;
    public String getIs_plaque() { return is_plaque; }
    public TvADEntry.TablePlaque getTable_enters_hom_page_ad_data() { return table_enters_hom_page_ad_data; }
}
