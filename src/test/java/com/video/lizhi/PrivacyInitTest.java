package com.video.lizhi;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.video.lizhi.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The SDKs and the activity tracking start only once the privacy terms are accepted. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyInitTest {

    @Test
    public void trackingStartsOnlyAfterConsent() throws Exception {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Loop.settle(1500);
        assertNotSame("nothing tracked before consent", screen.get(), ActivityStack.getInstance().getTopActivity());

        PreferenceHelper.ins().storeBooleanShareData("user_privacy", false);
        PreferenceHelper.ins().commit();
        Loop.settle(1100); // the waiting handler looks again every second
        screen.pause().resume();
        assertSame(screen.get(), ActivityStack.getInstance().getTopActivity());
        screen.pause().stop().destroy();
    }
}
