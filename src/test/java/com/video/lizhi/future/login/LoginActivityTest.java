package com.video.lizhi.future.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.nextjoy.library.core.event.MessageCenter;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.Loop;
import com.video.lizhi.R;
import com.video.lizhi.utils.logic.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13800001111";

    @BeforeClass
    public static void backend() throws Exception {
        LoopbackServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        LoopbackServer.stop();
    }

    /** With one-click login off: the phone form is shown; types the phone, asks for a code, types code, agrees if asked, taps login. */
    private LoginActivity login(String code, boolean agree) throws Exception {
        AppConfig2.isJgLogin = 0;
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue("the phone form is shown", a.findViewById(R.id.et_phone).isShown() && a.findViewById(R.id.bt_login).isShown());
        ((EditText) a.findViewById(R.id.et_phone)).setText(PHONE);
        TextView send = a.findViewById(R.id.tv_yanzheng);
        send.performClick();
        Loop.until("code sent, countdown runs", 5000, () -> send.getText().toString().startsWith("重新发送"));
        ((EditText) a.findViewById(R.id.et_verification)).setText(code == null ? LoopbackServer.lastCode(PHONE) : code);
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(agree);
        Loop.settle(600);
        a.findViewById(R.id.bt_login).performClick();
        return a;
    }

    @Test
    public void smsCodeLogsInAndAnnouncesIt() throws Exception {
        List<Integer> events = new ArrayList<>();
        MessageCenter.getInstance().addEventListener(4097, (what, arg1, arg2, obj) -> events.add(what));
        LoginActivity a = login(null, true);
        Loop.until("logged in", 5000, () -> UserManager.ins().isLogin());
        Loop.until("4097 sent", 2000, () -> events.size() == 1);
        assertEquals("用户1111", UserManager.ins().getNickname());
        assertTrue(a.isFinishing());
    }

    @Test
    public void readySimWithOneClickEnabledLogsInByOneClick() throws Exception {
        AppConfig2.isJgLogin = 1; // the backend's setting, as the home screen stores it
        try {
            LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
            Loop.until("logged in", 5000, () -> UserManager.ins().isLogin());
            assertEquals("一键登录用户", UserManager.ins().getNickname());
            assertTrue(a.isFinishing());
        } finally {
            AppConfig2.isJgLogin = 0;
        }
    }

    @Test
    public void weChatSignInLogsIn() throws Exception {
        AppConfig2.isJgLogin = 0;
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // past the last click the fast-click guard kept, another test's too
        a.findViewById(R.id.iv_wx).performClick();
        Loop.until("logged in", 5000, () -> UserManager.ins().isLogin());
        assertEquals("wechat用户", UserManager.ins().getNickname());
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndStays() throws Exception {
        LoginActivity a = login("0000", true);
        Loop.until("answer shown", 5000, () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.ins().isLogin());
        assertFalse(a.isFinishing());
    }

    @Test
    public void loginWithoutAgreementSendsNothing() throws Exception {
        LoginActivity a = login(null, false);
        Loop.settle(500);
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.tv_tx).getVisibility());
        assertFalse(UserManager.ins().isLogin());
    }
}
