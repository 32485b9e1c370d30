// Stand-in for the JeffMony video cache (com.jeffmony.videocache.m, name as the app's shrunk build calls it):
// a(context) is the folder the cache proxy keeps video pieces in.
package com.jeffmony.videocache.m;

import android.content.Context;

import java.io.File;

public class f_2 {
    public static File a(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(base, "video_cache");
    }
}
