package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

public class TvADEntry {
    private Open open;
    public Open getOpen() { return open; }

    public static class Open {
        private int skip_time;
        public int getSkip_time() { return skip_time; }
    }

    public static class TablePlaque implements Serializable {
        private ArrayList<NewAdSubstituteAll> code_list;
        public ArrayList<NewAdSubstituteAll> getCode_list() { return code_list; }
    }
}
