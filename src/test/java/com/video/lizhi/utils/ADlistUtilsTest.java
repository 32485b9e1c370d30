package com.video.lizhi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ad.ADHomeRecommendUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/** A feed-list ad cell: the ad is drawn into the cell and its close button removes the cell. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ADlistUtilsTest {
    @Test
    public void adFillsCellAndCloseRemovesIt() {
        AppConfig2.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final LinearLayout list = new LinearLayout(activity);
        final FrameLayout cell = new FrameLayout(activity);
        list.addView(cell);
        activity.setContentView(list);
        HashMap<Integer, View> viewCache = new HashMap<>();
        NewAdSubstituteAll csj = new Gson().fromJson("{\"ad_company_id\":\"2\",\"code_id\":\"c1\",\"show_close_btn\":1}",
                NewAdSubstituteAll.class);
        ADlistUtils.ins().loadAllAdList(activity, cell, 3, viewCache, new ADHomeRecommendUtils.removeCall() {
            public void remove() { list.removeView(cell); }
        }, new ArrayList<>(Collections.singletonList(csj)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, cell.getVisibility());
        assertSame(viewCache.get(3), cell.getChildAt(0));

        cell.findViewById(R.id.iv_x).performClick();
        assertEquals(0, list.getChildCount());
    }
}
