// Stand-in for the maker's library com.nextjoy.library (storage folders).
package com.nextjoy.library.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil {
    /** The app's download folder on external storage, or under its files folder; created if missing. */
    public static File getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir;
    }
}
