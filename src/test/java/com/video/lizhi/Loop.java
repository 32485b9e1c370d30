package com.video.lizhi;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.utils.logic.UserManager;

import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.LoopbackServer;

/** Runs the main looper while the loopback backend answers on its own threads. */
public final class Loop {
    /** Runs the main looper in 50 ms steps until done holds; fails after about ms milliseconds. */
    public static void until(String what, long ms, BooleanSupplier done) throws InterruptedException {
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 50) {
            settle(50);
        }
        assertTrue(what, done.getAsBoolean());
    }

    public static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The texts of the visible TextViews under view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Logs phone in through the API (SMS code, then login), as the login screen does. */
    public static void login(String phone) throws InterruptedException {
        String[] body = new String[1];
        API_User.ins().sendCode("test", "box", phone, 2, (b, code, msg, id, cache) -> (body[0] = "") == null);
        until("code sent", 5000, () -> body[0] != null);
        body[0] = null;
        API_User.ins().login_note("test", phone, LoopbackServer.lastCode(phone), 0, (b, code, msg, id, cache) -> (body[0] = b) == null);
        until("logged in", 5000, () -> body[0] != null);
        UserManager.ins().saveUserInfo(User.formatUser(body[0]));
    }
}
