package com.video.lizhi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.NewAdSubstituteAll;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** The home/detail banner: a CSJ entry renders into a card of the screen's width that goes into the host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ADBannerUtilsTest {
    /** A host on a started page, after the banner loaded the one entry of the given ad company into it. */
    private static FrameLayout loaded(String company) {
        AppConfig2.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout host = new FrameLayout(activity);
        activity.setContentView(host);
        NewAdSubstituteAll entry = new Gson().fromJson("{\"ad_company_id\":\"" + company + "\",\"code_id\":\"banner1\"}", NewAdSubstituteAll.class);
        ADBannerUtils.ins().loadAllAdList(activity, host, new ArrayList<>(Collections.singletonList(entry)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return host;
    }

    @Test
    public void csjBannerFillsTheHost() {
        ViewGroup card = loaded("2").findViewById(R.id.rl_ad_item);
        assertEquals(1, card.getChildCount());
        assertEquals(AppConfig2.getScreenWidth(), card.getLayoutParams().width);
    }

    @Test
    public void gdtVideoAdStartsMutedOnItsMutedPictureAndEachTapTurnsBoth() {
        View sound = loaded("1").findViewById(R.id.sound);
        // isSound is the muted setting the ad plays with
        for (boolean muted : new boolean[]{true, false, true}) {
            assertEquals(muted, ADBannerUtils.ins().isSound);
            int picture = muted ? R.drawable.sound_close_az : R.drawable.sound_open_az;
            assertSame(sound.getContext().getDrawable(picture).getConstantState(), sound.getBackground().getConstantState());
            sound.performClick();
        }
    }
}
