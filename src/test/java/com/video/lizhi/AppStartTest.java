package com.video.lizhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.video.lizhi.future.main.acitivity.MainActivity;
import com.video.lizhi.future.main.acitivity.SplashActivity;
import com.video.lizhi.utils.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import backend.LoopbackServer;

/**
 * The start: the app from its launcher with the backend replacement running, through the privacy
 * consent and the splash ad to the home screen of the full app, the mode the backend chooses. Writes target/start-screen.png and prints the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStartTest {

    @BeforeClass
    public static void backend() throws Exception {
        LoopbackServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        LoopbackServer.stop();
    }

    @Test
    public void launcherAsksConsentThenOpensTheHomeScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("privacy consent shown", consent);
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ViewGroup ad = splash.findViewById(R.id.splash_container);
        Loop.until("the splash ad shows", 5000, () -> ad.getChildCount() > 0);
        System.out.println("Splash ad: " + Loop.texts(ad));
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Loop.settle(100);
            next = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash goes on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PreferenceHelper.ins().getBooleanShareData("user_privacy", true));
        assertEquals("the backend chooses the full app", 0, next.getIntExtra("applock", 1));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Loop.settle(3000);
        View root = main.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> shown = Loop.texts(root);
        shown.removeIf(String::isEmpty);
        System.out.println("Screen " + main.getClass().getSimpleName() + " (" + png + "):\n  " + String.join("\n  ", shown));
        assertTrue("the full app's tabs", shown.containsAll(Arrays.asList("影院", "刷一刷", "发现", "我的")));
    }
}
