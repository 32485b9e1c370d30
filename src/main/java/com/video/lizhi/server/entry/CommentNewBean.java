package com.video.lizhi.server.entry;

import java.io.Serializable;

public class CommentNewBean implements Serializable {
    private String comment_id;
    private String comment_time;
    private String content;
    private int comment_count;
    private String headerimage_bz;
    private String nickname;
    private int firm_finish;
    private int idcard_finish;
    public String getComment_id() { return comment_id; }
    public void setComment_id(String comment_id) { this.comment_id = comment_id; }
    public String getComment_time() { return comment_time; }
    public void setComment_time(String comment_time) { this.comment_time = comment_time; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getComment_count() { return comment_count; }
    public void setComment_count(int comment_count) { this.comment_count = comment_count; }
    public String getHeaderimage_bz() { return headerimage_bz; }
    public void setHeaderimage_bz(String headerimage_bz) { this.headerimage_bz = headerimage_bz; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public int getFirm_finish() { return firm_finish; }
    public void setFirm_finish(int firm_finish) { this.firm_finish = firm_finish; }
    public int getIdcard_finish() { return idcard_finish; }
    public void setIdcard_finish(int idcard_finish) { this.idcard_finish = idcard_finish; }
}
