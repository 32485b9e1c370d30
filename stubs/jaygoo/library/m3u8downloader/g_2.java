// Stand-in for the app's fork of the jaygoo M3U8 downloader (jaygoo.library.m3u8downloader, name as the shrunk build
// calls it): downloader config. a(context) starts Aria (which does the downloading), a(dir) sets the save folder,
// a(debug) the log switch; c() gives the save folder.
package jaygoo.library.m3u8downloader;

import android.content.Context;

import com.arialyy.aria.core.Aria;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();
    static Context context;
    private static String saveDir;
    static boolean debug;

    public static g_2 a(Context ctx) {
        if (context == null) {
            context = ctx.getApplicationContext();
            Aria.init(context);
        }
        return INSTANCE;
    }

    public g_2 a(String dir) {
        saveDir = dir;
        return this;
    }

    public g_2 a(boolean debugMode) {
        debug = debugMode;
        return this;
    }

    public static String c() {
        return saveDir;
    }
}
