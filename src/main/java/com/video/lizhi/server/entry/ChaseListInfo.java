package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

public class ChaseListInfo {
    private ArrayList<DayList> day_list;
    private ArrayList<ArrayList<VideoModel>> list;
    public ArrayList<DayList> getDay_list() { return day_list; }
    public ArrayList<ArrayList<VideoModel>> getList() { return list; }

    public static class DayList implements Serializable {
        private String week;
        public String getWeek() { return week; }
    }
}
