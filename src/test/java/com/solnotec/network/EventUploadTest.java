package com.solnotec.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.ubix.util.AndroidUtils;
import com.ubix.util.USharePreUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Tracked events are queued and, at the threshold, posted as one batch to the configured collect address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventUploadTest {
    private final LinkedBlockingQueue<String> bodies = new LinkedBlockingQueue<>();
    private HttpServer server;
    private int status = 200;
    private EventTracker tracker;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AndroidUtils.setContext(app);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/md", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                bodies.add(new String(Base64.getDecoder().decode(out.toByteArray()), StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        ApiUrls.customMdUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/md";
        EventTracker.uploadThreshold = 3;
        // The tracker is a process singleton; a fresh one keeps this test's application and queue.
        Field instance = EventTracker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        tracker = EventTracker.getInstance(app);
    }

    @After
    public void tearDown() {
        server.stop(0);
        ApiUrls.customMdUrl = "";
        UploadScheduler.getInstance(null).stopUploadTimer();
    }

    private void trackThree() throws Exception {
        for (String code : new String[] {"show_md_ad", "click_md_ad_click", "status_md_request_succ"}) {
            HashMap<String, String> attrs = new HashMap<>();
            attrs.put("ad_type", "1");
            tracker.track(code, attrs);
        }
    }

    /** Waits for the upload's answer, which is posted to the main looper. */
    private String awaitUpload() throws Exception {
        String body = bodies.poll(10, TimeUnit.SECONDS);
        for (int i = 0; i < 50 && tracker.uploading.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return body;
    }

    @Test
    public void thresholdSendsOneBatchToCollectAddress() throws Exception {
        trackThree();
        String body = awaitUpload();
        assertTrue(body, body.contains("show_md_ad") && body.contains("click_md_ad_click")
                && body.contains("status_md_request_succ"));
        assertEquals(0, tracker.getEvents().size());
        assertEquals(null, bodies.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void failedBatchIsRequeuedAndStored() throws Exception {
        status = 500;
        trackThree();
        awaitUpload();
        assertEquals(3, tracker.getEvents().size());
        assertEquals("show_md_ad", tracker.getEvents().get(0).getEventCode());
        assertEquals(3, USharePreUtil.getString(RuntimeEnvironment.getApplication(), "md_events").split("#@%").length - 1);
    }
}
