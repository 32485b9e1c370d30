package com.video.lizhi.future.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.video.lizhi.Loop;
import com.video.lizhi.R;
import com.video.lizhi.future.main.acitivity.MainActivity;
import com.video.lizhi.utils.DLUtils;
import com.video.lizhi.utils.DowloadTransferUtils;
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
import java.util.Arrays;
import java.util.LinkedList;

import backend.LoopbackServer;
import jaygoo.library.m3u8downloader.bean.DownBean;
import jaygoo.library.m3u8downloader.g_2;
import jaygoo.library.m3u8downloader.p.h_2;

@RunWith(RobolectricTestRunner.class)
public class DownloadCacheTestActivityTest {
    private static String base;

    @BeforeClass
    public static void backend() throws Exception {
        base = LoopbackServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        LoopbackServer.stop();
    }

    private static DownBean bean(String id, String name, String episode, int status) {
        DownBean b = new DownBean();
        b.setId(id);
        b.setVname(name);
        b.setVmname(episode);
        b.setStatus(status);
        b.setPath("http://127.0.0.1/media/" + id + ".m3u8");
        return b;
    }

    @Test
    public void listsUnfinishedDownloadsAndDeletesTheChosenWithTheirFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        g_2.a(app).a(new File(app.getExternalCacheDir(), "m3u8Downloader").getPath()); // as MainActivity sets it up
        DownBean paused = bean("a", "山河远行", "第1集", 2);
        File files = new File(h_2.a(paused.getPath()));
        assertTrue(new File(files, "seg").mkdirs());
        DLUtils.ins().setDownLoadInfo(new LinkedList<>(Arrays.asList(paused, bean("b", "笑声工坊", "第2集", 3), bean("c", "星海迷踪", "正片", 0))));

        ActivityController<DownloadCacheTestActivity> screen = Robolectric.buildActivity(DownloadCacheTestActivity.class).setup();
        DownloadCacheTestActivity a = screen.get();
        Loop.settle(700);
        View root = a.getWindow().getDecorView();
        assertTrue(Loop.texts(root).containsAll(Arrays.asList("山河远行 第1集", "星海迷踪 正片")));
        assertFalse(Loop.texts(root).contains("笑声工坊 第2集"));
        Loop.until("the download screen's ad (position 10)", 5000, () -> Loop.texts(a.findViewById(R.id.fl_ad)).contains("GDT AD"));

        a.findViewById(R.id.his_edit).performClick();
        a.findViewById(R.id.all).performClick();
        a.findViewById(R.id.detele).performClick();
        ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        Loop.settle(100);

        assertEquals(Arrays.asList(bean("b", "", "", 3)), DLUtils.ins().getDownLoadInfo());
        assertFalse(files.exists());
        assertTrue("nothing left to show", a.isFinishing());
        screen.pause().stop().destroy();
    }

    @Test
    public void m3u8DownloadRunsThroughAriaAndIsMarkedDone() throws Exception {
        PreferenceHelper.ins().storeBooleanShareData("user_privacy", false);
        PreferenceHelper.ins().commit();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup(); // sets up the downloader
        MainActivity main = home.get();
        DownBean b = bean("d", "山河远行", "第2集", 0);
        b.setPath(base + "media/101/2.m3u8");
        b.setSafety(true);
        DLUtils.ins().setDownLoadInfo(new LinkedList<>(Arrays.asList(b)));
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DowloadTransferUtils.Companion.get().DowloadTruns(b, main);
        Loop.until("download done", 10000, () -> DLUtils.ins().getDownLoadInfo().get(0).getStatus() == 3);
        assertTrue(new File(h_2.a(b.getPath()), "local.m3u8").exists());
        assertTrue(DLUtils.ins().getDownLoadInfo().get(0).getDowloadSizi() > 0);
        home.pause().stop().destroy();
    }
}
