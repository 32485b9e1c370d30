package com.video.lizhi.future.user.activity;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.video.lizhi.Loop;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_User;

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
public class HistoryActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        LoopbackServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        LoopbackServer.stop();
    }

    @Test
    public void listsTheCollectedVideoThenClearEmptiesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Loop.login("13800003333");
        boolean[] done = new boolean[1];
        API_User.ins().addCollect("test", "102", 0, (b, code, msg, id, cache) -> done[0] = true);
        Loop.until("collected", 5000, () -> done[0]);

        HistoryActivity.startActivity(app, 2);
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = a.getWindow().getDecorView();
        Loop.until("collect list shown", 5000, () -> Loop.texts(root).containsAll(Arrays.asList("我的收藏", "星海迷踪")));

        a.findViewById(R.id.tv_right).performClick();
        Loop.until("list emptied", 5000, () -> Loop.texts(root).contains("您还没有收藏内容"));
        assertFalse(Loop.texts(root).contains("星海迷踪"));
    }
}
