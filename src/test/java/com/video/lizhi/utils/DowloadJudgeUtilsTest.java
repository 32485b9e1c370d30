package com.video.lizhi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.video.lizhi.AppConfig2;
import com.video.lizhi.utils.dowload.DowloadJudgeUtils;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.LinkedList;
import java.util.function.BooleanSupplier;

import backend.LoopbackServer;
import jaygoo.library.m3u8downloader.bean.DownBean;
import jaygoo.library.m3u8downloader.d_2;

/** A download address is checked before the download: a playlist passes, a failed last try pauses the bean. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DowloadJudgeUtilsTest {
    private final boolean[] safe = {false};
    private final String[] error = {null};

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @AfterClass
    public static void stop() {
        LoopbackServer.stop();
    }

    @Test
    public void playlistIsSafeAndTheLastFailedTryPausesTheBean() throws Exception {
        AppConfig2.init(RuntimeEnvironment.getApplication());
        String base = LoopbackServer.start(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownBean bean = new DownBean();
        bean.setId("7");
        bean.setVmname("第1集");
        bean.setStatus(1);
        LinkedList<DownBean> list = new LinkedList<>();
        list.add(bean);
        DLUtils.ins().setDownLoadInfo(list);
        d_2 listener = new d_2() {
            @Override
            public void error(String code) {
                error[0] = code;
            }

            @Override
            public void error(String msg, String name) {
                error[0] = name + ":" + msg;
            }
        };

        DowloadJudgeUtils.nextOrretry = 1;
        DowloadJudgeUtils.DowloadJudgeUtilsDL(base + "media/101/1.m3u8", 1, bean, listener, () -> safe[0] = true, activity);
        await(() -> safe[0]);
        assertTrue(safe[0]);
        assertEquals(0, DowloadJudgeUtils.nextOrretry);

        // A JSON answer where a playlist is expected, on the last try.
        boolean[] failed = {false};
        DowloadJudgeUtils.nextOrretry = DowloadJudgeUtils.MAX_TRY;
        DowloadJudgeUtils.DowloadJudgeUtilsDL(base + "tv/none.m3u8", DowloadJudgeUtils.MAX_TRY, bean, listener,
                () -> failed[0] = true, activity);
        await(() -> error[0] != null);
        assertEquals("第1集:下载地址不可用", error[0]);
        assertEquals(false, failed[0]);
        assertEquals(2, DLUtils.ins().getDownLoadInfo().get(0).getStatus());
        assertEquals(0, DowloadJudgeUtils.nextOrretry);
    }
}
