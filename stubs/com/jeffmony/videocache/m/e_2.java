// Stand-in for the JeffMony video cache (com.jeffmony.videocache.m): b is the local address the proxy listens on;
// a(url, headers, extra) gives the address the player should open. No caching proxy runs here, so that is the
// source url itself and the player fetches it directly.
package com.jeffmony.videocache.m;

import java.util.Map;

public class e_2 {
    public static String b = "127.0.0.1";

    public static String a(String url, Map headers, Map extra) {
        return url;
    }
}
