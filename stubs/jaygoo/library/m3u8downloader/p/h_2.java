// Stand-in for the app's fork of the jaygoo M3U8 downloader (jaygoo.library.m3u8downloader.p, name as the shrunk
// build calls it): file helpers. a(url) is the folder a url is saved in (save folder + MD5 of the url);
// a(file) deletes a file or folder with all it holds.
package jaygoo.library.m3u8downloader.p;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import jaygoo.library.m3u8downloader.g_2;

public class h_2 {
    public static String a(String url) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return g_2.c() + File.separator + String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void a(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) a(child);
        }
        file.delete();
    }
}
