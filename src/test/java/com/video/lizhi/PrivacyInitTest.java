package com.video.lizhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.video.lizhi.utils.AdIDUtils;
import com.video.lizhi.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The SDKs, the per-package ad ids and the activity tracking start only once the privacy terms are accepted. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyInitTest {

    @Test
    public void trackingStartsOnlyAfterConsent() throws Exception {
        AdIDUtils.KS_INIT = ""; // as on a fresh start
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Loop.settle(1500);
        assertNotSame("nothing tracked before consent", screen.get(), ActivityStack.getInstance().getTopActivity());
        assertEquals("no ad ids before consent", "", AdIDUtils.KS_INIT);

        PreferenceHelper.ins().storeBooleanShareData("user_privacy", false);
        PreferenceHelper.ins().commit();
        Loop.settle(1100); // the waiting handler looks again every second
        screen.pause().resume();
        assertSame(screen.get(), ActivityStack.getInstance().getTopActivity());
        assertEquals("this package's ad ids", AdIDUtils.KS_HK_INIT, AdIDUtils.KS_INIT);
        screen.pause().stop().destroy();
    }
}
