package com.video.lizhi.server.entry;

import java.io.Serializable;

public class ConfigInfo implements Serializable {
    private GuideShowConf guide_show_conf;
    public GuideShowConf getGuide_show_conf() { return guide_show_conf; }

    public static class GuideShowConf implements Serializable {
        private Switch ask_relation;
        public Switch getAsk_relation() { return ask_relation; }
    }

    public static class Switch implements Serializable {
        private int status;
        public int getStatus() { return status; }
    }
}
