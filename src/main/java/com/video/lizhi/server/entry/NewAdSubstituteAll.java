package com.video.lizhi.server.entry;

import java.io.Serializable;

public class NewAdSubstituteAll implements Serializable {
    private String ad_company_id;
    private int cat;
    private String code_id;
    private int show_close_btn;
    public String getAd_company_id() { return ad_company_id; }
    public int getCat() { return cat; }
    public String getCode_id() { return code_id; }
    public void setCode_id(String code_id) { this.code_id = code_id; }
    public int getShow_close_btn() { return show_close_btn; }
}
