package com.video.lizhi.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class FileUtils {

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /** Size of a file or folder in MB. */
    public static double getDirSize1(String path) {
        return size(new File(path)) / 1024.0 / 1024.0;
    }

    /** Size of a file or folder as text, e.g. "12.5M". */
    public static String getDirSize(String path) {
        return format(size(new File(path)));
    }

    /** Free space of the external storage as text. */
    public static String getAvailableSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return format(stat.getAvailableBytes());
    }

    private static String format(long bytes) {
        if (bytes >= 1024L * 1024 * 1024) {
            return String.format("%.1fG", bytes / 1024.0 / 1024 / 1024);
        }
        return String.format("%.1fM", bytes / 1024.0 / 1024);
    }

    /** Deletes everything inside dir, keeping dir itself. */
    public static boolean deleteAllInDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    ok &= deleteAllInDir(child);
                }
                ok &= child.delete();
            }
        }
        return ok;
    }
}
