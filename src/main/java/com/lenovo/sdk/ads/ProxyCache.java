/*
 * Shares one ProxyPipeline per source URL among concurrent proxy requests. Each process call takes
 * the pipeline through ensurePipeline, which builds it lazily and raises the reference count, and
 * gives it back in a finally block. When the last holder releases, the pipeline is shut down and
 * dropped, and the next request builds a new one. File-ready callbacks from the pipeline are
 * posted to the main looper and fanned out to the listeners list there.
 */
package com.lenovo.sdk.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class ProxyCache {

    private final AtomicInteger refCount = new AtomicInteger(0);
    private final String sourceUrl;
    private final ProxyConfig config;
    /**
     * The copy-on-write list lets the main-thread loop in handleMessage iterate a snapshot while
     * other threads change the list.
     */
    private final List<FileReadyListener> listeners = new CopyOnWriteArrayList<>();
    private final FileReadyListener dispatcher;
    private volatile ProxyPipeline pipeline;

    public ProxyCache(String url, ProxyConfig config) {
        this.sourceUrl = Preconditions.checkNotNull(url);
        this.config = Preconditions.checkNotNull(config);
        this.dispatcher  = new ListenerDispatcher(url, listeners);
    }

    /**
     * Completes distributing proxy request, closes cache if there is no more work to do.
     */
    private synchronized void release() {
        // Shares one lock with ensurePipeline, so a new request cannot take the pipeline between
        // the count reaching zero and the shutdown.
        if (refCount.decrementAndGet() <= 0) {
            pipeline.shutdown();
            pipeline = null;
        }
    }

    private ProxyPipeline createPipeline() throws ProxyException {
        // Each new pipeline is built from the cache directory, cache limit and timeout in config,
        // and from the source file that config maps this URL to.
        ProxySourceConfig pcfg = new ProxySourceConfig(sourceUrl, config.cacheDir, config.cacheLimit);
        HttpSource httpSource = new HttpSource(config.getSourceFile(sourceUrl), config.timeout);
        ProxyPipeline pipe = new ProxyPipeline(pcfg, httpSource);
        pipe.setListener(dispatcher);
        return pipe;
    }

    private synchronized ProxyPipeline ensurePipeline() throws ProxyException {
        if (pipeline == null) {
            pipeline = createPipeline();
        }
        // Counted under the same lock as release, so the pipeline handed back stays open.
        refCount.incrementAndGet();
        return pipeline;
    }

    public int getRefCount() {
        return refCount.get();
    }

    /**
     * The finally block gives the reference back even when processing throws, so the count cannot
     * stay raised.
     */
    public void process(ProxyRequest request, Socket socket) throws ProxyException, IOException {
        ProxyPipeline pipe = ensurePipeline();
        try {
            pipe.process(request, socket);
        } finally {
            release();
        }
    }

    /**
     * Moves file-ready callbacks from whatever thread the pipeline uses onto the main thread.
     */
    private static final class ListenerDispatcher extends Handler implements FileReadyListener {

        private final String url;
        private final List<FileReadyListener> listeners;

        public ListenerDispatcher(String url, List<FileReadyListener> listeners) {
            super(Looper.getMainLooper());
            this.url = url;
            this.listeners = listeners;
        }

        /**
         * Ignores the url argument. The message carries only the file and the flag, and
         * handleMessage reports the URL given at construction.
         */
        @Override
        public void onFileReady(File file, String url, int flag) {
            Message msg = obtainMessage();
            msg.arg1 = flag;
            msg.obj = file;
            sendMessage(msg);
        }

        @Override
        public void handleMessage(Message msg) {
            for (FileReadyListener listener : listeners) {
                listener.onFileReady((File) msg.obj, url, msg.arg1);
            }
        }


    }

}
