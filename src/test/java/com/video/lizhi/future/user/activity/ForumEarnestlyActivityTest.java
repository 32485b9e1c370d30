package com.video.lizhi.future.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.video.lizhi.Loop;
import com.video.lizhi.R;
import com.video.lizhi.utils.views.dialog.ForumEarnaestDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import backend.LoopbackServer;

/** 求片: the request form with its ad, the answer for a known title, and the request records. */
@RunWith(RobolectricTestRunner.class)
public class ForumEarnestlyActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        LoopbackServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        LoopbackServer.stop();
    }

    private static ActivityController<ForumEarnestlyActivity> submit(String title) throws Exception {
        ActivityController<ForumEarnestlyActivity> c = Robolectric.buildActivity(ForumEarnestlyActivity.class).setup();
        ForumEarnestlyActivity a = c.get();
        RecyclerView types = a.findViewById(R.id.rl_type_select);
        Loop.until("types", 5000, () -> Loop.texts(types).containsAll(Arrays.asList("电影", "电视剧", "综艺", "动漫")));
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) a.findViewById(R.id.video_name)).setText(title);
        Loop.settle(600); // past the fast-click guard
        a.findViewById(R.id.commit).performClick();
        return c;
    }

    @Test
    public void unknownTitleIsSubmittedAndListedAsRequested() throws Exception {
        ActivityController<ForumEarnestlyActivity> c = submit("");
        assertEquals("片名不能为空", ShadowToast.getTextOfLatestToast());
        Loop.until("the form's ad (position 5)", 5000, () -> Loop.texts(c.get().findViewById(R.id.ad_flow_view)).contains("GDT AD"));
        ((EditText) c.get().findViewById(R.id.video_name)).setText("远方来信");
        Loop.settle(600);
        c.get().findViewById(R.id.commit).performClick();
        Loop.until("submitted", 5000, () -> c.get().isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        c.destroy();

        ActivityController<ForumRecordActivity> r = Robolectric.buildActivity(ForumRecordActivity.class).setup();
        ViewPager pager = r.get().findViewById(R.id.pg_pager);
        Loop.until("listed in 全部", 5000, () -> Loop.texts(pager).contains("远方来信（求片中）"));
        r.destroy();
    }

    @Test
    public void knownTitleShowsTheFoundVideosAndIsSolved() throws Exception {
        ActivityController<ForumEarnestlyActivity> c = submit("星海");
        Loop.until("found videos shown", 5000, () -> ShadowDialog.getLatestDialog() != null
                && Loop.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(Arrays.asList("星海迷踪", "星海归途")));
        Dialog found = ShadowDialog.getLatestDialog();
        found.findViewById(R.id.iv_x).performClick();
        Loop.settle(100);
        assertTrue("closing the answer closes the form", c.get().isFinishing());
        c.destroy();

        ActivityController<ForumRecordActivity> r = Robolectric.buildActivity(ForumRecordActivity.class).setup();
        ViewPager pager = r.get().findViewById(R.id.pg_pager);
        pager.setCurrentItem(1);
        Loop.until("listed in 已解决", 5000, () -> Loop.texts(pager.getChildAt(1)).contains("星海（已解决）"));
        r.destroy();
    }

    @Test
    public void leavingBeforeTheAnswerShowsNoDialog() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)); // the clock restarts with each test: past the other tests' taps
        ActivityController<ForumEarnestlyActivity> c = submit("星海");
        assertEquals("sent", "提交中...", ((TextView) c.get().findViewById(R.id.commit)).getText().toString());
        c.get().finish();
        Loop.settle(3000);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ForumEarnaestDialog);
        c.destroy();
    }
}
