package com.lenovo.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.video.lizhi.Loop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.AdServer;
import backend.LoopbackServer;

/** The ad server's answer becomes ad items, kind by interaction type; an error answer fails the load and is reported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoaderTest {
    private final List<AdEvent> events = new ArrayList<>();
    private String base;

    @Before
    public void setUp() throws Exception {
        base = LoopbackServer.start(0);
    }

    private void load(String pid) throws InterruptedException {
        AdConfig config = new AdConfig();
        config.pid = pid;
        new AdLoader(RuntimeEnvironment.getApplication(), config, new AdListener2() {
            public void onEvent(AdEvent event) { events.add(event); }
        }).load();
        Loop.until("ad answer", 5000, () -> !events.isEmpty());
    }

    @Test
    public void adsBecomeItemsByInteractionType() throws Exception {
        load("qc_feed");

        assertEquals(70, events.get(0).type);
        List<AdItem> items = events.get(0).items;
        assertEquals(2, items.size());
        assertTrue(items.get(0) instanceof DownloadAd);
        assertEquals("Made-up app", items.get(0).getTitle());
        assertTrue(((DownloadAd) items.get(0)).info.trackingLinks,
                ((DownloadAd) items.get(0)).info.trackingLinks.contains("\"expose\":[\"get>>" + base.replace("/", "\\/") + "qc\\/imp?ad=qc_feed_1\"]"));
        assertTrue(items.get(1) instanceof LandingPageAd);
        assertEquals(base + "img/qc_feed_2.png", ((LandingPageAd) items.get(1)).info.imageUrl);
    }

    @Test
    public void errorAnswerFailsAndIsReported() throws Exception {
        load("no_such_pid");

        assertEquals(71, events.get(0).type);
        assertEquals(5001, events.get(0).error.getCode());
        Loop.until("event reported", 5000, () -> AdServer.requests("qc/event").toString()
                .contains("qc/event?ev={\"ec\":5001,\"em\":\"code:40001 message:unknown pid\"}&pid=no_such_pid"));
    }
}
