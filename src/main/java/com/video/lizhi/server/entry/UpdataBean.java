package com.video.lizhi.server.entry;

public class UpdataBean {
    private String download_url;
    private int force_update;
    private String intro;
    private String version;
    private String version_code;
    public String getDownload_url() { return download_url; }
    public int getForce_update() { return force_update; }
    public String getIntro() { return intro; }
    public String getVersion() { return version; }
    public String getVersion_code() { return version_code; }
}
