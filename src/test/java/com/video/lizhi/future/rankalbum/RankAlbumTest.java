package com.video.lizhi.future.rankalbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.Loop;
import com.video.lizhi.R;
import com.video.lizhi.future.rankalbum.activity.AllBumNewActivity;
import com.video.lizhi.future.rankalbum.fragment.AlbumFragment;
import com.video.lizhi.future.rankalbum.fragment.RankListFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import backend.LoopbackServer;

/** The 发现 page's album list and rank list, each shown as the home screen hosts them. */
@RunWith(RobolectricTestRunner.class)
public class RankAlbumTest {

    @BeforeClass
    public static void backend() throws Exception {
        LoopbackServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        LoopbackServer.stop();
    }

    private static ActivityController<FragmentActivity> host(Fragment f) {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return c;
    }

    @Test
    public void albumListOpensTheNewStyleAlbumWithItsVideos() throws Exception {
        ActivityController<FragmentActivity> c = host(AlbumFragment.newInstance());
        View root = c.get().getWindow().getDecorView();
        Loop.until("albums listed", 5000, () -> Loop.texts(root).containsAll(Arrays.asList("星海系列", "暖心剧集")));

        RecyclerView rv = root.findViewById(R.id.rv_community);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(AllBumNewActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<AllBumNewActivity> album = Robolectric.buildActivity(AllBumNewActivity.class, next).setup();
        View page = album.get().getWindow().getDecorView();
        Loop.until("album title and videos", 5000, () -> Loop.texts(page).containsAll(Arrays.asList("星海系列", "星海迷踪", "星海归途")));
        assertFalse(Loop.texts(page).contains("山河远行"));
        // the empty second page ends the full list, the footer on a row of its own under the grid
        Loop.until("the album's end", 5000, () -> Loop.texts(page).contains("没有更多了"));
        RecyclerView grid = page.findViewById(R.id.rv_community);
        assertEquals(grid.getWidth(), grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.getWidth());
        album.destroy();
        c.destroy();
    }

    @Test
    public void rankListShowsOnePagePerTagWithThatTypesVideos() throws Exception {
        ActivityController<FragmentActivity> c = host(RankListFragment.newInstance());
        View root = c.get().getWindow().getDecorView();
        androidx.viewpager.widget.ViewPager pager = root.findViewById(R.id.tabs_viewpager);
        Loop.until("rank pages", 5000, () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("电影", pager.getAdapter().getPageTitle(1));
        Loop.until("series ranks", 5000, () -> Loop.texts(pager).containsAll(Arrays.asList("山河远行", "城南旧事录", "风之谷少年")));
        assertFalse(Loop.texts(pager.getChildAt(0)).contains("星海迷踪"));
        RecyclerView ranks = pager.getChildAt(0).findViewById(R.id.rv_community);
        ranks.scrollToPosition(ranks.getAdapter().getItemCount() - 1);
        Loop.until("the full rank list's end", 5000, () -> Loop.texts(pager.getChildAt(0)).contains("没有更多了"));
        // from the fourth row on, the badge is the row's number
        TextView fourth = ranks.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_rank_position);
        assertEquals(View.VISIBLE, fourth.getVisibility());
        assertEquals("4", fourth.getText().toString());
        c.destroy();
    }
}
