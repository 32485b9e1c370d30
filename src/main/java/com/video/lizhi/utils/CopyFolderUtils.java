package com.video.lizhi.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyFolderUtils {

    /** Copies the folder from into the folder to (created when missing). */
    public static boolean copyFolder(String from, String to) {
        File src = new File(from);
        File dst = new File(to);
        if (!src.isDirectory() || !(dst.isDirectory() || dst.mkdirs())) {
            return false;
        }
        File[] children = src.listFiles();
        if (children == null) {
            return true;
        }
        for (File child : children) {
            String target = to + File.separator + child.getName();
            if (child.isDirectory()) {
                if (!copyFolder(child.getPath(), target)) {
                    return false;
                }
            } else {
                try (InputStream in = new FileInputStream(child); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                } catch (IOException e) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Deletes a file or a folder with everything in it. */
    public static boolean DeleteFolder(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            FileUtils.deleteAllInDir(file);
        }
        return file.delete();
    }
}
