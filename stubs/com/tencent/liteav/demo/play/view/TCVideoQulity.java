// Stand-in for the Tencent SuperPlayer demo (com.tencent.liteav.demo.play.view): one video quality entry.
package com.tencent.liteav.demo.play.view;

public class TCVideoQulity {
    public int index;
    public String name, title, url;
}
