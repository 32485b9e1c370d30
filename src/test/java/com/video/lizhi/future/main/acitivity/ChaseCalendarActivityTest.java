package com.video.lizhi.future.main.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.video.lizhi.Loop;
import com.video.lizhi.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import backend.LoopbackServer;

/** 追剧日历: one tab per day, opening on the fourth day; a tapped day shows that day's videos. */
@RunWith(RobolectricTestRunner.class)
public class ChaseCalendarActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        LoopbackServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        LoopbackServer.stop();
    }

    @Test
    public void dayTabsSwitchTheDaysList() throws Exception {
        ActivityController<ChaseCalendarActivity> c = Robolectric.buildActivity(ChaseCalendarActivity.class).setup();
        ChaseCalendarActivity a = c.get();
        RecyclerView tabs = a.findViewById(R.id.rv_tab);
        ViewPager days = a.findViewById(R.id.v_page);
        Loop.until("day tabs", 5000, () -> Loop.texts(tabs).containsAll(Arrays.asList("周一", "周四")));
        assertEquals(7, tabs.getAdapter().getItemCount());
        assertEquals(7, days.getAdapter().getCount());
        assertEquals(3, days.getCurrentItem());
        assertTrue(tabs.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_name).isSelected());
        Loop.until("the fourth day's list", 2000, () -> Loop.texts(days).contains("笑声工坊"));

        tabs.findViewHolderForAdapterPosition(0).itemView.performClick();
        Loop.until("the first day's list", 2000, () -> Loop.texts(days).contains("山河远行"));
        assertEquals(0, days.getCurrentItem());
        Loop.settle(100);
        assertTrue(tabs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name).isSelected());
        assertFalse(tabs.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_name).isSelected());
        c.destroy();
    }
}
