package com.video.lizhi.future.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.video.lizhi.Loop;
import com.video.lizhi.R;
import com.video.lizhi.future.login.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.LoopbackServer;

/** A video's comment list: posting adds the comment at once and the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class VideoCommentFragmentTest {

    @BeforeClass
    public static void backend() throws Exception {
        LoopbackServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        LoopbackServer.stop();
    }

    private static ActivityController<FragmentActivity> host(VideoCommentFragment f) throws Exception {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        Loop.settle(500);
        return c;
    }

    @Test
    public void postedCommentIsListedAndKept() throws Exception {
        Loop.login("13800005555");
        VideoCommentFragment f = VideoCommentFragment.newInstance("103");
        ActivityController<FragmentActivity> c = host(f);
        View root = c.get().getWindow().getDecorView();
        assertTrue(Loop.texts(root).contains("暂无评论"));

        f.setComments();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View send = pop.getContentView().findViewById(R.id.tv_send);
        send.performClick();
        assertEquals("请填写评论哦", ShadowToast.getTextOfLatestToast());
        ((EditText) pop.getContentView().findViewById(R.id.et_input)).setText("画面很美");
        send.performClick();
        Loop.until("posted", 5000, () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        Loop.until("shown", 2000, () -> Loop.texts(root).containsAll(java.util.Arrays.asList("画面很美", "用户5555")));
        c.destroy();

        ActivityController<FragmentActivity> again = host(VideoCommentFragment.newInstance("103"));
        Loop.until("kept by the server", 5000, () -> Loop.texts(again.get().getWindow().getDecorView()).contains("画面很美"));
        again.destroy();
    }

    @Test
    public void loggedOutCommentOpensLogin() throws Exception {
        VideoCommentFragment f = VideoCommentFragment.newInstance("103");
        ActivityController<FragmentActivity> c = host(f);
        f.setComments();
        assertEquals(LoginActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        c.destroy();
    }
}
