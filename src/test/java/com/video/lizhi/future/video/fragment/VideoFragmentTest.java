package com.video.lizhi.future.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.video.lizhi.utils.adapter.CalanderFragmentAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.video.lizhi.Loop;
import com.video.lizhi.R;
import com.video.lizhi.future.main.acitivity.MainActivity;
import com.video.lizhi.future.video.activity.TVLiveActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.LoopbackServer;

/** The home screen's column pager: the special columns' own pages, the column chips, the banner's other targets. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    @BeforeClass
    public static void backend() throws Exception {
        LoopbackServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        LoopbackServer.stop();
    }

    private ActivityController<MainActivity> home;

    private ViewPager columns() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = home.get().findViewById(R.id.tabs_viewpager);
        Loop.until("columns", 5000, () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 7);
        return pager;
    }

    @Test
    public void specialColumnsGetTheirPagesAndALiveChannelPickOpensIt() throws Exception {
        ViewPager pager = columns();
        CalanderFragmentAdapter pages = (CalanderFragmentAdapter) pager.getAdapter();
        assertTrue(pages.getItem(0) instanceof MovieListFragment);
        assertTrue(pages.getItem(3) instanceof TVLiveFragment);
        assertTrue(pages.getItem(4) instanceof YanZhiListFragment);
        assertEquals("刷一刷 first: the home opens on the next column", 1, pager.getCurrentItem());

        pager.setCurrentItem(3);
        RecyclerView channels = (RecyclerView) pages.getItem(3).getView();
        Loop.until("channels listed", 5000, () -> channels.getChildCount() == 3);
        channels.getChildAt(1).performClick();
        Intent live = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(TVLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("702", live.getStringExtra("vid"));

        // the home rebuilt after a configuration change gets its column pages back
        home.recreate();
        ViewPager again = home.get().findViewById(R.id.tabs_viewpager);
        Loop.until("columns again", 5000, () -> again.getAdapter() != null && again.getAdapter().getCount() == 7);
        home.pause().stop().destroy();
    }

    @Test
    public void aColumnChipTurnsThePagerToThatColumn() throws Exception {
        ViewPager pager = columns();
        View page = ((CalanderFragmentAdapter) pager.getAdapter()).getItem(1).getView();
        Loop.until("chips", 8000, () -> {
            RecyclerView chips = page.findViewById(R.id.wr_header_tab);
            return chips != null && chips.getAdapter().getItemCount() == 7 && chips.getChildCount() > 3;
        });
        RecyclerView chips = page.findViewById(R.id.wr_header_tab);
        assertEquals("电视剧", ((TextView) chips.getChildAt(1)).getText().toString());
        assertTrue("its own column marked", chips.getChildAt(1).isSelected());
        assertEquals("直播", ((TextView) chips.getChildAt(3)).getText().toString());
        chips.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        home.pause().stop().destroy();
    }

    @Test
    public void theLiveBannerOpensItsChannel() throws Exception {
        ViewPager pager = columns();
        View page = ((CalanderFragmentAdapter) pager.getAdapter()).getItem(1).getView();
        Loop.until("banners", 8000, () -> {
            ViewPager banners = page.findViewById(R.id.vp_title);
            return banners != null && banners.getAdapter() != null;
        });
        PagerAdapter banners = ((ViewPager) page.findViewById(R.id.vp_title)).getAdapter();
        // the column's three videos, then the live channel the catalogue puts on its banner
        FrameLayout box = new FrameLayout(home.get());
        home.get().addContentView(box, new ViewGroup.LayoutParams(360, 200));
        View live = (View) banners.instantiateItem(box, 3);
        Loop.until("its picture, served", 5000, () -> ((ImageView) live).getDrawable() != null);
        live.performClick();
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(TVLiveActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("701", started.getStringExtra("vid"));
        home.pause().stop().destroy();
    }
}
