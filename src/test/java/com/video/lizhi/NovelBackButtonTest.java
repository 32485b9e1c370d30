package com.video.lizhi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.video.lizhi.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Book pages get a floating back button that closes every stacked book page. */
@RunWith(RobolectricTestRunner.class)
public class NovelBackButtonTest {
    public static class BookCityActivity extends Activity {
    }

    @Test
    public void backButtonClosesTheStackedBookPages() throws Exception {
        PreferenceHelper.ins().storeBooleanShareData("user_privacy", false);
        PreferenceHelper.ins().commit();
        Loop.settle(100);
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<BookCityActivity> first = Robolectric.buildActivity(BookCityActivity.class).setup();
        ActivityController<BookCityActivity> second = Robolectric.buildActivity(BookCityActivity.class).setup();
        assertNull("no button elsewhere", other.get().findViewById(R.id.iv_back));

        second.get().findViewById(R.id.iv_back).performClick();
        assertTrue(first.get().isFinishing());
        assertTrue(second.get().isFinishing());
        assertFalse(other.get().isFinishing());
        for (ActivityController<?> c : new ActivityController<?>[]{other, first, second}) c.pause().stop().destroy();
    }
}
