package com.video.lizhi.utils.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.server.entry.TvADEntry;
import com.video.lizhi.utils.ADShowChanger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's splash waterfall: a failing network hands over to the next; an empty list ends in showError. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ADSplashUtilsTest {
    private final List<String> calls = new ArrayList<>();
    private final ADShowChanger changer = new ADShowChanger() {
        public void timerOut() { calls.add("timerOut"); }
        public void showError(String msg) { calls.add("error " + msg); }
    };
    private Activity activity;
    private FrameLayout root;
    private TextView bottomText;

    @Before
    public void setUp() {
        AppConfig2.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout page = new LinearLayout(activity);
        root = new FrameLayout(activity);
        bottomText = new TextView(activity);
        bottomText.setVisibility(View.GONE);
        page.addView(root);
        page.addView(bottomText);
        activity.setContentView(page);
    }

    @After
    public void tearDown() {
        com.qq.e.StandIn.failLoads = false;
        com.kwad.sdk.api.StandIn.failLoads = false;
    }

    private void load() {
        Gson gson = new Gson();
        TvADEntry entry = gson.fromJson("{\"open\":{\"skip_time\":0}}", TvADEntry.class);
        ArrayList<NewAdSubstituteAll> list = new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"ad_company_id\":\"1\",\"code_id\":\"gdt1\"}", NewAdSubstituteAll.class),
                gson.fromJson("{\"ad_company_id\":\"15\",\"code_id\":\"1234\"}", NewAdSubstituteAll.class)));
        ADSplashUtils.ins().loadAdList(activity, entry, changer, root, bottomText, list, new ImageView(activity),
                new Handler(Looper.getMainLooper()));
    }

    @Test
    public void failingFirstNetworkHandsOverToSecondWhichShowsThenEnds() {
        com.qq.e.StandIn.failLoads = true;
        load();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("KS AD", ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, bottomText.getVisibility());
        assertEquals("[]", calls.toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("[timerOut]", calls.toString());
    }

    @Test
    public void allNetworksFailingEndsWithShowError() {
        com.qq.e.StandIn.failLoads = true;
        com.kwad.sdk.api.StandIn.failLoads = true;
        load();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[error 广告列表为空]", calls.toString());
        assertEquals(0, root.getChildCount());
    }
}
