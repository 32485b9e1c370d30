package com.solnotec.adadapter.template;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.solnotec.UniteAdInitManger;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.banner.BannerManger;
import com.solnotec.adadapter.template.feed.FeedAdManger;
import com.solnotec.adadapter.template.feed.FeedEventListener;
import com.solnotec.adadapter.template.feed.IFeedAd;
import com.solnotec.adadapter.template.feed.IFeedLoadListener;
import com.solnotec.adadapter.template.interstitial.InterstitialManger;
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

/** Feed, banner and interstitial managers with a strategy from the init response. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemplateAdManagersTest {
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    private final IAdEventListener appListener = new IAdEventListener() {
        public void onAdLoadSuccess(String platformName) { calls.add("loaded " + platformName); }
        public void onAdExposure() { calls.add("exposure"); }
        public void onAdClicked() { calls.add("click"); }
        public void onAdDismiss() { calls.add("dismiss"); }
        public void onError(ErrorInfo e) { calls.add("error " + e.errorMsg); }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AndroidUtils.setContext(app);
        MainThreadUtil.init(app);
        PrefsUtils.putLong(app, AdConstant.spKeyLastInitTime, System.currentTimeMillis());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        com.qq.e.StandIn.failLoads = false;
        com.jd.ad.sdk.StandIn.failLoads = false;
        UniteAdInitManger.getInstance().setResponse(null);
    }

    private static SdkConfig source(SdkConfig.Platform platform, long price) {
        return SdkConfig.newBuilder().setPlatformId(platform).setSlotId(String.valueOf(1000 + platform.getNumber()))
                .setBidPrice(price).setRenderMethod(2).build();
    }

    private static void serve(int adType, SdkConfig[] bidding, SdkConfig... waterfall) {
        Response.Strategy.Builder s = Response.Strategy.newBuilder().setMediationSlotId("m1").setAdType(adType)
                .setConcurrentCount(1).setTotalTimeout(20000).setParallelTimeout(20000);
        for (SdkConfig c : bidding) {
            s.addBiddingAdSources(c);
        }
        for (SdkConfig c : waterfall) {
            s.addWaterfallAdSources(c);
        }
        UniteAdInitManger.getInstance().setResponse(Response.newBuilder().setStatus(1).addStrategy(s).build());
    }

    private static UniteAdParams params() {
        return new UniteAdParams.Builder().setPlacementId("m1").build();
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void loadFeed() {
        new FeedAdManger(activity).loadFeed(params(), new IFeedLoadListener() {
            public void onSucess(List<IFeedAd> ads) {
                calls.add("loaded " + ads.size() + " " + ads.get(0).getType());
                ads.get(0).setUbixFeedActionListener(new FeedEventListener() {
                    public void onAdExposure() { calls.add("exposure"); }
                    public void onAdClicked() { calls.add("click"); }
                    public void onAdDismiss() { calls.add("dismiss"); }
                });
                container.addView(ads.get(0).getView());
            }
            public void onError(ErrorInfo e) { calls.add("error " + e.errorMsg); }
        });
        // the bid round runs off the main thread: wait for the answer, then let the ad show
        for (int i = 0; i < 200 && calls.isEmpty(); i++) {
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        idle(1);
    }

    @Test
    public void feedLoadsAndReportsExposure() {
        serve(2, new SdkConfig[0], source(SdkConfig.Platform.GDT, 10));
        loadFeed();
        assertEquals("[loaded 1 GDT, exposure]", calls.toString());
    }

    @Test
    public void feedBidBelowItsFloorIsSkippedForTheWaterfall() {
        // The GDT stand-in bids 100; a floor of 500 filters it, so the waterfall's KS ad is served.
        serve(2, new SdkConfig[] {source(SdkConfig.Platform.GDT, 500)}, source(SdkConfig.Platform.KUAISHOU, 10));
        loadFeed();
        assertEquals("loaded 1 KUAISHOU", calls.get(0));
    }

    @Test
    public void bannerFallsThroughToNextSourceAndShowsInContainer() {
        serve(4, new SdkConfig[0], source(SdkConfig.Platform.JINGMEI, 30), source(SdkConfig.Platform.BAIDU, 10));
        com.jd.ad.sdk.StandIn.failLoads = true;
        new BannerManger(activity).loadBanner(params(), container, appListener);
        idle(1);
        assertEquals("[loaded BAIDU, exposure]", calls.toString());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void interstitialLoadsShowsAndDismisses() {
        serve(5, new SdkConfig[0], source(SdkConfig.Platform.GDT, 10));
        InterstitialManger manager = new InterstitialManger(activity);
        manager.loadInterstitial(params(), appListener);
        idle(1);
        assertEquals("[loaded GDT]", calls.toString());
        manager.show();
        idle(4);
        assertEquals("[loaded GDT, exposure, dismiss]", calls.toString());
    }
}
