package com.video.lizhi.server.entry;

import java.io.Serializable;

public class NineShowBean {

    public static class DataBean {

        public static class HotBean implements Serializable {
            private String id;
            private String rid;
            public String getId() { return id; }
            public String getRid() { return rid; }
        }
    }
}
