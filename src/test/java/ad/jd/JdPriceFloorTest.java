package ad.jd;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.hling.core.ad.common.AdBean;
import com.video.lizhi.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ads.mediation.core.platform.AdCallback;
import ads.mediation.core.platform.SplashAdCallback;
import app.ads.init.HlingHost;

/** The hling layer's JD adapters take an ad only at or above their fetched slot's price floor (the JD stand-in bids 100). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JdPriceFloorTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void adUnderTheSlotFloorIsRefused() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBean splashSlot = HlingHost.bean(HlingHost.slot("splash", "sdk_jzt"));
        AdBean nativeSlot = HlingHost.bean(HlingHost.slot("native", "sdk_jzt"));
        assertEquals(50, splashSlot.minPrice);
        assertEquals(500, nativeSlot.minPrice);

        new JdSplashAd(activity, splashSlot, new FrameLayout(activity), new SplashAdCallback() {
            public void onAdReady(AdBean adBean, String source) { calls.add("splash ready"); }
            public void onAdFailed(String msg, int code, String source, AdBean adBean) { calls.add("splash failed " + code); }
            public void onAdClick(AdBean adBean) { }
            public void onAdExposure(AdBean adBean) { }
            public void onCloseAd() { }
        });
        Loop.settle(300);
        new JdNativeAdLoader(activity, nativeSlot, new AdCallback() {
            public void onAdReady(View view, String source, AdBean adBean, int showTime) { calls.add("native ready"); }
            public void onAdFailed(String msg, int code, String source, AdBean adBean) { calls.add("native failed " + code); }
            public void onAdClick(View view, AdBean adBean) { }
            public void onAdExposure(View view, AdBean adBean) { }
            public void onADClose(View view) { }
        }).loadAd();
        Loop.settle(300);

        assertEquals("[splash ready, native failed 102]", calls.toString());
    }
}
