package com.lenovo.sdk.ads;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Reads a url from a byte offset; file is where its bytes are cached. */
class HttpSource {
    final File file;
    final int timeout;

    HttpSource(File file, int timeout) {
        this.file = file;
        this.timeout = timeout;
    }

    InputStream open(String url, long offset) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(timeout);
        c.setReadTimeout(timeout);
        if (offset > 0) {
            c.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        return c.getInputStream();
    }
}
