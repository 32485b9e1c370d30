package com.lenovo.sdk.ads;

import java.io.File;

/** Where the media proxy caches (folder, byte limit) and how long it waits for a source. */
class ProxyConfig {
    final File cacheDir;
    final long cacheLimit;
    final int timeout;

    ProxyConfig(File cacheDir, long cacheLimit, int timeout) {
        this.cacheDir = cacheDir;
        this.cacheLimit = cacheLimit;
        this.timeout = timeout;
    }

    /** The cache file of a url. */
    File getSourceFile(String url) {
        return new File(cacheDir, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }
}
