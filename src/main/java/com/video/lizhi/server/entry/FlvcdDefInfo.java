package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class FlvcdDefInfo implements Serializable {
    private String def;
    private ArrayList<String> defs;
    private int force_skip;
    private HashMap<String,String> ngheader;
    private int selectPosition;
    private int start;
    private String title;
    public String getDef() { return def; }
    public ArrayList<String> getDefs() { return defs; }
    public int getForce_skip() { return force_skip; }
    public HashMap<String,String> getNgheader() { return ngheader; }
    public int getSelectPosition() { return selectPosition; }
    public int getStart() { return start; }
    public String getTitle() { return title; }
}
