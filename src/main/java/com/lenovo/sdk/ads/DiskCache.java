package com.lenovo.sdk.ads;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Files in one folder kept under a size limit, oldest first out; a journal lists each write.
 * flush() trims and rewrites the journal on a worker thread (FileFlushTask).
 */
class DiskCache {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    final File dir;
    final long maxSize;
    Writer writer;
    int opCount;

    DiskCache(File dir, long maxSize) throws IOException {
        this.dir = dir;
        this.maxSize = maxSize;
        dir.mkdirs();
        writer = new FileWriter(new File(dir, "journal"), true);
    }

    synchronized void record(String name) throws IOException {
        writer.write("WRITE " + name + "\n");
        writer.flush();
        opCount++;
    }

    Future<Void> flush() {
        return WORKER.submit(new FileFlushTask(this));
    }

    private File[] entries() {
        File[] files = dir.listFiles((d, n) -> !n.equals("journal"));
        return files == null ? new File[0] : files;
    }

    void trim() {
        File[] files = entries();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        for (int i = 0; i < files.length && size > maxSize; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    boolean needsRebuild() {
        return opCount >= 2000 && opCount >= entries().length;
    }

    void rebuild() throws IOException {
        writer.close();
        writer = new FileWriter(new File(dir, "journal"), false);
        for (File f : entries()) {
            writer.write("WRITE " + f.getName() + "\n");
        }
        writer.flush();
    }
}
