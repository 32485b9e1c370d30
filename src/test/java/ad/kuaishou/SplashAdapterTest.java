package ad.kuaishou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.hling.core.common.util.AdInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.init.HlingHost;
import app.ads.mediation.adapter.SplashAdCallback;

/** The hling layer's Kuaishou splash adapter, given its fetched slot, reports load, exposure and close, or the failure, to its callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashAdapterTest {
    private final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() {
        com.kwad.sdk.api.StandIn.failLoads = false;
    }

    private SplashAdapter load(Activity activity, FrameLayout container) throws Exception {
        AdInfo info = HlingHost.info(HlingHost.slot("splash", "sdk_kuaishou"));
        return new SplashAdapter(activity, info, container, new SplashAdCallback() {
            public void onAdLoaded(AdInfo adInfo, String source) { calls.add("loaded " + source); }
            public void onAdFailed(String msg, int code, String source, AdInfo adInfo) { calls.add("failed " + source); }
            public void onAdClick(AdInfo adInfo) { calls.add("click"); }
            public void onAdExposure(AdInfo adInfo) { calls.add("exposure"); }
            public void onCloseAd() { calls.add("close"); }
        });
    }

    @Test
    public void loadsShowsAndCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        SplashAdapter adapter = load(activity, container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded sdk_kuaishou]", calls.toString());

        adapter.showSplash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, container.getChildCount());
        assertEquals("[loaded sdk_kuaishou, exposure, close]", calls.toString());
    }

    @Test
    public void failedLoadReachesCallback() throws Exception {
        com.kwad.sdk.api.StandIn.failLoads = true;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        load(activity, new FrameLayout(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed sdk_kuaishou]", calls.toString());
    }
}
