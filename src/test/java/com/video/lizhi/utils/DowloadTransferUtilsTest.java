package com.video.lizhi.utils;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.arialyy.aria.core.Aria;
import com.video.lizhi.Loop;
import com.video.lizhi.future.main.acitivity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.LinkedList;

import backend.LoopbackServer;
import jaygoo.library.m3u8downloader.bean.DownBean;
import jaygoo.library.m3u8downloader.g_2;

@RunWith(RobolectricTestRunner.class)
public class DowloadTransferUtilsTest {

    @BeforeClass
    public static void backend() throws Exception {
        LoopbackServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        LoopbackServer.stop();
    }

    /** A safe segmented download of an episode of 山河远行 (video 101). */
    private static DownBean segmented(String id, int episode) {
        DownBean b = new DownBean();
        b.setId(id);
        b.setVname("山河远行");
        b.setVmname("第" + episode + "集");
        b.setWurl("https://v.example/101/" + episode + ".html");
        b.setVquatly("高清");
        b.setDloadType(1);
        b.setSafety(true);
        return b;
    }

    @Test
    public void segmentedVideoIsResolvedAndQueuedAsOneAriaGroup() throws Exception {
        PreferenceHelper.ins().storeBooleanShareData("user_privacy", false);
        PreferenceHelper.ins().commit();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup(); // sets up the downloaders
        MainActivity main = home.get();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownBean b = segmented("e", 3);
        DownBean next = segmented("f", 2); // queued behind it: started by the first one's finish, through the same helper
        DLUtils.ins().setDownLoadInfo(new LinkedList<>(Arrays.asList(b, next)));

        DowloadTransferUtils.Companion.get().DowloadTruns(b, main);
        String dir = g_2.c() + "/山河远行/第3集";
        Loop.until("queued as one Aria group", 5000, () -> Aria.download(this).getGroupTaskList() != null
                && Aria.download(this).getGroupTaskList().stream().anyMatch(g -> dir.equals(g.getDirPath()) && g.getUrls().size() == 2));
        Loop.until("both segmented downloads finished in turn", 15000, () -> DLUtils.ins().getDownLoadInfo().stream().allMatch(d -> d.getStatus() == 3));
        home.pause().stop().destroy();
    }
}
