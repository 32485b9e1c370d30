package com.video.lizhi.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;

import com.nextjoy.library.util.StorageUtil;
import com.video.lizhi.Loop;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import jaygoo.library.m3u8downloader.g_2;

@RunWith(RobolectricTestRunner.class)
public class ADDownloadServiceTest {
    private static ServerSocket host;

    /**
     * The advertiser's file host: a 1 KB file, served in the ranges asked for. Its header names
     * are spelt as usual: Aria looks them up case-sensitively, which the JVM's HttpURLConnection
     * (unlike Android's) leaves to the server, and the backend replacement's server changes them.
     */
    @BeforeClass
    public static void fileHost() throws Exception {
        host = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread serving = new Thread(() -> {
            while (!host.isClosed()) {
                try (Socket s = host.accept(); InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
                    byte[] buf = new byte[4096];
                    StringBuilder head = new StringBuilder();
                    for (int n; head.indexOf("\r\n\r\n") < 0 && (n = in.read(buf)) > 0; ) head.append(new String(buf, 0, n, StandardCharsets.ISO_8859_1));
                    java.util.regex.Matcher range = java.util.regex.Pattern.compile("Range: bytes=(\\d+)-(\\d*)").matcher(head);
                    int from = range.find() ? Integer.parseInt(range.group(1)) : 0;
                    int to = range.group(2) == null || range.group(2).isEmpty() ? 1023 : Math.min(1023, Integer.parseInt(range.group(2)));
                    out.write(("HTTP/1.1 206 Partial Content\r\nContent-Type: application/vnd.android.package-archive\r\nContent-Length: " + (to - from + 1)
                            + "\r\nContent-Range: bytes " + from + "-" + to + "/1024\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    out.write(new byte[to - from + 1]);
                } catch (Exception ignored) {
                }
            }
        });
        serving.setDaemon(true);
        serving.start();
    }

    @AfterClass
    public static void stopFileHost() throws Exception {
        host.close();
    }

    @Test
    public void adAppDownloadIsSavedAndItsNotificationEnds() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(StorageUtil.getDownloadDir(activity), 1000, 1000, 1000); // free space Aria checks for
        g_2.a(activity); // starts Aria, as MainActivity does
        new ADDownloadService().onStartCommand("http://127.0.0.1:" + host.getLocalPort() + "/app/game.apk", activity);
        File saved = new File(StorageUtil.getDownloadDir(activity), "game.apk");
        Loop.until("download done", 10000, () -> saved.length() == 1024 && !ADDownloadService.isDownloading);
        assertEquals(0, shadowOf(activity.getSystemService(NotificationManager.class)).size());
    }
}
