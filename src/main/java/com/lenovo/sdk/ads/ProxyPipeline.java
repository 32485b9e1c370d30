package com.lenovo.sdk.ads;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Answers a proxy request: from the cache file when it is complete, else from the source while
 * filling the cache (a whole read from byte 0 completes it and tells the listener).
 */
class ProxyPipeline {
    final ProxySourceConfig config;
    final HttpSource source;
    FileReadyListener listener;
    volatile boolean stopped;

    ProxyPipeline(ProxySourceConfig config, HttpSource source) {
        this.config = config;
        this.source = source;
    }

    void setListener(FileReadyListener listener) {
        this.listener = listener;
    }

    void process(ProxyRequest request, Socket socket) throws ProxyException, IOException {
        File done = source.file;
        OutputStream out = socket.getOutputStream();
        boolean partial = request.rangeOffset > 0;
        out.write(("HTTP/1.1 " + (partial ? "206 Partial Content" : "200 OK")
                + "\r\nAccept-Ranges: bytes\r\nContent-Type: application/octet-stream\r\n\r\n")
                .getBytes(StandardCharsets.US_ASCII));
        if (done.exists()) {
            try (InputStream in = new FileInputStream(done)) {
                in.skip(request.rangeOffset);
                copy(in, out, null);
            }
            return;
        }
        File part = new File(done.getPath() + ".download");
        config.cacheDir.mkdirs();
        try (InputStream in = source.open(config.url, request.rangeOffset);
             OutputStream cache = partial ? null : new FileOutputStream(part)) {
            copy(in, out, cache);
        } catch (IOException e) {
            part.delete();
            throw new ProxyException("source failed: " + config.url, e);
        }
        if (!partial && !stopped && part.renameTo(done) && listener != null) {
            listener.onFileReady(done, config.url, 100);
        }
    }

    private void copy(InputStream in, OutputStream out, OutputStream cache) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; !stopped && (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            if (cache != null) {
                cache.write(buf, 0, n);
            }
        }
        out.flush();
    }

    void shutdown() {
        stopped = true;
    }
}
