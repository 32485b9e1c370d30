package com.video.lizhi.future.video.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.video.lizhi.Loop;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.LoopbackServer;

/** The info-only detail page: the shelf date comes as the timestamp the page formats. */
@RunWith(RobolectricTestRunner.class)
public class TVNotVideoActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        LoopbackServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        LoopbackServer.stop();
    }

    @Test
    public void showsTheShelfDate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TVNotVideoActivity.startActivity(app, "104");
        ActivityController<TVNotVideoActivity> c = Robolectric.buildActivity(TVNotVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        View root = c.get().getWindow().getDecorView();
        Loop.until("title and shelf date", 5000, () -> Loop.texts(root).containsAll(java.util.Arrays.asList("笑声工坊", "上架时间：2023-01-01")));
        c.pause().stop().destroy();
    }
}
