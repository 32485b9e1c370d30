package com.solnotec.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solnotec.MediationLaunch;
import com.ubix.util.USharePreUtil;
import com.video.lizhi.Loop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import backend.AdServer;
import backend.LoopbackServer;

/** Tracked events are queued and, at the fetched config's threshold, posted as one batch to its collect address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventUploadTest {
    private EventTracker tracker;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("ok", MediationLaunch.launch(app));
        // The tracker is a process singleton; a fresh one keeps this test's application and queue.
        Field instance = EventTracker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        tracker = EventTracker.getInstance(app);
    }

    @After
    public void tearDown() {
        UploadScheduler.getInstance(null).stopUploadTimer();
    }

    /** Tracks as many events as the fetched config's batch size (5). */
    private void trackBatch() {
        for (String code : new String[] {"show_md_ad", "click_md_ad_click", "status_md_request_succ", "show_md_ad_repeat", "click_md_ad_repeat"}) {
            HashMap<String, String> attrs = new HashMap<>();
            attrs.put("ad_type", "1");
            tracker.track(code, attrs);
        }
    }

    @Test
    public void thresholdSendsOneBatchToCollectAddress() throws Exception {
        trackBatch();
        Loop.until("batch received", 5000, () -> AdServer.requests("mob/md").toString().contains("click_md_ad_repeat"));
        List<String> batches = AdServer.requests("mob/md");
        assertTrue(batches.toString(), batches.get(batches.size() - 1).contains(
                "show_md_ad, click_md_ad_click, status_md_request_succ, show_md_ad_repeat, click_md_ad_repeat"));
        Loop.until("upload answered", 5000, () -> !tracker.uploading.get());
        assertEquals(0, tracker.getEvents().size());
    }

    @Test
    public void failedBatchIsRequeuedAndStored() throws Exception {
        LoopbackServer.stop();
        trackBatch();
        Loop.until("upload failed", 15000, () -> !tracker.uploading.get() && tracker.getEvents().size() == 5);
        assertEquals("show_md_ad", tracker.getEvents().get(0).getEventCode());
        assertEquals(5, USharePreUtil.getString(RuntimeEnvironment.getApplication(), "md_events").split("#@%").length - 1);
    }
}
