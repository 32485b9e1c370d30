package com.video.lizhi.server.entry;

import com.google.gson.Gson;

import java.io.Serializable;

public class User implements Serializable {
    private String uid;
    private String nickname;
    private String headpic;
    private String headerimage;
    private int firm_finish;
    private int idcard_finish;
    private long remaining_time;

    public static User formatUser(String json) {
        return new Gson().fromJson(json, User.class);
    }

    public String getUid() { return uid; }
    public String getNickname() { return nickname; }
    public String getHeadpic() { return headpic; }
    public String getHeaderimage() { return headerimage; }
    public int getFirm_finish() { return firm_finish; }
    public int getIdcard_finish() { return idcard_finish; }
    public long getRemaining_time() { return remaining_time; }
}
