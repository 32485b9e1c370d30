package ubix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.hling.core.common.util.AdInfo;
import com.video.lizhi.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.ads.init.HlingHost;
import app.ads.mediation.adapter.SplashAdCallback;

/**
 * The hling layer's Ubix splash runs the mediation splash of its slot: the Pangle bid beats the waterfall, is shown
 * at once, and its exposure and close reach the callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UbixSplashAdapterTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void bidWinnerIsShownExposedAndClosed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdInfo slot = HlingHost.info(HlingHost.slot("splash", "sdk_ubix"));
        // a host that shows the splash as soon as it is loaded
        UbixSplashAdapter[] splash = new UbixSplashAdapter[1];
        splash[0] = new UbixSplashAdapter(activity, slot, container, new SplashAdCallback() {
            public void onAdLoaded(AdInfo adInfo, String source) { calls.add("loaded " + source); splash[0].showSplash(); }
            public void onAdFailed(String msg, int code, String source, AdInfo adInfo) { calls.add("failed " + msg); }
            public void onAdClick(AdInfo adInfo) { calls.add("click"); }
            public void onAdExposure(AdInfo adInfo) { calls.add("exposure"); }
            public void onCloseAd() { calls.add("close"); }
        });
        Loop.until("splash answered", 10000, () -> !calls.isEmpty());
        Loop.settle(500);
        assertEquals("[CSJ AD]", Loop.texts(container).toString());
        Loop.settle(3000);

        assertEquals("[loaded sdk_ubix, exposure, close]", calls.toString());
    }
}
