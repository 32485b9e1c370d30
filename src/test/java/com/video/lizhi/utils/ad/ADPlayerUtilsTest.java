package com.video.lizhi.utils.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qamob.api.core.nativead.a_2;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.utils.ADShowVideoChanger;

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
import java.util.List;

/** The player's stream ad: the card goes into the player's container, its end or a failure reaches the player. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ADPlayerUtilsTest {
    private final List<String> calls = new ArrayList<>();
    private final ADShowVideoChanger changer = new ADShowVideoChanger() {
        public void showTimer(int time, int createtime) { calls.add("timer " + time + " " + createtime); }
        public void videoOver() { calls.add("over"); }
        public void videoCBXOver(a_2 iAd) { calls.add("cbx over"); }
        public void videoCSJOver(NativeUnifiedADData iAd) { calls.add("csj over"); }
        public void showError(String msg) { calls.add("error " + msg); }
    };
    private FrameLayout container;
    private Activity activity;

    @Before
    public void setUp() {
        AppConfig2.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private void load() {
        ADPlayerUtils.ins().loadVideoStreamCSJAd(activity, "1", "csj1", container, changer, true, true);
    }

    @After
    public void tearDown() {
        com.bytedance.sdk.openadsdk.StandIn.failLoads = false;
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void streamAdPlaysInContainerThenEnds() {
        load();
        idle(1);
        assertEquals("[timer 1 5]", calls.toString());
        assertEquals(1, container.getChildCount());

        idle(10);
        assertEquals("[timer 1 5, over]", calls.toString());
    }

    @Test
    public void failedLoadReachesPlayerAsError() {
        com.bytedance.sdk.openadsdk.StandIn.failLoads = true;
        load();
        idle(1);
        assertEquals(1, calls.size());
        assertEquals(true, calls.get(0).startsWith("error "));
    }
}
