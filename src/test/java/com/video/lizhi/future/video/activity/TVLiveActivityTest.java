package com.video.lizhi.future.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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

import java.util.ArrayList;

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

        // the window shows the window controls only: a tap hides them, another shows them again
        View top = player.mMyControllerlarge.findViewById(R.id.top_root1), small = player.mMyTCVodControllerSmall;
        assertTrue(small.isShown() && !top.isShown());
        player.performClick();
        assertFalse(small.isShown() || top.isShown());
        player.performClick();
        assertTrue(small.isShown() && !top.isShown());
        // full screen on a screen turned to landscape keeps every control inside it; back, a 16:9 portrait player
        int portrait = app.getResources().getDisplayMetrics().widthPixels;
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange(app.getResources().getConfiguration());
        small.findViewById(R.id.iv_fullscreen).performClick();
        Loop.settle(1000); // the page shows the full-screen controls at uptime 1 s
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        assertTrue(player.getPlayMode() == 2 && top.isShown() && !small.isShown());
        assertEquals(new ArrayList<String>(), TVParticularsActivityTest.outside(player.mMyControllerlarge, screen.widthPixels, screen.heightPixels));
        player.mMyControllerlarge.findViewById(R.id.iv_back).performClick();
        assertEquals(portrait * 9 / 16, c.get().findViewById(R.id.rl_video_root).getLayoutParams().height);
        // the page draws its own background over the window's, which full screen left black
        assertNotNull(((ViewGroup) c.get().findViewById(android.R.id.content)).getChildAt(0).getBackground());
        c.pause().stop().destroy();
    }

    @Test
    public void aPickOnTheChannelTabPlaysThatChannelAndListsItsProgrammes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TVLiveActivity.Companion.startActivity(app, "702", "loop_live_2", "0", 1);
        ActivityController<TVLiveActivity> c = Robolectric.buildActivity(TVLiveActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        TVLiveActivity a = c.get();
        View root = a.getWindow().getDecorView();
        Loop.until("the channel's programmes", 5000, () -> Loop.texts(root).contains("20:00  黄金剧场"));

        a.findViewById(R.id.tv_exchange).performClick();
        RecyclerView channels = (RecyclerView) ((ViewPager) a.findViewById(R.id.pg_tv_view)).getChildAt(1);
        Loop.until("channels", 5000, () -> channels.getChildCount() == 3);
        assertTrue("the channel playing is marked", channels.getChildAt(1).isSelected());
        assertEquals("少儿频道", ((TextView) channels.getChildAt(2)).getText().toString());
        channels.getChildAt(2).performClick();

        MySuperPlayerView player = a.findViewById(R.id.superVodPlayerView);
        Loop.until("its stream and programmes", 5000, () -> player.videoURL.endsWith("/media/703/1.m3u8")
                && Loop.texts(root).contains("08:00  动画乐园") && !Loop.texts(root).contains("20:00  黄金剧场"));
        assertEquals(0, ((ViewPager) a.findViewById(R.id.pg_tv_view)).getCurrentItem());
        // the full-screen controls list the same programmes
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.wrl_selection_live_list)).getAdapter().getItemCount());
        c.pause().stop().destroy();
    }

    @Test
    public void aChannelWithoutFreeAdsShowsThePreRollFirstThenItsPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TVLiveActivity.Companion.startActivity(app, "701", "loop_live_1", "0", 0);
        ActivityController<TVLiveActivity> c = Robolectric.buildActivity(TVLiveActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        TextView timer = c.get().findViewById(R.id.timer);
        FrameLayout ad = c.get().findViewById(R.id.rl_Ad_video);
        Loop.until("pre-roll counting down", 5000, () -> timer.getVisibility() == View.VISIBLE && timer.getText().toString().endsWith(" 秒")
                && ad.getChildCount() > 0);
        MySuperPlayerView player = c.get().findViewById(R.id.superVodPlayerView);
        View cover = player.mMyControllerlarge.findViewById(R.id.rl_play_cover);
        assertEquals(View.VISIBLE, cover.getVisibility());
        // after the ad the loading cover gives way to the channel's picture
        Loop.until("ad over, playing", 10000, () -> ad.getChildCount() == 0 && player.isPlaying());
        Loop.until("loading cover gone", 1000, () -> cover.getVisibility() == View.GONE);
        c.pause().stop().destroy();
    }
}
