package adapter.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.hling.core.common.util.AdInfo;
import com.video.lizhi.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.ads.init.HlingHost;
import app.ads.mediation.adapter.AdCallback;
import app.ads.mediation.adapter.VideoAdCallback;

/** The hling layer's Lenovo native adapter hands over the bound ad; a tap on its download ad asks to confirm the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeAdapterTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void tapOnDownloadAdAsksToConfirmTheApp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        AdInfo slot = HlingHost.info(HlingHost.slot("native", "sdk_lianxiang"));
        new NativeAdapter(activity, slot, new AdCallback() {
            public void onAdReady(View view, String source, AdInfo adInfo, int showTime) { calls.add("ready " + source); page.addView(view); }
            public void onAdFailed(String msg, int code, String source, AdInfo adInfo) { calls.add("failed " + msg); }
            public void onAdClick(View view, AdInfo adInfo) { calls.add("click"); }
            public void onAdExposure(View view, AdInfo adInfo) { calls.add("exposure"); }
        }, (VideoAdCallback) null).loadAd();
        Loop.settle(300);
        assertEquals("[ready sdk_lianxiang, exposure]", calls.toString());

        page.getChildAt(0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("[ready sdk_lianxiang, exposure, click]", calls.toString());
        assertEquals("下载确认信息：Made-up app", shadowOf(dialog).getTitle().toString());
    }
}
