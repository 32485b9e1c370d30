package com.video.lizhi.future.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.Loop;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Arrays;

import backend.LoopbackServer;

/** The detail page up to (not including) play start: the signature check exits on a play start. */
@RunWith(RobolectricTestRunner.class)
public class TVParticularsActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        LoopbackServer.start(0);
        // a System.exit from the page fails the test instead of ending the test JVM
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
    }

    @AfterClass
    public static void stopBackend() {
        System.setSecurityManager(null);
        LoopbackServer.stop();
    }

    @Test
    public void showsTitleAndEpisodesThenCollects() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Loop.login("13800002222");
        TVParticularsActivity.instens(app, "101");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // started, not resumed: a play start in the background only pauses
        ActivityController<TVParticularsActivity> page = Robolectric.buildActivity(TVParticularsActivity.class, intent).create().start().postCreate(null).visible();
        TVParticularsActivity a = page.get();
        View root = a.getWindow().getDecorView();
        // the header with the episode list joins the page's list when that list lays out
        Loop.until("title and episodes", 8000, () -> {
            RecyclerView episodes = a.findViewById(R.id.rv_pitch);
            return Loop.texts(root).containsAll(Arrays.asList("山河远行", "全3集"))
                    && episodes != null && episodes.getAdapter() != null && episodes.getAdapter().getItemCount() == 3;
        });
        MySuperPlayerView player = a.findViewById(R.id.superVodPlayerView);
        Loop.until("a new series plays from its first episode", 8000, () -> String.valueOf(player.videoURL).endsWith("/media/101/1.m3u8"));

        a.findViewById(R.id.iv_collect).performClick();
        Loop.until("collected", 5000, () -> "添加成功，请到 我的-我的收藏 查看记录".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray[] list = new JSONArray[1];
        API_User.ins().getCollectList("test", 1, 2, (arr, status, msg, total, cache) -> (list[0] = arr) == null);
        Loop.until("collect list", 5000, () -> list[0] != null);
        assertEquals(1, list[0].length());
        assertEquals("101", list[0].getJSONObject(0).getString("news_id"));
        page.stop().destroy();
    }

    @Test
    public void collectWhenLoggedOutOpensLogin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVParticularsActivity.class).putExtra("news_id", "102");
        ActivityController<TVParticularsActivity> page = Robolectric.buildActivity(TVParticularsActivity.class, intent).create().start().postCreate(null).visible();
        TVParticularsActivity a = page.get();
        Loop.until("detail shown", 8000, () -> Loop.texts(a.getWindow().getDecorView()).contains("星海迷踪"));
        a.findViewById(R.id.iv_collect).performClick();
        assertEquals("com.video.lizhi.future.login.LoginActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        page.stop().destroy();
    }

    @Test
    public void theCommentCountOpensTheVideosComments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Loop.login("13800003333");
        JSONObject[] posted = new JSONObject[1];
        API_User.ins().issueComment("test", "104", "笑到停不下来", "", (res, code, msg, id, cache) -> (posted[0] = res) == null);
        Loop.until("comment posted", 5000, () -> posted[0] != null);

        Intent intent = new Intent(app, TVParticularsActivity.class).putExtra("news_id", "104");
        ActivityController<TVParticularsActivity> page = Robolectric.buildActivity(TVParticularsActivity.class, intent).create().start().postCreate(null).visible();
        TVParticularsActivity a = page.get();
        TextView count = a.findViewById(R.id.tv_comment_number);
        Loop.until("comment count", 8000, () -> count.getVisibility() == View.VISIBLE && "1".equals(count.getText().toString()));
        a.findViewById(R.id.ll_comment).performClick();
        Loop.until("the video's comments", 5000, () -> Loop.texts(a.getWindow().getDecorView()).contains("笑到停不下来"));
        a.findViewById(R.id.ll_comment).performClick();
        assertTrue("open, the entry writes a comment", shadowOf(app).getLatestPopupWindow().isShowing());
        shadowOf(app).getLatestPopupWindow().dismiss();
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("back closes the comments", View.GONE, a.findViewById(R.id.fl_comment).getVisibility());
        page.stop().destroy();
    }
}
