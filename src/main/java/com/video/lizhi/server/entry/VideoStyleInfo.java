package com.video.lizhi.server.entry;

import java.util.ArrayList;

public class VideoStyleInfo {
    private ArrayList<String> ask_type;
    public ArrayList<String> getAsk_type() { return ask_type; }
}
