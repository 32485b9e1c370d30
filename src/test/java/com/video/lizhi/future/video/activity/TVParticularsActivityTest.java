package com.video.lizhi.future.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.GameVideoApplication;
import com.video.lizhi.Loop;
import com.video.lizhi.R;
import com.video.lizhi.future.main.acitivity.MainActivity;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.utils.DLUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;
import com.video.lizhi.utils.views.tencentview.MyTCVodControllerFloat;
import com.video.lizhi.utils.views.tencentview.MyTCVodControllerLarge;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.Permission;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import backend.LoopbackServer;
import jaygoo.library.m3u8downloader.p.h_2;

/** The detail page, started, not resumed: a play start there only pauses (in front the signature check exits). */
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
        // the band between the player and the title holds the detail-top ad
        Loop.until("top ad shown", 5000, () -> Loop.texts(a.findViewById(R.id.rl_detile_top_ad)).contains("GDT AD"));

        // the icons show the state the page sets as their background: no picture over it, each state its own colour
        ImageView collect = a.findViewById(R.id.iv_collect), download = a.findViewById(R.id.iv_dowload);
        assertNull(collect.getDrawable());
        assertNull(download.getDrawable());
        assertNotEquals("can be downloaded", colour(app.getDrawable(R.drawable.video_down_no_az)), colour(download.getBackground()));
        int uncollected = colour(collect.getBackground());
        collect.performClick();
        Loop.until("collected", 5000, () -> "添加成功，请到 我的-我的收藏 查看记录".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals("collected", uncollected, colour(collect.getBackground()));
        JSONArray[] list = new JSONArray[1];
        API_User.ins().getCollectList("test", 1, 2, (arr, status, msg, total, cache) -> (list[0] = arr) == null);
        Loop.until("collect list", 5000, () -> list[0] != null);
        assertEquals(1, list[0].length());
        assertEquals("101", list[0].getJSONObject(0).getString("news_id"));
        page.stop().destroy();
    }

    private static int colour(Drawable d) {
        return ((GradientDrawable) d).getColor().getDefaultColor();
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

    /** The page of video 101, started: its first episode's play start only pauses the player. */
    private static ActivityController<TVParticularsActivity> firstEpisode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVParticularsActivity.class).putExtra("news_id", "101");
        ActivityController<TVParticularsActivity> page = Robolectric.buildActivity(TVParticularsActivity.class, intent).create().start().postCreate(null).visible();
        MySuperPlayerView player = page.get().findViewById(R.id.superVodPlayerView);
        Loop.until("first episode started", 8000, () -> String.valueOf(player.videoURL).endsWith("/101/1.m3u8") && !player.isPlaying());
        return page;
    }

    @Test
    public void fullScreenSettingsSetTheSpeedAndStoreWhatTheirLabelsSay() throws Exception {
        ActivityController<TVParticularsActivity> page = firstEpisode();
        MySuperPlayerView player = page.get().findViewById(R.id.superVodPlayerView);
        MyTCVodControllerLarge controls = player.mMyControllerlarge;
        player.onRequestPlayMode(2);
        controls.findViewById(R.id.iv_setting).performClick();
        controls.findViewById(R.id.bs_5).performClick();
        assertEquals(1.5, player.getSpeed(), 0.001);
        assertEquals(1.5, player.mCurrentSuperPlayerModel.speed, 0.001);

        controls.findViewById(R.id.iv_setting).performClick();
        Switch autoNext = controls.findViewById(R.id.skip_title);
        autoNext.performClick();
        assertEquals("自动播放下一集", autoNext.getText().toString());
        assertTrue(PreferenceHelper.ins().getBooleanShareData("auto_play_next", false));

        // back leaves full screen for the player's window on the page
        assertTrue(page.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, player.getPlayMode());
        assertNull(player.findViewById(R.id.iv_close));
        page.stop().destroy();
    }

    @Test
    public void theFullScreenButtonTurnsToLandscapeItsBackButtonReturnsAndATapShowsTheControls() throws Exception {
        ActivityController<TVParticularsActivity> page = firstEpisode();
        TVParticularsActivity a = page.get();
        MySuperPlayerView player = a.findViewById(R.id.superVodPlayerView);
        // the window shows the window controls only, its full-screen button inside it
        View bar = player.mMyControllerlarge.findViewById(R.id.ll_play_position), small = player.mMyTCVodControllerSmall;
        Loop.settle(100);
        assertTrue(small.isShown() && !bar.isShown() && bounds(player).contains(bounds(small.findViewById(R.id.iv_fullscreen))));
        player.mMyTCVodControllerSmall.findViewById(R.id.iv_fullscreen).performClick();
        assertEquals(2, player.getPlayMode());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        Loop.settle(1000); // the page shows the controls of the mode a second later
        assertTrue("full screen, the full-screen controls only", bar.isShown() && !small.isShown());

        player.mMyControllerlarge.findViewById(R.id.iv_back).performClick();
        assertEquals(1, player.getPlayMode());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, a.findViewById(R.id.rl_video_root).getLayoutParams().width);
        // back on the page the window controls only; a tap on the picture hides them, another shows them again
        Loop.settle(1000);
        assertTrue(small.isShown() && !bar.isShown());
        player.performClick();
        assertFalse(small.isShown());
        player.performClick();
        assertTrue(small.isShown() && !bar.isShown());
        page.stop().destroy();
    }

    /** The shown views under v that reach past a w x h screen. */
    static List<String> outside(View v, int w, int h) {
        List<String> out = new ArrayList<>();
        if (!v.isShown()) return out;
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        if (at[0] < 0 || at[1] < 0 || at[0] + v.getWidth() > w || at[1] + v.getHeight() > h) out.add(v.toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(outside(((ViewGroup) v).getChildAt(i), w, h));
        return out;
    }

    /** The mini window's overlay window, if one is open. */
    private static View miniWindow() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().stream().filter(v -> v instanceof MyTCVodControllerFloat).findFirst().orElse(null);
    }

    @Test
    public void aTapShowsTheControlsFullScreenFitsATurnedScreenTheMiniWindowOutlivesThePageTheWindowNamesTheDefinition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)) // on wifi: no mobile-data warning over the picture
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ActivityController<TVParticularsActivity> page = firstEpisode();
        TVParticularsActivity a = page.get();
        MySuperPlayerView player = a.findViewById(R.id.superVodPlayerView);
        MyTCVodControllerLarge controls = player.mMyControllerlarge;
        View bar = controls.findViewById(R.id.ll_play_position), small = player.mMyTCVodControllerSmall;
        // a finger tap on the picture shows the hidden window controls; a long press plays at 2x while it lasts
        player.hideControl();
        int[] at = new int[2];
        player.getLocationOnScreen(at);
        float x = at[0] + player.getWidth() / 2f, y = at[1] + player.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        Loop.settle(100);
        assertTrue("a tap shows the window controls", small.isShown() && !bar.isShown());
        a.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        Loop.settle(100);
        assertFalse("a second tap hides them", small.isShown());
        View fast = controls.findViewById(R.id.in_speed);
        a.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
        Loop.settle(800);
        assertEquals(2, player.getSpeed(), 0.001);
        assertTrue("快进 x2 while held", fast.isShown() && Loop.texts(fast).contains("快进 x2"));
        a.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(1, player.getSpeed(), 0.001);
        controls.findViewById(R.id.iv_next_set).performClick();
        Loop.until("second episode started", 8000, () -> player.videoURL.endsWith("/101/2.m3u8"));

        // full screen on a screen turned to landscape: the bars and the lock are inside the screen
        int portrait = app.getResources().getDisplayMetrics().widthPixels;
        RuntimeEnvironment.setQualifiers("+land");
        page.configurationChange(app.getResources().getConfiguration());
        player.mMyTCVodControllerSmall.findViewById(R.id.iv_fullscreen).performClick();
        player.showControl();
        Loop.settle(100);
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        assertTrue(bar.isShown() && screen.widthPixels > screen.heightPixels);
        assertEquals(new ArrayList<String>(), outside(controls, screen.widthPixels, screen.heightPixels));

        // a definition picked in full screen is named by the window controls too
        controls.findViewById(R.id.tv_quality).performClick();
        RecyclerView qualities = controls.findViewById(R.id.wrl_rate_list);
        qualities.scrollToPosition(1);
        Loop.until("the second definition shown", 1000, () -> qualities.findViewHolderForAdapterPosition(1) != null);
        qualities.findViewHolderForAdapterPosition(1).itemView.performClick();
        controls.findViewById(R.id.iv_back).performClick();
        Loop.settle(1000);
        assertTrue(Loop.texts(player.mMyTCVodControllerSmall).contains("超清"));
        assertEquals("back on a turned screen: a 16:9 portrait player", portrait * 9 / 16, a.findViewById(R.id.rl_video_root).getLayoutParams().height);

        // the float button in full screen opens the mini window, of the mini size, in an overlay window of its own,
        // which plays on after the back key closes the page
        ShadowSettings.setCanDrawOverlays(true);
        player.mMyTCVodControllerSmall.findViewById(R.id.iv_fullscreen).performClick();
        controls.findViewById(R.id.iv_srcco_ic_white).performClick();
        View mini = miniWindow();
        assertEquals(portrait / 2 + "x" + portrait / 2 * 9 / 16, mini.getLayoutParams().width + "x" + mini.getLayoutParams().height);
        player.onResume();
        player.seekTo(30);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.pause().stop().destroy();
        Loop.settle(1100);
        assertTrue(mini.isAttachedToWindow() && mini.isShown() && player.isPlaying() && player.getCurrentPosition() > 30);
        // its controls hide 3 s after a tap; a tap brings back close and expand
        View close = mini.findViewById(R.id.iv_close), expand = mini.findViewById(R.id.iv_expand);
        mini.performClick();
        Loop.settle(3100);
        assertFalse(close.isShown());
        mini.performClick();
        assertTrue(close.isShown() && expand.isShown());
        // its expand reopens the page, which takes the player over at the same episode, definition and place
        mini.findViewById(R.id.iv_expand).performClick();
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(String.valueOf(controls.current), again.getStringExtra("current"));
        ActivityController<TVParticularsActivity> page2 = Robolectric.buildActivity(TVParticularsActivity.class, again).create().start().postCreate(null).visible();
        assertTrue(miniWindow() == null && !player.isPlaying() && controls.current >= 30);
        MySuperPlayerView player2 = page2.get().findViewById(R.id.superVodPlayerView);
        Loop.until("the same episode and definition", 8000, () -> String.valueOf(player2.videoURL).endsWith("/101/2_2.m3u8"));
        // with the page kept in the background, expand gives the page its own player back as it plays
        player2.mMyControllerlarge.findViewById(R.id.iv_srcco_ic_white).performClick();
        player2.onResume();
        page2.stop();
        miniWindow().findViewById(R.id.iv_expand).performClick();
        page2.newIntent(shadowOf(app).getNextStartedActivity());
        assertTrue(miniWindow() == null && player2.getPlayMode() == 1 && player2.isPlaying() && player2.videoURL.endsWith("/101/2_2.m3u8"));
        // the mini window's close removes it and stops play
        player2.mMyControllerlarge.findViewById(R.id.iv_srcco_ic_white).performClick();
        miniWindow().findViewById(R.id.iv_close).performClick();
        assertTrue(miniWindow() == null && !player2.isPlaying());
        page2.destroy();
    }

    @Test
    public void onMobileDataContinuePlayStartsPlay() throws Exception {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        ActivityController<TVParticularsActivity> page = firstEpisode();
        MySuperPlayerView player = page.get().findViewById(R.id.superVodPlayerView);
        View caution = player.mMyControllerlarge.findViewById(R.id.rl_intnet_caution_rootview);
        assertEquals(View.VISIBLE, caution.getVisibility());
        player.mMyControllerlarge.findViewById(R.id.tv_caution_play).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("asked whether to play on mobile data", ask != null && ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Loop.settle(100);
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, caution.getVisibility());
        player.onPause();
        page.stop().destroy();
    }

    @Test
    public void nextEpisodeButtonAndTheEndOfAnEpisodePlayTheNextTheLastEndsOnTheFinale() throws Exception {
        ActivityController<TVParticularsActivity> page = firstEpisode();
        MySuperPlayerView player = page.get().findViewById(R.id.superVodPlayerView);
        player.mMyControllerlarge.findViewById(R.id.iv_next_set).performClick();
        View cover = player.mMyControllerlarge.findViewById(R.id.rl_play_cover);
        Loop.until("second episode started", 8000, () -> player.videoURL.endsWith("/101/2.m3u8") && cover.getVisibility() == View.GONE);

        // with 自动播放下一集 off, an episode played to its end opens the next; the last one's end shows the finale panel
        PreferenceHelper.ins().storeBooleanShareData("auto_play_next", false);
        PreferenceHelper.ins().commit();
        GameVideoApplication.mFinalCount = 1; // the page is in front
        View finale = page.get().findViewById(R.id.share_play_finally);
        player.onResume();
        player.seekTo(2698);
        Loop.until("episode 2's end opens episode 3", 8000, () -> player.videoURL.endsWith("/101/3.m3u8") && !player.isPlaying());
        assertFalse(finale.isShown());
        player.onResume();
        player.seekTo(2698);
        Loop.until("episode 3's end shows the finale panel", 8000, finale::isShown);
        page.stop().destroy();
    }

    @Test
    public void fullScreenShowsThePlaylistsLengthADragSeeksAndTheMarksSkipIntroAndCredits() throws Exception {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)) // on wifi: no mobile-data warning over the picture
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ActivityController<TVParticularsActivity> page = firstEpisode();
        TVParticularsActivity a = page.get();
        MySuperPlayerView player = a.findViewById(R.id.superVodPlayerView);
        MyTCVodControllerLarge controls = player.mMyControllerlarge;
        Field seekTo = TVParticularsActivity.class.getDeclaredField("seekTo");
        seekTo.setAccessible(true);
        assertEquals("a play start in front goes to the episode's intro mark", 90, seekTo.getInt(a));
        int completed = LoopbackServer.count("tv/complete");
        GameVideoApplication.mFinalCount = 1; // the page is in front
        PreferenceHelper.ins().storeBooleanShareData("auto_play_next", true); // the settings panel's skip_title switch
        PreferenceHelper.ins().commit();
        player.mMyTCVodControllerSmall.findViewById(R.id.iv_fullscreen).performClick();
        player.onResume();
        player.showControl();
        Loop.settle(2100);
        TextView current = controls.findViewById(R.id.tv_current), total = controls.findViewById(R.id.tv_duration);
        SeekBar bar = controls.findViewById(R.id.seekbar_progress);
        assertEquals("the playlist's length", "45:00", total.getText().toString());
        String before = current.getText().toString();
        int[] at = new int[2];
        bar.getLocationOnScreen(at);
        float x = at[0] + bar.getWidth() / 2f, y = at[1] + bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            a.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        assertEquals("a drag to the middle plays from the middle", 1350, player.getCurrentPosition(), 0.5);
        Loop.settle(1000);
        assertTrue(!before.equals(current.getText().toString()) && current.getText().toString().startsWith("22:3") && bar.getProgress() >= 50);

        // past the credits mark (42:00) the next episode plays; past 80 % of the length the play is reported complete
        player.seekTo(2518);
        Loop.until("the next episode", 8000, () -> player.videoURL.endsWith("/101/2.m3u8"));
        assertEquals(completed + 1, LoopbackServer.count("tv/complete"));
        page.stop().destroy();
    }

    private static Rect bounds(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    @Test
    public void lockAndQualityButtonsAct() throws Exception {
        ActivityController<TVParticularsActivity> page = firstEpisode();
        MySuperPlayerView player = page.get().findViewById(R.id.superVodPlayerView);
        MyTCVodControllerLarge controls = player.mMyControllerlarge;
        controls.findViewById(R.id.iv_lock).performClick();
        controls.findViewById(R.id.iv_phone_rato).performClick();
        assertEquals("请先解除屏幕锁", ShadowToast.getTextOfLatestToast());

        controls.findViewById(R.id.iv_lock).performClick();
        controls.findViewById(R.id.tv_quality).performClick();
        RecyclerView qualities = controls.findViewById(R.id.wrl_rate_list);
        assertEquals(View.VISIBLE, controls.findViewById(R.id.icu_qualiy_root).getVisibility());
        assertEquals(2, qualities.getAdapter().getItemCount());
        // each definition as wide as its word: both shown, the list clear of the top bar's collect button
        Loop.until("both definitions shown", 1000, () -> qualities.getChildCount() == 2);
        assertFalse(Rect.intersects(bounds(qualities), bounds(controls.findViewById(R.id.collect))));
        // the second definition plays its own address
        qualities.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(player.videoURL, player.videoURL.endsWith("/101/1_2.m3u8"));
        assertEquals("超清", ((TextView) controls.findViewById(R.id.tv_quality)).getText().toString());
        page.stop().destroy();
    }

    @Test
    public void downloadOpensThePickerWhichDownloadsThePickedEpisodes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreferenceHelper.ins().storeBooleanShareData("user_privacy", false);
        PreferenceHelper.ins().commit();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup(); // the downloader and its listener
        ActivityController<TVParticularsActivity> page = firstEpisode();
        page.get().findViewById(R.id.iv_dowload).performClick();
        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        assertTrue(picker != null && picker.isShowing());
        Loop.until("the series' episodes", 5000, () -> Loop.texts(picker.getContentView()).containsAll(Arrays.asList("第1集", "第2集", "第3集")));
        ((RecyclerView) picker.getContentView().findViewById(R.id.rv_episode)).getChildAt(1).performClick(); // beside the playing one
        picker.getContentView().findViewById(R.id.tv_download).performClick();
        Loop.until("both episodes downloaded (已完成)", 15000, () -> DLUtils.ins().getDownLoadInfo().stream()
                .filter(b -> b.getId().matches("101_[01]_.*") && b.getStatus() == 3 && new File(h_2.a(b.getPath()), "local.m3u8").isFile()).count() == 2);
        page.stop().destroy();
        home.pause().stop().destroy();
    }

    @Test
    public void downloadOfAShowThatCantBeDownloadedSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, TVParticularsActivity.class).putExtra("news_id", "102");
        ActivityController<TVParticularsActivity> page = Robolectric.buildActivity(TVParticularsActivity.class, intent).create().start().postCreate(null).visible();
        MySuperPlayerView player = page.get().findViewById(R.id.superVodPlayerView);
        Loop.until("its play address", 8000, () -> String.valueOf(player.videoURL).endsWith("/102/1.m3u8"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // past the last click the fast-click guard kept, another test's too
        page.get().findViewById(R.id.iv_dowload).performClick();
        assertEquals("暂时不可下载", ShadowToast.getTextOfLatestToast());
        page.stop().destroy();
    }

    @Test
    public void everySecondWatchReportShowsThePlayInterstitial() throws Exception {
        ActivityController<TVParticularsActivity> page = firstEpisode();
        TVParticularsActivity a = page.get();
        MySuperPlayerView player = a.findViewById(R.id.superVodPlayerView);
        View asked = a.findViewById(R.id.look_ad_toast_root);
        GameVideoApplication.mFinalCount = 1; // the page is in front (the app counts only after consent; other tests leave 0)
        player.onResume();
        Loop.settle(1100); // the first tick sets where the report interval starts
        player.seekTo(63);
        Loop.until("first report", 5000, () -> LoopbackServer.count("report/watch") == 1);
        Loop.settle(300);
        assertEquals(View.GONE, asked.getVisibility());
        player.seekTo(127);
        Loop.until("interstitial asked for", 5000, () -> asked.getVisibility() == View.VISIBLE);
        Loop.until("interstitial shown", 5000, () -> "生存不易，看个广告支持一下~".equals(ShadowToast.getTextOfLatestToast()));
        player.onPause();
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
        assertEquals("the comments end above the bottom ad", a.findViewById(R.id.rl_detil_bom_ad).getTop(), a.findViewById(R.id.fl_comment).getBottom());
        a.findViewById(R.id.ll_comment).performClick();
        assertTrue("open, the entry writes a comment", shadowOf(app).getLatestPopupWindow().isShowing());
        shadowOf(app).getLatestPopupWindow().dismiss();
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("back closes the comments", View.GONE, a.findViewById(R.id.fl_comment).getVisibility());
        page.stop().destroy();
    }

    /** The shown views under v that answer a tap but show no picture and no word. */
    private static List<String> blank(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        boolean shows = v.getBackground() != null
                || v instanceof ImageView && picture(((ImageView) v).getDrawable())
                || v instanceof TextView && ((TextView) v).getText().length() > 0;
        if ((v instanceof ImageView || v instanceof TextView) && v.isClickable() && !shows) out.add(v.getResources().getResourceEntryName(v.getId()));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(blank(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void shareSendsTheTextAndAnAddressTheBackendAnswers() throws Exception {
        ActivityController<TVParticularsActivity> page = firstEpisode();
        page.get().findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(page.get()).getNextStartedActivity();
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("一起来看 http://"));
        assertEquals(200, ((HttpURLConnection) new URL(text.substring(text.indexOf(' ') + 1)).openConnection()).getResponseCode());
        page.stop().destroy();
    }

    @Test
    public void thePromotedCardLeadsTheRecommendationsWithItsPicture() throws Exception {
        ActivityController<TVParticularsActivity> page = firstEpisode();
        RecyclerView cards = page.get().findViewById(R.id.rv_community);
        // the promoted card comes on its own answer, after the recommendations
        Loop.until("the promoted card leading the recommendations", 8000,
                () -> cards.getAdapter().getItemCount() > 1 && Loop.texts(bound(cards, 1)).contains("本周推荐"));
        FrameLayout box = new FrameLayout(page.get()); // a laid-out place for the card
        page.get().addContentView(box, new ViewGroup.LayoutParams(240, 400));
        View first = bound(cards, 1);
        box.addView(first);
        Loop.until("its picture, served", 5000, () -> picture(((ImageView) first.findViewById(R.id.iv_img)).getDrawable()));
        page.stop().destroy();
    }

    @Test
    public void aTagOpensItsCategorysRankingWhichSharesItsAddressAndATabSwitchesTheCategory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVParticularsActivity.class).putExtra("news_id", "103");
        ActivityController<TVParticularsActivity> page = Robolectric.buildActivity(TVParticularsActivity.class, intent).create().start().postCreate(null).visible();
        RecyclerView tags = page.get().findViewById(R.id.rv_sign);
        Loop.until("the tags 剧情榜 and 家庭榜", 8000, () -> tags.getAdapter().getItemCount() == 2);
        bound(tags, 0).performClick();
        ActivityController<VideoToplistActivity> ranking = Robolectric.buildActivity(VideoToplistActivity.class, shadowOf(page.get()).getNextStartedActivity()).setup();
        VideoToplistActivity r = ranking.get();
        RecyclerView rows = r.findViewById(R.id.rv_community);
        Loop.until("the 剧情 ranking", 8000, () -> !titles(rows).isEmpty());
        assertEquals(Arrays.asList("山河远行", "城南旧事录", "深夜食堂记"), titles(rows));
        ImageView share = r.findViewById(R.id.iv_share);
        assertTrue("the share button shows its word", picture(share.getDrawable()));
        share.performClick();
        String text = shadowOf(r).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("page/share?name=剧情&news_id=103"));
        String address = Uri.encode(text.substring(text.indexOf("http")), ":/?&="); // as a browser sends it
        assertEquals(200, ((HttpURLConnection) new URL(address).openConnection()).getResponseCode());
        bound(r.findViewById(R.id.rv_toplist), 1).performClick();
        Loop.until("the 家庭 ranking", 8000, () -> !titles(rows).contains("山河远行"));
        assertEquals(Arrays.asList("城南旧事录"), titles(rows));
        ranking.destroy();
        page.stop().destroy();
    }

    /** The titles of a ranking's rows. */
    private static List<String> titles(RecyclerView rows) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount() && rows.getAdapter().getItemViewType(i) == 0; i++) { // the load-more footer follows
            titles.add(((TextView) bound(rows, i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** A list's row, bound through the list's own adapter, as the lists here are a line high. */
    private static View bound(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return row.itemView;
    }

    /** A button's picture: a bare shape carries no word. */
    private static boolean picture(Drawable d) {
        return d != null && !(d.getCurrent() instanceof GradientDrawable);
    }

    @Test
    public void playerControlsAndTheUserHeaderShowAPictureOrAWord() throws Exception {
        ActivityController<TVParticularsActivity> page = firstEpisode();
        MySuperPlayerView player = page.get().findViewById(R.id.superVodPlayerView);
        MyTCVodControllerLarge controls = player.mMyControllerlarge;
        player.onRequestPlayMode(2);
        player.showControl(); // as the page does when a play starts in front
        assertEquals(new ArrayList<String>(), blank(controls));
        controls.findViewById(R.id.iv_setting).performClick();
        assertTrue("the settings panel on screen", controls.findViewById(R.id.ll_setting).isShown());
        assertEquals(new ArrayList<String>(), blank(controls.findViewById(R.id.ll_setting)));
        ImageView lock = controls.findViewById(R.id.iv_lock), pause = controls.findViewById(R.id.iv_pause);
        Object unlocked = lock.getDrawable().getCurrent();
        lock.performClick();
        assertNotSame("locked and unlocked told apart", unlocked, lock.getDrawable().getCurrent());
        lock.performClick();
        pause.performClick();
        Object playing = pause.getDrawable().getCurrent();
        pause.performClick();
        assertNotSame("playing and paused told apart", playing, pause.getDrawable().getCurrent());
        page.stop().destroy();

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabHost) home.get().findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(3).performClick();
        Loop.settle(300);
        View header = home.get().findViewById(R.id.usercenter_info_no_login);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(new ArrayList<String>(), blank(header));
        home.pause().stop().destroy();
    }
}
