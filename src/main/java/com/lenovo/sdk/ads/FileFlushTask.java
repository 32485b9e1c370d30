/*
 * Callable that, holding the cache's lock, trims it and rebuilds it when needed, resetting opCount
 * after a rebuild; it does nothing once the writer is null.
 */
package com.lenovo.sdk.ads;

import java.io.IOException;
import java.util.concurrent.Callable;

class FileFlushTask implements Callable<Void> {
    final DiskCache file;

    FileFlushTask(DiskCache file) {
        this.file = file;
    }

    @Override
    public Void call() throws IOException {
        synchronized (this.file) {
            if (this.file.writer == null)
                return null;
            this.file.trim();
            if (this.file.needsRebuild()) {
                this.file.rebuild();
                this.file.opCount = 0;
            }
            return null;
        }
    }
}
