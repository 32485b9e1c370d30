// Stand-in for the JeffMony video cache (com.jeffmony.videocache.m): request headers (b) and extra fields (c) the
// proxy adds when it fetches the video.
package com.jeffmony.videocache.m;

import java.util.HashMap;

public class b_2 {
    public static HashMap b;
    public static HashMap c;
}
