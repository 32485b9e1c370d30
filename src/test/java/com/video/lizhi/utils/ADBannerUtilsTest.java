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
    @Test
    public void csjBannerFillsTheHost() {
        AppConfig2.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout host = new FrameLayout(activity);
        activity.setContentView(host);
        NewAdSubstituteAll csj = new Gson().fromJson("{\"ad_company_id\":\"2\",\"code_id\":\"banner1\"}", NewAdSubstituteAll.class);

        ADBannerUtils.ins().loadAllAdList(activity, host, new ArrayList<>(Collections.singletonList(csj)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ViewGroup card = host.findViewById(R.id.rl_ad_item);
        assertEquals(1, card.getChildCount());
        assertEquals(AppConfig2.getScreenWidth(), card.getLayoutParams().width);
    }

    @Test
    public void gdtVideoAdStartsMutedOnItsMutedPictureAndEachTapTurnsBoth() {
        AppConfig2.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout host = new FrameLayout(activity);
        activity.setContentView(host);
        NewAdSubstituteAll gdt = new Gson().fromJson("{\"ad_company_id\":\"1\",\"code_id\":\"banner1\"}", NewAdSubstituteAll.class);

        ADBannerUtils.ins().loadAllAdList(activity, host, new ArrayList<>(Collections.singletonList(gdt)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View sound = host.findViewById(R.id.sound);
        // isSound is the muted setting the ad plays with
        for (boolean muted : new boolean[]{true, false, true}) {
            assertEquals(muted, ADBannerUtils.ins().isSound);
            int picture = muted ? R.drawable.sound_close_az : R.drawable.sound_open_az;
            assertSame(activity.getDrawable(picture).getConstantState(), sound.getBackground().getConstantState());
            sound.performClick();
        }
    }
}
