package com.video.lizhi.server.entry;

import java.util.ArrayList;

public class GuessYouLikeInfo {
    private ArrayList<VideoThmeStyleModel> list;
    public ArrayList<VideoThmeStyleModel> getList() { return list; }
}
