package com.lenovo.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The ad server's answer becomes ad items: one per ad with an image, kind by interaction type; else an error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoaderTest {
    private final List<AdEvent> events = new ArrayList<>();

    private void parse(String json) {
        AdConfig config = new AdConfig();
        config.pid = "p1";
        new AdLoader(RuntimeEnvironment.getApplication(), config, new AdListener2() {
            public void onEvent(AdEvent event) { events.add(event); }
        }).parseResponse(json);
    }

    @Test
    public void adsWithImageBecomeItemsByInteractionType() {
        parse("{\"code\":\"0\",\"data\":{\"ads\":["
                + "{\"click_url\":\"http://x/app.apk\",\"impression_links\":[\"http://t/imp\",\"\"],"
                + "\"material\":{\"title\":\"app\",\"img_url\":\"http://i/1.png\",\"interaction_type\":2}},"
                + "{\"material\":{\"title\":\"page\",\"img_list\":[\"http://i/2.png\"],\"interaction_type\":1}},"
                + "{\"material\":{\"title\":\"no image\",\"interaction_type\":1}}]}}");

        assertEquals(1, events.size());
        assertEquals(70, events.get(0).type);
        List<AdItem> items = events.get(0).items;
        assertEquals(2, items.size());
        assertTrue(items.get(0) instanceof DownloadAd);
        assertEquals("app", items.get(0).getTitle());
        assertTrue(((DownloadAd) items.get(0)).info.trackingLinks.contains("\"expose\":[\"get>>http:\\/\\/t\\/imp\"]"));
        assertTrue(items.get(1) instanceof LandingPageAd);
        assertEquals("http://i/2.png", ((LandingPageAd) items.get(1)).info.imageUrl);
    }

    @Test
    public void errorCodeOrNoAdsIsAFailure() {
        parse("{\"code\":\"40001\",\"msg\":\"bad pid\"}");
        parse("{\"code\":\"0\",\"data\":{\"ads\":[]}}");
        assertEquals(71, events.get(0).type);
        assertEquals(5001, events.get(0).error.getCode());
        assertEquals(5004, events.get(1).error.getCode());
    }
}
