package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchHotItem implements Serializable {
    private ArrayList<SearchHotItemList> word_list;
    private String title;
    public ArrayList<SearchHotItemList> getWord_list() { return word_list; }
    public String getTitle() { return title; }
}
