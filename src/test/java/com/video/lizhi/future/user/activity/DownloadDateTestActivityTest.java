package com.video.lizhi.future.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.Loop;
import com.video.lizhi.R;
import com.video.lizhi.future.main.acitivity.MainActivity;
import com.video.lizhi.utils.DLUtils;
import com.video.lizhi.utils.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import backend.LoopbackServer;
import jaygoo.library.m3u8downloader.bean.DownBean;
import jaygoo.library.m3u8downloader.p.h_2;

@RunWith(RobolectricTestRunner.class)
public class DownloadDateTestActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        LoopbackServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        LoopbackServer.stop();
    }

    @Test
    public void morePickerListsTheShowsEpisodesAndDownloadsThePicked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownBean done = new DownBean();
        done.setId("105_0_高清");
        done.setNewsid("105");
        done.setVsch("1");
        done.setVname("风之谷少年");
        done.setVmname("第1集");
        done.setNames(new ArrayList<>(Arrays.asList("第1集", "第2集", "第3集")));
        done.setStatus(3);
        DLUtils.ins().setDownLoadInfo(new LinkedList<>(Arrays.asList(done)));
        PreferenceHelper.ins().storeBooleanShareData("user_privacy", false);
        PreferenceHelper.ins().commit();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup(); // the downloader and its listener

        Intent intent = new Intent(app, DownloadDateTestActivity.class).putExtra("newsid", "105");
        DownloadDateTestActivity a = Robolectric.buildActivity(DownloadDateTestActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // past the last click the fast-click guard kept, another test's too
        assertTrue(Loop.texts(a.getWindow().getDecorView()).contains("风之谷少年 第1集"));
        a.findViewById(R.id.iv_add_video).performClick();
        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        Loop.settle(100);
        assertTrue(Loop.texts(picker.getContentView()).containsAll(Arrays.asList("第1集", "第2集", "第3集")));

        RecyclerView episodes = picker.getContentView().findViewById(R.id.rv_episode);
        episodes.getChildAt(1).performClick();
        episodes.getChildAt(2).performClick();
        picker.getContentView().findViewById(R.id.tv_download).performClick();
        Loop.settle(100);
        assertTrue("开始下载 closes the list screen", a.isFinishing());

        Loop.until("both episodes downloaded (已完成)", 20000, () -> DLUtils.ins().getDownLoadInfo().stream().filter(b -> b.getStatus() == 3).count() == 3);
        DownBean queued = DLUtils.ins().getDownLoadInfo().stream().filter(b -> "第2集".equals(b.getVmname())).findFirst().get();
        assertEquals("第2集", queued.getVmname());
        assertEquals("2", queued.getVsch());
        assertEquals(done.getNames(), queued.getNames());
        assertTrue(queued.getPath().endsWith("/media/105/2.m3u8")); // its playlist's segment lines are root-relative
        assertTrue(new File(h_2.a(queued.getPath()), "local.m3u8").isFile());
        home.pause().stop().destroy();
    }
}
