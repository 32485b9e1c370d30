package com.norvabex.sspsdk.ssp.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norvabex.sspsdk.constant.AdEvent;
import com.norvabex.sspsdk.core.model.AdInfo;
import com.video.lizhi.Loop;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.AdServer;
import backend.LoopbackServer;

/**
 * An ad's tracking links are called once per event type, except closes, which are called every time; queued pingbacks go
 * out with the next immediate one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdEventHandlerTest {

    @Test
    public void eachEventTypeIsTrackedOnceButClosesEveryTime() throws Exception {
        String base = LoopbackServer.start(0) + "qy/track/";
        AdInfo ad = new AdInfo(new JSONObject("{\"id\":\"qy_ad_1\",\"duration\":15000,\"trackings\":{"
                + "\"TRACKING_IMPRESSION\":[\"" + base + "imp\"],\"TRACKING_START\":[\"" + base + "start\"],"
                + "\"TRACKING_CLOSE\":[\"" + base + "close\"]}}"));
        int before = AdServer.requests("qy/").size();

        AdEventHandler handler = AdEventHandler.getInstance();
        for (AdEvent event : new AdEvent[]{AdEvent.AD_EVENT_IMPRESION, AdEvent.AD_EVENT_START, AdEvent.AD_EVENT_CLOSE,
                AdEvent.AD_EVENT_IMPRESION, AdEvent.AD_EVENT_START, AdEvent.AD_EVENT_CLOSE, AdEvent.AD_EVENT_STOP}) {
            handler.onAdEvent(ad, event, null);
        }
        Loop.until("tracked", 5000, () -> AdServer.requests("qy/").size() - before >= 6);
        Loop.settle(300);

        List<String> hits = new ArrayList<>(AdServer.requests("qy/").subList(before, AdServer.requests("qy/").size()));
        Collections.sort(hits);
        assertEquals(6, hits.size());
        assertTrue(hits.toString(), hits.get(0).startsWith("qy/pingback?t=AD_START&ad=qy_ad_1"));
        assertTrue(hits.toString(), hits.get(1).startsWith("qy/pingback?t=ST_VIDEO_PLAY_DURATION&ad=qy_ad_1"));
        assertEquals("[qy/track/close | accepted, qy/track/close | accepted, qy/track/imp | accepted, qy/track/start | accepted]",
                hits.subList(2, 6).toString());
    }
}
