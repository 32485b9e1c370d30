package com.video.lizhi.server.entry;

import java.io.Serializable;

public class FakeCommentNewBean implements Serializable {
    private int index;
    public int getIndex() { return index; }
}
