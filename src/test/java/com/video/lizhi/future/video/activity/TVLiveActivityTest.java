package com.video.lizhi.future.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.video.lizhi.Loop;
import com.video.lizhi.R;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.LoopbackServer;

/** The live screen: a channel's stream address comes from the backend and goes to the player. */
@RunWith(RobolectricTestRunner.class)
public class TVLiveActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        LoopbackServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        LoopbackServer.stop();
    }

    @Test
    public void openingAChannelPlaysItsStream() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TVLiveActivity.Companion.startActivity(app, "105", "105", "0", 0);
        ActivityController<TVLiveActivity> c = Robolectric.buildActivity(TVLiveActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        MySuperPlayerView player = c.get().findViewById(R.id.superVodPlayerView);
        Loop.until("stream handed to the player", 5000, () -> player.videoURL != null);
        assertTrue(player.videoURL, player.videoURL.endsWith("/media/105/1.m3u8"));
        assertTrue(player.isPlaying());
        assertEquals("高清", ((android.widget.TextView) c.get().findViewById(R.id.tv_live_format)).getText().toString());
        c.pause().stop().destroy();
    }
}
