package com.video.lizhi.future.video.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.video.lizhi.Loop;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import backend.LoopbackServer;

/** The 颜值 column's hot rooms: pages counted from 0, so loading more after the last room repeats none. */
@RunWith(RobolectricTestRunner.class)
public class YanZhiListFragmentTest {

    @BeforeClass
    public static void backend() throws Exception {
        LoopbackServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        LoopbackServer.stop();
    }

    @Test
    public void moreAfterTheLastRoomRepeatsNone() throws Exception {
        YanZhiListFragment f = YanZhiListFragment.newInstance("颜值_首页");
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        View root = c.get().getWindow().getDecorView();
        Loop.until("hot rooms", 5000, () -> Loop.texts(root).containsAll(java.util.Arrays.asList("9001", "9002")));
        f.onLoadMore(null); // as the list asks at its end
        Loop.settle(1000);
        assertEquals(1, Collections.frequency(Loop.texts(root), "9001"));
        assertEquals(1, Collections.frequency(Loop.texts(root), "9002"));
        c.destroy();
    }
}
