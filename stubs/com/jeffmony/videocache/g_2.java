// Stand-in for the JeffMony video cache (com.jeffmony.videocache): b() is the proxy manager, a(config) sets it up;
// d_2 is the config builder (a(dir) cache folder, a(int) read timeout, c(int) connect timeout, a(long) expiry,
// b(int) port; a() finishes it). The settings are kept; no proxy server runs.
package com.jeffmony.videocache;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();
    public d_2 config;

    public static class d_2 {
        public String cacheRoot;
        public int readTimeout, connTimeout, port;
        public long expireTime;

        public d_2 a(String dir) {
            cacheRoot = dir;
            return this;
        }

        public d_2 a(int timeout) {
            readTimeout = timeout;
            return this;
        }

        public d_2 c(int timeout) {
            connTimeout = timeout;
            return this;
        }

        public d_2 a(long expire) {
            expireTime = expire;
            return this;
        }

        public d_2 b(int p) {
            port = p;
            return this;
        }

        public d_2 a() {
            return this;
        }
    }

    public static g_2 b() {
        return INSTANCE;
    }

    public void a(d_2 c) {
        config = c;
    }
}
