package com.video.lizhi.server.entry;

import java.io.Serializable;

public class FakeCommentNewBean implements Serializable {
    private int index;
    private String content;
    public int getIndex() { return index; }
    public String getContent() { return content; }
}
