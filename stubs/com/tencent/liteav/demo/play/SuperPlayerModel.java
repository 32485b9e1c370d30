// Stand-in for the app's fork of the Tencent SuperPlayer demo (com.tencent.liteav.demo.play): what to play.
package com.tencent.liteav.demo.play;

import java.util.HashMap;

public class SuperPlayerModel {
    public String title, videoURL, newsid, definition;
    public int playindex;
    public double speed = 1.0;
    public HashMap<String, String> mHeader, mTSHeader;
    public boolean isSerVerPlay;
}
