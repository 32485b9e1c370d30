package com.lenovo.sdk.ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.lenovo.sdk.cloud.CloudAd;
import com.video.lizhi.Loop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.LoopbackServer;

/**
 * The controller loads every fetched source of a placement (the cloud plug-in one through MediationAdLoader) and shows
 * the top-priority one once ready; if that one fails, its timer settles on the best source that loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdControllerTest {
    private final List<Integer> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        CloudAd.failLoads = false;
    }

    private AdController load() throws InterruptedException {
        List<AdConfig> sources = new ArrayList<>();
        new AdRequester2(activity, "3", "qc_feed", 1, sources::addAll).request();
        Loop.until("sources", 5000, () -> !sources.isEmpty());
        AdController controller = new AdController(activity, sources, container, null, false, event -> events.add(event.type));
        Loop.until("ad ready", 5000, () -> !events.isEmpty());
        controller.show();
        return controller;
    }

    @Test
    public void topPrioritySourceIsShown() throws Exception {
        load();
        assertEquals("[Cloud b ad]", Loop.texts(container).toString());
        container.getChildAt(0).performClick();
        assertEquals("[70, 74, 75]", events.toString());
    }

    @Test
    public void failedTopSourceGivesWayToTheLoadedOne() throws Exception {
        CloudAd.failLoads = true;
        load();
        assertEquals("[Made-up app]", Loop.texts(container).toString());
        assertEquals("[70, 74]", events.toString());
    }
}
