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
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.nextjoy.library.dialog.UpdataDialog;
import com.video.lizhi.future.main.acitivity.MainActivity;
import com.video.lizhi.future.main.acitivity.SplashActivity;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.views.dialog.LaterDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.LoopbackServer;

/**
 * The start: the app from its launcher with the backend replacement running, through the privacy
 * consent and the splash ad to the home screen of the full app, the mode the backend chooses. Writes target/start-screen.png and prints the texts shown.
 * Then, as a new user meets them: the letter card and the exit dialog with their ads, and the return interstitial after the background.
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
        GameVideoApplication.mFinalCount = 1; // a fresh process: the launcher's page, started before consent (tests share statics)
        ActivityController<SplashActivity> launcher = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = launcher.get();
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

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = home.get();
        launcher.pause().stop();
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

        // no update notice (the app is the update check's version): the letter card with its ad (position 12)
        Loop.until("the letter card's ad", 5000, () -> ShadowDialog.getLatestDialog() instanceof LaterDialog
                && Loop.texts(ShadowDialog.getLatestDialog().findViewById(R.id.rl_znx_ad)).contains("GDT AD"));
        Loop.settle(100);
        View znx = ShadowDialog.getLatestDialog().findViewById(R.id.rl_znx_ad);
        assertTrue("the GDT ad within its card", znx.getRight() <= ((View) znx.getParent()).getWidth());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
        // back asks to confirm the exit, with its ad (position 11); with GDT failing, the CSJ ad fills the slot
        com.qq.e.StandIn.failLoads = true;
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Loop.until("the exit dialog's ad", 5000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.rl_ad_item) != null
                && Loop.texts(ShadowDialog.getLatestDialog().findViewById(R.id.rl_ad_item)).contains("CSJ AD"));
        com.qq.e.StandIn.failLoads = false;
        ViewGroup slot = ShadowDialog.getLatestDialog().findViewById(R.id.rl_ad_item);
        Loop.settle(100);
        assertEquals("the CSJ ad's height", slot.getHeight(), slot.getChildAt(0).getHeight(), 2);
        assertTrue("the CSJ ad within its card", slot.getRight() <= ((View) slot.getParent()).getWidth());
        ShadowDialog.getLatestDialog().findViewById(R.id.look).performClick();
        // back at the home after the background: the return interstitial (position 25) over it
        home.pause().stop();
        home.restart().resume(); // restart() starts it too
        ViewGroup content = main.findViewById(android.R.id.content);
        Loop.until("the return interstitial", 5000,
                () -> Loop.texts(content.getChildAt(content.getChildCount() - 1)).equals(Arrays.asList("GDT AD")));
        // the current tab is marked: its title and icon take their selected colours, the other tabs stay grey
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        tabs.getChildAt(2).performClick();
        Loop.settle(300);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            int grey = 0xFF888888;
            int icon = ((GradientDrawable) ((ImageView) tabs.getChildAt(i).findViewById(R.id.iv_tab_icon)).getDrawable().getCurrent()).getColor().getDefaultColor();
            assertEquals(i == 2 ? 0xFFFF6A00 : grey, ((TextView) tabs.getChildAt(i).findViewById(R.id.tv_title)).getCurrentTextColor());
            assertEquals("tab " + i + " icon", i != 2, icon == grey);
        }
    }

    @Test
    public void anOlderInstalledVersionIsOfferedTheUpdateAndLaterGoesOnToTheLetterCard() throws Exception {
        PreferenceHelper.ins().storeBooleanShareData("user_privacy", false); // consent given
        PreferenceHelper.ins().commit();
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 72; // the backend names 73
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("applock", 0);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Loop.until("the update notice", 5000, () -> ShadowDialog.getLatestDialog() instanceof UpdataDialog);
        assertEquals("its version and change note", Arrays.asList("发现新版本 73", "修复了部分视频播放时卡顿的问题，优化了首页加载速度。"), Loop.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).subList(0, 2));
        ArrayList<View> later = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(later, "以后再说", View.FIND_VIEWS_WITH_TEXT);
        later.get(0).performClick();
        Loop.until("the letter card after it", 5000, () -> ShadowDialog.getLatestDialog() instanceof LaterDialog);
        home.pause().stop().destroy(); // the app's counts of started pages are statics the other tests share
    }
}
