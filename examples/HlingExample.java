import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.hling.core.common.utils.Config;
import com.hling.core.common.utils.MyUtils;
import com.hling.core.data.model.AdSlot;
import com.hling.core.engine.common.SlotBean;
import com.hling.sdk.HlAdClient;
import com.video.lizhi.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.ads.init.AdSdkInitializer;
import app.ads.init.HlingHost;
import app.ads.init.InitStatus;
import backend.LoopbackServer;

/**
 * The hling SDK's part as the host of its network adapters (ad.*, adsdk.*, adapter.feed, solnetor, ubix, app.ads.init),
 * against the ad-server stand-in: gives the layer its context and the networks it includes, runs AdSdkInitializer's
 * config task (which initialises the networks, Ubix through the mediation SDK), then creates the adapter of each
 * fetched slot and shows its ad. Run: mvn -B test -Dtest=HlingExample
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class HlingExample {
    private Activity activity;

    @Test
    public void run() throws Exception {
        LoopbackServer.start(0);
        MyUtils.remember(RuntimeEnvironment.getApplication());
        Config.mAppId = "hl_app";
        HlAdClient.mTypeList.addAll(Arrays.asList(Config.JuHeAdType.GDT, Config.JuHeAdType.API, Config.JuHeAdType.KS,
                Config.JuHeAdType.BD, Config.JuHeAdType.UBIX, Config.JuHeAdType.MTG, Config.JuHeAdType.SIGMOB,
                Config.JuHeAdType.JD, Config.JuHeAdType.LENOVO));
        System.out.println("config task of AdSdkInitializer:");
        new AdSdkInitializer(Config.mAppId).start();
        Loop.until("config answered", 10000, () -> InitStatus.state != 0);
        Loop.settle(2000);
        System.out.println("  InitStatus.state " + InitStatus.state + ", timeout " + Config.AD_TIME_OUT + " ms");
        for (Map.Entry<String, List<SlotBean>> e : HlAdClient.slotMap.entrySet()) {
            List<String> slots = new ArrayList<>();
            for (SlotBean s : e.getValue()) slots.add(s.slotId + " " + s.adFrom);
            System.out.println("  slots of " + e.getKey() + ": " + slots);
        }
        System.out.println("  networks initialised (app ids): " + HlAdClient.initSuccessMap.keySet());

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (SlotBean slot : HlAdClient.slotMap.get("splash")) splash(slot);
        for (SlotBean slot : HlAdClient.slotMap.get("reward")) reward(slot);
        for (SlotBean slot : HlAdClient.slotMap.get("native")) nativeAd(slot);
    }

    private void splash(SlotBean slot) throws InterruptedException {
        String label = "splash " + slot.slotId + " (" + slot.adFrom + ")";
        FrameLayout container = screen(label);
        List<String> calls = new ArrayList<>();
        Runnable show;
        switch (slot.adFrom) {
            case "sdk_kuaishou":
                show = new ad.kuaishou.SplashAdapter(activity, HlingHost.info(slot), container,
                        Calls.printing(app.ads.mediation.adapter.SplashAdCallback.class, label, (m, a) -> calls.add(m)))::showSplash;
                break;
            case "sdk_jzt":
                show = new ad.jd.JdSplashAd(activity, HlingHost.bean(slot), container,
                        Calls.printing(ads.mediation.core.platform.SplashAdCallback.class, label, (m, a) -> calls.add(m)))::showAd;
                break;
            case "sdk_baidu":
                show = new adsdk.mediation.platform.adapter.baidu.SplashAdAdapter(activity, adSlot(slot), container,
                        Calls.printing(adsdk.mediation.platform.adapter.SplashAdCallback.class, label, (m, a) -> calls.add(m)))::show;
                break;
            case "sdk_yue":
                show = new solnetor.YueSplashAdapter(activity, HlingHost.info(slot), container,
                        Calls.printing(app.ads.mediation.adapter.SplashAdCallback.class, label, (m, a) -> calls.add(m)))::showSplash;
                break;
            case "sdk_ubix":
                show = new ubix.UbixSplashAdapter(activity, HlingHost.info(slot), container,
                        Calls.printing(app.ads.mediation.adapter.SplashAdCallback.class, label, (m, a) -> calls.add(m)))::showSplash;
                break;
            default:
                System.out.println("  no splash adapter for " + slot.adFrom);
                return;
        }
        play(calls, show);
    }

    private void reward(SlotBean slot) throws InterruptedException {
        String label = "reward " + slot.slotId + " (" + slot.adFrom + ")";
        screen(label);
        List<String> calls = new ArrayList<>();
        app.ads.mediation.adapter.AdEventListener listener =
                Calls.printing(app.ads.mediation.adapter.AdEventListener.class, label, (m, a) -> calls.add(m));
        app.ads.mediation.adapter.RewardAd2 ad;
        switch (slot.adFrom) {
            case "sdk_kuaishou": ad = new ad.kuaishou.RewardVideoAdapter(activity, HlingHost.info(slot), listener); break;
            case "sdk_lianxiang": ad = new adapter.feed.RewardAdAdapter(activity, HlingHost.info(slot), listener); break;
            case "sdk_yue": ad = new solnetor.YueRewardAdapter(activity, HlingHost.info(slot), listener); break;
            case "sdk_ubix": ad = new ubix.UbixRewardAdapter(activity, HlingHost.info(slot), listener); break;
            case "sdk_baidu": {
                adsdk.mediation.platform.adapter.baidu.RewardVideoAdapter baidu = new adsdk.mediation.platform.adapter.baidu.RewardVideoAdapter(
                        activity, adSlot(slot), Calls.printing(adsdk.mediation.platform.adapter.AdEventListener.class, label, (m, a) -> calls.add(m)));
                baidu.load();
                play(calls, baidu::showAd);
                return;
            }
            default:
                System.out.println("  no reward adapter for " + slot.adFrom);
                return;
        }
        ad.loadAd();
        play(calls, ad::showAd);
    }

    private void nativeAd(SlotBean slot) throws InterruptedException {
        String label = "native " + slot.slotId + " (" + slot.adFrom + ")";
        FrameLayout container = screen(label);
        List<String> calls = new ArrayList<>();
        List<View> views = new ArrayList<>();
        // the host puts the view an adapter hands over into its page
        java.util.function.BiConsumer<String, Object[]> host = (m, a) -> {
            calls.add(m);
            if (m.equals("onAdReady")) views.add((View) a[0]);
        };
        switch (slot.adFrom) {
            case "sdk_kuaishou":
                new ad.kuaishou.KsNativeAdLoader(activity, HlingHost.bean(slot), Calls.printing(ads.mediation.core.platform.AdCallback.class, label, host),
                        Calls.printing(ads.mediation.core.platform.VideoAdCallback.class, label, null)).loadAd();
                break;
            case "sdk_jzt":
                new ad.jd.JdNativeAdLoader(activity, HlingHost.bean(slot), Calls.printing(ads.mediation.core.platform.AdCallback.class, label, host)).loadAd();
                break;
            case "sdk_baidu":
                new adsdk.mediation.platform.adapter.baidu.NativeFeedAd(activity, adSlot(slot),
                        Calls.printing(adsdk.mediation.platform.adapter.AdCallback.class, label, host),
                        Calls.printing(adsdk.mediation.platform.adapter.VideoAdCallback.class, label, null)).loadAd();
                break;
            case "sdk_lianxiang":
                new adapter.feed.NativeAdapter(activity, HlingHost.info(slot), Calls.printing(app.ads.mediation.adapter.AdCallback.class, label, host),
                        Calls.printing(app.ads.mediation.adapter.VideoAdCallback.class, label, null)).loadAd();
                break;
            default:
                System.out.println("  no native adapter for " + slot.adFrom + " (its network is initialised only)");
                return;
        }
        play(calls, () -> {
            for (View v : views) container.addView(v);
        });
        if (!views.isEmpty() && slot.adFrom.equals("sdk_lianxiang")) {
            views.get(0).performClick();
            Loop.settle(200);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("  a tap on it asks: " + (dialog == null ? "nothing" : shadowOf(dialog).getTitle()));
        }
    }

    /** A fresh page for the next ad. */
    private FrameLayout screen(String label) {
        System.out.println(label + ":");
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    /** Waits for the load's answer; a loaded ad is shown, what is on screen printed, and the ad left to play out. */
    private void play(List<String> calls, Runnable show) throws InterruptedException {
        for (int i = 0; i < 200 && calls.isEmpty(); i++) Loop.settle(50);
        if (calls.isEmpty()) {
            System.out.println("  no answer in 10 s");
        } else if (calls.get(0).matches("onAdLoaded|onAdReady")) {
            show.run();
            Loop.settle(500);
            System.out.println("  on screen: " + Loop.texts(activity.findViewById(android.R.id.content)));
            Loop.settle(4000);
        }
    }

    /** The slot as the hling SDK hands it to an adapter: one of three beans (HlingHost.info and bean give the others). */
    private static AdSlot adSlot(SlotBean s) {
        AdSlot a = new AdSlot();
        a.appId = s.adAppId;
        a.placementId = s.adSlotId;
        return a;
    }
}
