package com.video.lizhi.future.user.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.core.event.MessageCenter;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.Loop;
import com.video.lizhi.R;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.future.main.acitivity.MainActivity;
import com.video.lizhi.future.user.activity.DownloadTestActivity;
import com.video.lizhi.utils.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import backend.LoopbackServer;

/**
 * The home screen's 我的 tab: the login entry while logged out, the user's nickname once logged in;
 * in the full app, its ad card, its interstitial on a return to the app and the menu the settings give.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    @BeforeClass
    public static void backend() throws Exception {
        LoopbackServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        LoopbackServer.stop();
    }

    @Test
    public void showsLoginEntryThenTheNicknameAfterLogin() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildAt(3).performClick();
        Loop.settle(300);
        assertEquals("我的", tabs.getCurrentTabTag());
        TextView entry = main.findViewById(R.id.tv_login_conetnt);
        assertEquals(View.VISIBLE, main.findViewById(R.id.usercenter_info_no_login).getVisibility());
        entry.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Loop.login("13800004444");
        MessageCenter.getInstance().sendMessage(4097, 0, 0, null); // as the login screen announces it
        Loop.until("nickname shown", 5000, () -> "用户4444".equals(((TextView) main.findViewById(R.id.user_name)).getText().toString())
                && main.findViewById(R.id.usercenter_info).getVisibility() == View.VISIBLE);
        assertEquals("用户4444", entry.getText().toString());
        entry.performClick();
        assertNull("logged in, the entry opens no login", shadowOf(main).getNextStartedActivity());
        home.pause().stop().destroy();
    }

    @Test
    public void fullAppShowsItsAdsAndTheMenuFromTheSettings() throws Exception {
        PreferenceHelper.ins().storeIntShareData("applock", 0);
        PreferenceHelper.ins().commit();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("applock", 0);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, start).setup();
        MainActivity main = home.get();
        Loop.until("settings read", 5000, () -> AppConfig2.menuNames != null);
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildAt(3).performClick();
        Loop.settle(300);
        Loop.until("the 我的 ad (position 3)", 5000, () -> Loop.texts(main.findViewById(R.id.ad_flow_view)).contains("GDT AD"));
        MessageCenter.getInstance().sendMessage(2352, 0, 0, null); // as the home posts it on a return from the background
        ViewGroup content = main.findViewById(android.R.id.content);
        Loop.until("the 我的 interstitial (position 28, KS) over the page", 5000,
                () -> Loop.texts(content.getChildAt(content.getChildCount() - 1)).equals(Arrays.asList("KS AD")));
        RecyclerView menu = main.findViewById(R.id.user_itims);
        View downloads = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            if ("我的下载".equals(((TextView) menu.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                downloads = menu.getChildAt(i);
            }
        }
        assertNotNull("我的下载 in the menu", downloads);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the home screen started by itself
        }
        downloads.performClick();
        assertEquals(DownloadTestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        home.pause().stop().destroy();
    }
}
