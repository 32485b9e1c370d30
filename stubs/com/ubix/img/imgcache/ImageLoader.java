// Stand-in for the UBiX ad SDK's image cache (com.ubix.img.imgcache): fetches an http(s) image into
// the cache folder on a worker thread; where it can't be fetched it stores a small solid-colour
// placeholder picture instead (ad material of the stand-ins). Answers on the main looper with the
// bitmap, its bytes, the url and the cached file's path.
package com.ubix.img.imgcache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import standin.AdStandIn;

public class ImageLoader {
    private static ImageLoader instance;
    private final Context context;

    public interface ImageCallback {
        void onImageLoaded(Bitmap bitmap, byte[] bytes, String url, String localPath);
    }

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    public void downloadImage(final String url, final int timeoutSeconds, final ImageCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] bytes = fetch(url, timeoutSeconds);
                Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(0xFF000000 | (url == null ? 0 : url.hashCode()));
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    bytes = out.toByteArray();
                }
                String path = null;
                try {
                    File file = new File(context.getCacheDir(), "ubix_img_" + Integer.toHexString(String.valueOf(url).hashCode()));
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(bytes);
                    out.close();
                    path = file.getPath();
                } catch (Exception ignored) {
                }
                final Bitmap b = bitmap;
                final byte[] data = bytes;
                final String p = path;
                AdStandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImageLoaded(b, data, url, p);
                    }
                });
            }
        }).start();
    }

    private static byte[] fetch(String url, int timeoutSeconds) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return null;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(timeoutSeconds * 1000);
            c.setReadTimeout(timeoutSeconds * 1000);
            InputStream in = c.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
