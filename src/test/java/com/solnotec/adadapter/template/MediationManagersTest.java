package com.solnotec.adadapter.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solnotec.UniteAdInitManger;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.reward.IRewardListener;
import com.solnotec.adadapter.template.reward.RewardManger;
import com.solnotec.adadapter.template.splash.SplashEventListener;
import com.solnotec.adadapter.template.splash.SplashManger;
import com.solnotec.bean.AdConstant;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.Response;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.MainThreadUtil;
import com.solnotec.util.PrefsUtils;
import com.ubix.util.AndroidUtils;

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

/** The mediation managers with a strategy from the init response: splash waterfall and reward video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediationManagersTest {
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AndroidUtils.setContext(app);
        MainThreadUtil.init(app);
        PrefsUtils.putLong(app, AdConstant.spKeyLastInitTime, System.currentTimeMillis());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        com.qq.e.StandIn.failLoads = false;
        com.sigmob.windad.StandIn.failLoads = false;
        UniteAdInitManger.getInstance().setResponse(null);
    }

    private static SdkConfig source(SdkConfig.Platform platform, long price) {
        return SdkConfig.newBuilder().setPlatformId(platform).setSlotId(platform.name() + "_slot")
                .setBidPrice(price).setRenderMethod(2).build();
    }

    private static void serve(int adType, SdkConfig... waterfall) {
        Response.Strategy.Builder s = Response.Strategy.newBuilder().setMediationSlotId("m1").setAdType(adType)
                .setConcurrentCount(1).setTotalTimeout(20000).setParallelTimeout(20000);
        for (SdkConfig c : waterfall) {
            s.addWaterfallAdSources(c);
        }
        UniteAdInitManger.getInstance().setResponse(Response.newBuilder().setStatus(1).addStrategy(s).build());
    }

    private SplashManger loadSplash(FrameLayout container) {
        final SplashManger manager = new SplashManger(activity);
        manager.loadSplash(new UniteAdParams.Builder().setPlacementId("m1").build(), container, new SplashEventListener() {
            public void onAdLoadSuccess(String platformName) { calls.add("loaded " + platformName); manager.show(); }
            public void onAdExposure() { calls.add("exposure"); }
            public void onAdClicked() { calls.add("click"); }
            public void onAdDismiss() { calls.add("dismiss"); }
            public void onError(ErrorInfo e) { calls.add("error " + e.errorMsg); }
        });
        return manager;
    }

    @Test
    public void splashFallsToNextSourceWhenFirstFails() {
        serve(1, source(SdkConfig.Platform.GDT, 30), source(SdkConfig.Platform.SIGMOB, 10));
        com.qq.e.StandIn.failLoads = true;
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        loadSplash(container);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("[loaded SIGMOB, exposure]", calls.toString());
        assertEquals("SIGMOB AD", ((TextView) container.getChildAt(0)).getText().toString());
    }

    @Test
    public void splashAllSourcesFailingReportsError() {
        serve(1, source(SdkConfig.Platform.GDT, 30), source(SdkConfig.Platform.SIGMOB, 10));
        com.qq.e.StandIn.failLoads = true;
        com.sigmob.windad.StandIn.failLoads = true;
        FrameLayout container = new FrameLayout(activity);

        loadSplash(container);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("error SIGMOB"));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardLoadsShowsAndRewards() {
        serve(3, source(SdkConfig.Platform.GDT, 10));
        final RewardManger manager = new RewardManger(activity);
        manager.loadVideo(new UniteAdParams.Builder().setPlacementId("m1").build(), new IRewardListener() {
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[loaded GDT]", calls.toString());
        assertTrue(manager.isReady());

        manager.show(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("[loaded GDT, exposure, start, end, reward, dismiss]", calls.toString());
    }
}
