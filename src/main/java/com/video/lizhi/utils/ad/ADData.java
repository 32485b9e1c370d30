package com.video.lizhi.utils.ad;

import com.video.lizhi.server.entry.NewAdSubstituteAll;

import java.util.ArrayList;

/**
 * 广告位配置：按顺序尝试的代码位列表和展示参数。
 * type 8 全屏视频，9 激励视频，其他为前贴。
 */
public class ADData {
    private ArrayList<NewAdSubstituteAll> code_list;
    private String isvideo;
    private int type;
    private int skip_time;
    private int long_time;
    private int show_time;

    public ArrayList<NewAdSubstituteAll> getCode_list() {
        return code_list;
    }

    public String getIsvideo() {
        return isvideo;
    }

    public int getType() {
        return type;
    }

    public int getSkip_time() {
        return skip_time;
    }

    public int getLong_time() {
        return long_time;
    }

    public int getShow_time() {
        return show_time;
    }
}
