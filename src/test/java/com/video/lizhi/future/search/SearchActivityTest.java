package com.video.lizhi.future.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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
    }

    @Test
    public void emptyBoxSearchesTheSuggestedWord() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("keyword", "笑声");
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        a.findViewById(R.id.tv_search).performClick();
        Loop.until("hint searched", 5000, () -> Loop.texts(a.getWindow().getDecorView()).contains("笑声工坊"));
    }
}
