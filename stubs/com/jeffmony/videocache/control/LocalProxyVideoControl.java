// Stand-in for the JeffMony video cache's player-side control (com.jeffmony.videocache.control): startProxy asks the
// proxy to start fetching a url; no proxy runs here, so it only remembers the url.
package com.jeffmony.videocache.control;

import java.util.Map;

public class LocalProxyVideoControl {
    public String url;

    public void startProxy(String videoUrl, Map<String, String> headers, Map<String, Object> extra) {
        url = videoUrl;
    }
}
