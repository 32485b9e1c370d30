package com.solnotec.adadapter.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.solnotec.MediationLaunch;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.reward.IRewardListener;
import com.solnotec.adadapter.template.reward.RewardManger;
import com.solnotec.adadapter.template.splash.SplashEventListener;
import com.solnotec.adadapter.template.splash.SplashManger;
import com.solnotec.bean.ErrorInfo;
import com.video.lizhi.Loop;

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

import backend.AdServer;

/** The mediation managers with the strategies fetched from the ad-server stand-in: splash waterfall, mapping splash and reward video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediationManagersTest {
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        assertEquals("ok", MediationLaunch.launch(RuntimeEnvironment.getApplication()));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        com.bytedance.sdk.openadsdk.StandIn.failLoads = false;
        com.qq.e.StandIn.failLoads = false;
        com.kwad.sdk.api.StandIn.failLoads = false;
        com.sigmob.windad.StandIn.failLoads = false;
    }

    private SplashManger loadSplash(String placement, FrameLayout container) {
        final SplashManger manager = new SplashManger(activity);
        manager.loadSplash(new UniteAdParams.Builder().setPlacementId(placement).build(), container, new SplashEventListener() {
            public void onAdLoadSuccess(String platformName) { calls.add("loaded " + platformName); manager.show(); }
            public void onAdExposure() { calls.add("exposure"); }
            public void onAdClicked() { calls.add("click"); }
            public void onAdDismiss() { calls.add("dismiss"); }
            public void onError(ErrorInfo e) { calls.add("error " + e.errorMsg); }
        });
        return manager;
    }

    @Test
    public void splashFallsToNextSourceWhenFirstFails() throws Exception {
        // the bidder and the top waterfall source fail: the next source by price is shown
        com.bytedance.sdk.openadsdk.StandIn.failLoads = true;
        com.qq.e.StandIn.failLoads = true;
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        loadSplash("md_splash", container);
        Loop.until("splash answered", 5000, () -> !calls.isEmpty());
        Loop.settle(500);

        assertEquals("[loaded KUAISHOU, exposure]", calls.toString());
    }

    @Test
    public void splashAllSourcesFailingReportsError() throws Exception {
        com.bytedance.sdk.openadsdk.StandIn.failLoads = true;
        com.qq.e.StandIn.failLoads = true;
        com.kwad.sdk.api.StandIn.failLoads = true;
        com.sigmob.windad.StandIn.failLoads = true;
        FrameLayout container = new FrameLayout(activity);

        loadSplash("md_splash", container);
        Loop.until("splash answered", 5000, () -> !calls.isEmpty());
        Loop.settle(500);

        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("error SIGMOB"));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void mappingSplashShowsOnceTheServerPassesItsPicture() throws Exception {
        // JD self-render ad drawn as a splash (ext splash_mapping_type 2, check_material 1)
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        loadSplash("md_mapping_splash", container);
        Loop.until("splash answered", 5000, () -> !calls.isEmpty());
        Loop.settle(500);

        assertEquals("[loaded JINGMEI, exposure]", calls.toString());
        List<String> checks = AdServer.requests("mob/mediation/material/chk");
        assertTrue(checks.toString(), checks.get(checks.size() - 1).endsWith("-> 1"));
    }

    @Test
    public void rewardLoadsShowsAndRewards() throws Exception {
        final RewardManger manager = new RewardManger(activity);
        manager.loadVideo(new UniteAdParams.Builder().setPlacementId("md_reward").build(), new IRewardListener() {
            public void onAdLoadSuccess(String platformName) { calls.add("loaded " + platformName); }
            public void onAdExposure() { calls.add("exposure"); }
            public void onAdClicked() { calls.add("click"); }
            public void onAdDismiss() { calls.add("dismiss"); }
            public void onRewardVerify() { calls.add("reward"); }
            public void onVideoPlayStart() { calls.add("start"); }
            public void onVideoPlayEnd() { calls.add("end"); }
            public void onVideoPlayError(int code, String message) { calls.add("play error"); }
            public void onVideoSkip() { calls.add("skip"); }
            public void onVideoSkipToEnd(long duration) { calls.add("skip to end"); }
            public void onError(ErrorInfo e) { calls.add("error " + e.errorMsg); }
        });
        Loop.until("reward answered", 5000, () -> !calls.isEmpty());
        assertEquals("[loaded GDT]", calls.toString());
        assertTrue(manager.isReady());

        manager.show(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("[loaded GDT, exposure, start, end, reward, dismiss]", calls.toString());
    }
}
