package com.video.lizhi.server.entry;

import java.io.Serializable;

public class NavbarTabListModle implements Serializable {
    private String name;
    public String getName() { return name; }
}
