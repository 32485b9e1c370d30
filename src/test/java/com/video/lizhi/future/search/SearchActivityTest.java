package com.video.lizhi.future.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.Loop;
import com.video.lizhi.R;
import com.video.lizhi.utils.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import backend.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        LoopbackServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        LoopbackServer.stop();
    }

    @Test
    public void hotSearchesThenKeywordResults() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("keyword", "山河");
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        View root = a.getWindow().getDecorView();
        Loop.until("hot searches shown", 5000, () -> Loop.texts(root).containsAll(java.util.Arrays.asList("热搜榜", "风之谷少年")));

        ((EditText) a.findViewById(R.id.et_search)).setText("星海");
        a.findViewById(R.id.tv_search).performClick();
        Loop.until("results shown", 5000, () -> Loop.texts(root).containsAll(java.util.Arrays.asList("星海迷踪", "星海归途")));
        assertFalse(Loop.texts(root).contains("笑声工坊"));
        assertTrue(PreferenceHelper.ins().getStringShareData("video_seeklist", "").startsWith("星海☆"));

        for (int i = 1; i <= 31; i++) a.setSearchDate("词" + i); // the history keeps the newest 30
        assertEquals(30, PreferenceHelper.ins().getStringShareData("video_seeklist", "").split("☆").length);
        assertEquals(30, ((ViewGroup) a.findViewById(R.id.fl_history)).getChildCount());
    }

    @Test
    public void resultTypesGetTabsAndTheActorOrOtherSourceHeader() throws Exception {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        a.setSearchDate("林一");
        Loop.until("type tabs and actor header", 5000, () -> Loop.texts(root).containsAll(Arrays.asList(
                "全部", "电视剧", "电影", "林一", "青年演员，擅长古装与动作戏。", "苏晴", "周亮", "山河远行", "星海归途")));

        RecyclerView tabs = a.findViewById(R.id.rv_tab);
        tabs.getChildAt(2).performClick();
        Loop.until("the film page", 5000, () -> Loop.texts(root).contains("星海归途") && !Loop.texts(root).contains("山河远行"));

        a.setSearchDate("海港");
        Loop.until("other source header", 5000, () -> Loop.texts(root).containsAll(Arrays.asList("海港往事", "来源：外站片源")));
        assertEquals(1, tabs.getAdapter().getItemCount());
    }

    @Test
    public void clearingTheHistoryTakesItsHeadingAway() throws Exception {
        PreferenceHelper.ins().storeShareStringData("video_seeklist", "星海☆");
        PreferenceHelper.ins().commit();
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        Loop.until("history shown", 5000, () -> Loop.texts(root).containsAll(Arrays.asList("搜索历史", "星海", "清空历史")));
        a.findViewById(R.id.tv_calen).performClick();
        assertFalse(Loop.texts(root).contains("搜索历史"));
        assertEquals("", PreferenceHelper.ins().getStringShareData("video_seeklist", "x"));
    }

    @Test
    public void searchPageLoadsItsAdCard() throws Exception {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup ad = a.findViewById(R.id.fl_ad);
        Loop.until("ad card shown", 5000, () -> ad.getVisibility() == View.VISIBLE && ad.getChildCount() > 0);
    }

    @Test
    public void emptyBoxSearchesTheSuggestedWord() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("keyword", "笑声");
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        a.findViewById(R.id.tv_search).performClick();
        Loop.until("hint searched", 5000, () -> Loop.texts(a.getWindow().getDecorView()).contains("笑声工坊"));
    }
}
