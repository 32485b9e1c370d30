package com.video.lizhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.video.lizhi.future.main.acitivity.SplashActivity;
import com.video.lizhi.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Coming back after a long absence shows the splash ad again (isback); a short absence does not. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.video.lizhi.GameVideoApplication") // its System.currentTimeMillis follows Robolectric's clock
public class BackToFrontTest {
    private ActivityController<Activity> screen;

    @Before
    public void consent() throws Exception {
        PreferenceHelper.ins().storeBooleanShareData("user_privacy", false);
        PreferenceHelper.ins().commit();
        Loop.settle(100); // the lifecycle monitor is set up once consent is given
        screen = Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void reset() {
        AppConfig2.restartAdInterval = 0;
        screen.pause().stop().destroy();
    }

    private Intent awayFor(int seconds) {
        screen.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        screen.restart().start().resume();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void longAbsenceShowsTheSplashAdAgain() {
        Intent next = awayFor(16);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isback", false));
    }

    @Test
    public void absenceWithinTheIntervalShowsNothing() {
        assertNull("default 15 s", awayFor(10));
        AppConfig2.restartAdInterval = 60;
        assertNull("interval from the settings", awayFor(30));
    }
}
