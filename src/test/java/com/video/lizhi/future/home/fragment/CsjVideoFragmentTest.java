package com.video.lizhi.future.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import com.video.lizhi.Loop;
import com.video.lizhi.R;
import com.video.lizhi.future.main.acitivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home screen's 刷一刷 tab holds the content SDK's short-video draw feed. */
@RunWith(RobolectricTestRunner.class)
public class CsjVideoFragmentTest {

    @Test
    public void tabShowsTheDrawFeed() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        TabHost tabs = home.get().findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildAt(1).performClick();
        Loop.settle(300);
        assertEquals("刷一刷", tabs.getCurrentTabTag());
        assertTrue(Loop.texts(home.get().findViewById(R.id.fl_csj_video)).contains("DP 短视频"));
        home.pause().stop().destroy();
    }
}
