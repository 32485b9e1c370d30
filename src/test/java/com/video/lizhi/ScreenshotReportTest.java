package com.video.lizhi;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.video.lizhi.future.main.acitivity.MainActivity;
import com.video.lizhi.utils.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import backend.LoopbackServer;

/** Screenshots taken while the app runs: the third distinct one within two minutes is reported to the backend. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotReportTest {

    @BeforeClass
    public static void backend() throws Exception {
        LoopbackServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        LoopbackServer.stop();
    }

    private static void shoot(String name) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
        new File(dir, name).createNewFile();
        Loop.settle(500);
    }

    @Test
    public void thirdScreenshotIsReported() throws Exception {
        PreferenceHelper.ins().storeBooleanShareData("user_privacy", false);
        PreferenceHelper.ins().commit();
        Loop.settle(100); // the screenshot watch starts once consent is given
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        shoot("a.png");
        shoot("b.png");
        assertEquals("two are only held", 0, LoopbackServer.count("report/screenshot"));
        shoot("c.png");
        Loop.until("reported", 3000, () -> LoopbackServer.count("report/screenshot") == 1);
        home.pause().stop().destroy();
    }
}
