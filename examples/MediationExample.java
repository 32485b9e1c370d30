import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnotec.UniteAdInitManger;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.selfrendering.INativeAdActionListener;
import com.solnotec.adadapter.selfrendering.INativeLoadCallbackListener;
import com.solnotec.adadapter.selfrendering.NativeAdBean;
import com.solnotec.adadapter.selfrendering.banner.NativeBannerManger;
import com.solnotec.adadapter.selfrendering.interstitial.NativeInterstitialManger;
import com.solnotec.adadapter.selfrendering.splash.ISplashAdInteractionListener;
import com.solnotec.adadapter.selfrendering.splash.NativeSplashManger;
import com.solnotec.adadapter.template.IAdEventListener;
import com.solnotec.adadapter.template.banner.BannerManger;
import com.solnotec.adadapter.template.feed.FeedAdManger;
import com.solnotec.adadapter.template.feed.FeedEventListener;
import com.solnotec.adadapter.template.feed.IFeedAd;
import com.solnotec.adadapter.template.feed.IFeedLoadListener;
import com.solnotec.adadapter.template.interstitial.InterstitialManger;
import com.solnotec.adadapter.template.splash.SplashEventListener;
import com.solnotec.adadapter.template.splash.SplashManger;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.network.UniteLoadCallbackListener;
import com.video.lizhi.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.LoopbackServer;

/**
 * The mediation SDK (com.solnotec) as a library, against the ad-server stand-in: lanuchSDK fetches the strategies,
 * then the managers no host code starts load and show their ads: template feed, banner and interstitial, the
 * self-rendered splash, banner and interstitial (the host draws them and registers its views), and a JD mapping
 * splash whose picture the server checks. Run: mvn -B test -Dtest=MediationExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediationExample {
    private Activity activity;
    private FrameLayout container;
    private final List<String> calls = new ArrayList<>();

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        LoopbackServer.start(0);
        System.out.println("lanuchSDK:");
        UniteAdInitManger.getInstance().lanuchSDK(RuntimeEnvironment.getApplication(), "md_app", "md_key",
                Calls.printing(UniteLoadCallbackListener.class, "launch", (m, a) -> calls.add(m)));
        answer();
        System.out.println("  strategies: " + UniteAdInitManger.getInstance().getResponse().getStrategyCount());
        activity = Robolectric.buildActivity(Activity.class).setup().get();

        page("template feed md_feed");
        new FeedAdManger(activity).loadFeed(params("md_feed"), Calls.printing(IFeedLoadListener.class, "feed", (m, a) -> {
            calls.add(m);
            if (m.equals("onSucess")) {
                IFeedAd ad = ((List<IFeedAd>) a[0]).get(0);
                ad.setUbixFeedActionListener(Calls.printing(FeedEventListener.class, "feed ad " + ad.getType(), null));
                container.addView(ad.getView());
            }
        }));
        answer();
        shown();

        page("template banner md_banner");
        new BannerManger(activity).loadBanner(params("md_banner"), container, Calls.printing(IAdEventListener.class, "banner", (m, a) -> calls.add(m)));
        answer();
        shown();

        page("template interstitial md_interstitial");
        InterstitialManger interstitial = new InterstitialManger(activity);
        interstitial.loadInterstitial(params("md_interstitial"), Calls.printing(IAdEventListener.class, "interstitial", (m, a) -> calls.add(m)));
        if (answer()) interstitial.show();
        shown();
        Loop.settle(3500);

        page("self-rendered splash md_native_splash");
        NativeSplashManger splash = new NativeSplashManger(activity);
        splash.loadNativeSplash(params("md_native_splash"), loaded("native splash"));
        if (answer()) render((views, close) -> splash.registerNativeView(activity, container, views, close,
                Calls.printing(ISplashAdInteractionListener.class, "native splash", null)));

        page("self-rendered banner md_native_banner");
        NativeBannerManger banner = new NativeBannerManger(activity);
        banner.loadNativeBanner(params("md_native_banner"), loaded("native banner"));
        if (answer()) render((views, close) -> banner.registerNativeView(activity, container, views, close,
                Calls.printing(INativeAdActionListener.class, "native banner", null)));

        page("self-rendered interstitial md_native_interstitial");
        NativeInterstitialManger nativeInterstitial = new NativeInterstitialManger(activity);
        nativeInterstitial.loadNativeInterstitial(params("md_native_interstitial"), loaded("native interstitial"));
        if (answer()) render((views, close) -> nativeInterstitial.registerNativeView(activity, container, views, close,
                Calls.printing(INativeAdActionListener.class, "native interstitial", null)));

        page("JD mapping splash md_mapping_splash");
        SplashManger mapping = new SplashManger(activity);
        mapping.loadSplash(params("md_mapping_splash"), container, new SplashEventListener() {
            public void onAdLoadSuccess(String platformName) { print("onAdLoadSuccess", platformName); }
            public void onAdExposure() { print("onAdExposure"); }
            public void onAdClicked() { print("onAdClicked"); }
            public void onAdDismiss() { print("onAdDismiss"); }
            public void onError(ErrorInfo e) { print("onError", e); }
        });
        if (answer()) mapping.show();
        shown();
    }

    /** Prints what the page shows once the ad had half a second. */
    private void shown() throws InterruptedException {
        Loop.settle(500);
        System.out.println("  on screen: " + Loop.texts(activity.findViewById(android.R.id.content)));
    }

    private void print(String method, Object... args) {
        System.out.println("  mapping splash: " + method + Calls.show(args));
        calls.add(method);
    }

    private static UniteAdParams params(String placement) {
        return new UniteAdParams.Builder().setPlacementId(placement).build();
    }

    /** A fresh page for the next ad. */
    private void page(String label) throws InterruptedException {
        Loop.settle(500);
        System.out.println(label + ":");
        calls.clear();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private final List<NativeAdBean> nativeAds = new ArrayList<>();

    private INativeLoadCallbackListener loaded(String label) {
        return Calls.printing(INativeLoadCallbackListener.class, label, (m, a) -> {
            calls.add(m);
            if (m.equals("nativeAdLoad")) nativeAds.add((NativeAdBean) a[0]);
        });
    }

    /** Waits for the first answer; true when it says the ad loaded. */
    private boolean answer() throws InterruptedException {
        for (int i = 0; i < 200 && calls.isEmpty(); i++) Loop.settle(50);
        return !calls.isEmpty() && calls.get(0).matches("onSuccess|onSucess|onAdLoadSuccess|nativeAdLoad");
    }

    /** The host draws a self-rendered ad itself (its title and a close button), registers the views, and lets it play. */
    private void render(java.util.function.BiConsumer<List<View>, List<View>> register) throws InterruptedException {
        NativeAdBean ad = nativeAds.get(nativeAds.size() - 1);
        LinearLayout box = new LinearLayout(activity);
        TextView title = new TextView(activity);
        title.setText(ad.title);
        TextView close = new TextView(activity);
        close.setText("close");
        box.addView(title);
        box.addView(close);
        container.addView(box);
        register.accept(Arrays.<View>asList(title), Arrays.<View>asList(close));
        Loop.settle(500);
        System.out.println("  on screen: " + Loop.texts(container) + "; a tap on the ad, then on close:");
        title.performClick();
        close.performClick();
        Loop.settle(500);
    }
}
