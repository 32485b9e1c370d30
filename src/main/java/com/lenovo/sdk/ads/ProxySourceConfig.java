package com.lenovo.sdk.ads;

import java.io.File;

class ProxySourceConfig {
    final String url;
    final File cacheDir;
    final long cacheLimit;

    ProxySourceConfig(String url, File cacheDir, long cacheLimit) {
        this.url = url;
        this.cacheDir = cacheDir;
        this.cacheLimit = cacheLimit;
    }
}
