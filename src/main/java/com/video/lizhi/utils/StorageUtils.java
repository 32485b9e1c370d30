package com.video.lizhi.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /** The app's own cache folder on external storage, the internal one when there is none. */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /** The internal cache folder (where older versions kept their downloads). */
    public static File getTrueCacheDirectory(Context context) {
        return context.getCacheDir();
    }
}
