package com.solnotec.adadapter.template;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.solnotec.MediationLaunch;
import com.solnotec.adadapter.TimeoutManager;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.banner.BannerManger;
import com.solnotec.adadapter.template.feed.FeedAdManger;
import com.solnotec.adadapter.template.feed.FeedEventListener;
import com.solnotec.adadapter.template.feed.IFeedAd;
import com.solnotec.adadapter.template.feed.IFeedLoadListener;
import com.solnotec.adadapter.template.interstitial.InterstitialManger;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;
import com.video.lizhi.Loop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Feed, banner and interstitial managers with the strategies fetched from the ad-server stand-in. */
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
    public void setUp() throws Exception {
        assertEquals("ok", MediationLaunch.launch(RuntimeEnvironment.getApplication()));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        com.jd.ad.sdk.StandIn.failLoads = false;
    }

    private static UniteAdParams params(String placement) {
        return new UniteAdParams.Builder().setPlacementId(placement).build();
    }

    private void answered() throws InterruptedException {
        Loop.until("answered", 5000, () -> !calls.isEmpty());
        Loop.settle(500);
    }

    @Test
    public void feedBidBelowItsFloorGivesWayToTheWaterfall() throws Exception {
        // The GDT stand-in bids 100 under a floor of 500, so the waterfall's KS ad is served.
        new FeedAdManger(activity).loadFeed(params("md_feed"), new IFeedLoadListener() {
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
        answered();
        assertEquals("[loaded 1 KUAISHOU, exposure]", calls.toString());
    }

    @Test
    public void bannerFallsThroughToNextSourceAndShowsInContainer() throws Exception {
        com.jd.ad.sdk.StandIn.failLoads = true;
        new BannerManger(activity).loadBanner(params("md_banner"), container, appListener);
        answered();
        assertEquals("[loaded BAIDU, exposure]", calls.toString());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void interstitialLoadsShowsAndDismisses() throws Exception {
        InterstitialManger manager = new InterstitialManger(activity);
        manager.loadInterstitial(params("md_interstitial"), appListener);
        answered();
        assertEquals("[loaded GDT]", calls.toString());
        manager.show();
        Loop.settle(4000);
        assertEquals("[loaded GDT, exposure, dismiss]", calls.toString());
    }

    @Test
    public void theLayerBeforeDoesNotTimeOutTheNextLayer() throws Exception {
        TimeoutManager timeouts = new TimeoutManager(appListener::onError);
        timeouts.startParallelTimer(1000, Collections.singletonList(SdkConfig.newBuilder().setSlotId("first").build()));
        Thread.sleep(500);
        timeouts.startParallelTimer(1000, Collections.singletonList(SdkConfig.newBuilder().setSlotId("second").build()));
        Thread.sleep(700);
        assertEquals("[]", calls.toString());
        Thread.sleep(700);
        assertEquals("[error parallel time out]", calls.toString());
    }
}
