package com.solnotec.adadapter.selfrendering;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solnotec.MediationLaunch;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.selfrendering.banner.NativeBannerManger;
import com.solnotec.adadapter.selfrendering.interstitial.NativeInterstitialManger;
import com.solnotec.adadapter.selfrendering.splash.ISplashAdInteractionListener;
import com.solnotec.adadapter.selfrendering.splash.NativeSplashManger;
import com.solnotec.bean.ErrorInfo;
import com.video.lizhi.Loop;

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

import backend.LoopbackServer;

/** The self-rendered managers hand the fetched strategy's ad to the host, which draws it and registers its views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeManagersTest {
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;
    private TextView title;
    private TextView close;

    @Before
    public void setUp() throws Exception {
        assertEquals("ok", MediationLaunch.launch(RuntimeEnvironment.getApplication()));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private static UniteAdParams params(String placement) {
        return new UniteAdParams.Builder().setPlacementId(placement).build();
    }

    private final INativeLoadCallbackListener loaded = new INativeLoadCallbackListener() {
        public void nativeAdLoad(NativeAdBean ad) {
            calls.add("loaded " + ad.title + " " + ad.imgList);
            title = new TextView(activity);
            title.setText(ad.title);
            close = new TextView(activity);
            container.addView(title);
            container.addView(close);
        }
        public void onError(ErrorInfo e) { calls.add("error " + e.errorMsg); }
    };

    private final INativeAdActionListener actions = new INativeAdActionListener() {
        public void nativeAdExposure() { calls.add("exposure"); }
        public void nativeAdClick(View view) { calls.add("click"); }
        public void nativeAdClose(View view) { calls.add("close"); }
    };

    /** Waits for the ad, registers the host's views, then taps the ad and its close. */
    private void register(Runnable registration) throws InterruptedException {
        Loop.until("ad answered", 5000, () -> !calls.isEmpty());
        registration.run();
        Loop.settle(300);
        title.performClick();
        close.performClick();
    }

    /** The ad's picture, served by the ad-server stand-in. */
    private static String picture() throws Exception {
        return "[" + LoopbackServer.start(0) + "img/jd_native.png]";
    }

    @Test
    public void splashBindsHostViewsAndCountsDown() throws Exception {
        NativeSplashManger manager = new NativeSplashManger(activity);
        manager.loadNativeSplash(params("md_native_splash"), loaded);
        register(() -> manager.registerNativeView(activity, container, Collections.<View>singletonList(title),
                Collections.<View>singletonList(close), new ISplashAdInteractionListener() {
                    public void nativeAdExposure() { calls.add("exposure"); }
                    public void nativeAdClick(View view) { calls.add("click"); }
                    public void nativeAdClose(View view) { calls.add("close"); }
                    public void nativeSplashCountdown(int ms) { calls.add("countdown " + ms); }
                }));
        assertEquals("[loaded 广告 " + picture() + ", exposure, countdown 3000, click, close]", calls.toString());
    }

    @Test
    public void bannerBindsHostViews() throws Exception {
        NativeBannerManger manager = new NativeBannerManger(activity);
        UniteAdParams banner = params("md_native_banner");
        manager.loadNativeBanner(banner, loaded);
        register(() -> manager.registerNativeView(activity, container, Collections.<View>singletonList(title),
                Collections.<View>singletonList(close), actions));
        assertEquals("[loaded 广告 " + picture() + ", exposure, click, close]", calls.toString());

        // the same parameters load again: they still name the caller's placement
        calls.clear();
        manager.loadNativeBanner(banner, loaded);
        Loop.until("second ad answered", 5000, () -> !calls.isEmpty());
        assertEquals("[loaded 广告 " + picture() + "]", calls.toString());
    }

    @Test
    public void interstitialBindsHostViews() throws Exception {
        NativeInterstitialManger manager = new NativeInterstitialManger(activity);
        manager.loadNativeInterstitial(params("md_native_interstitial"), loaded);
        register(() -> manager.registerNativeView(activity, container, Collections.<View>singletonList(title),
                Collections.<View>singletonList(close), actions));
        assertEquals("[loaded 广告 " + picture() + ", exposure, click, close]", calls.toString());
    }
}
