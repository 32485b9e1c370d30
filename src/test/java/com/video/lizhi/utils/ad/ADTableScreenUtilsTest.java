package com.video.lizhi.utils.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.server.entry.TvADEntry;
import com.video.lizhi.utils.ADCPCallBack;
import com.video.lizhi.utils.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The interstitial waterfall: a failing first network hands over to the next, whose show and close reach the caller; Baidu shows once its video is downloaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ADTableScreenUtilsTest {
    private final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() {
        com.qq.e.StandIn.failLoads = false;
    }

    @Test
    public void failingFirstNetworkFallsThroughAndCloseReachesCaller() {
        AppConfig2.init(RuntimeEnvironment.getApplication());
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        com.qq.e.StandIn.failLoads = true;
        TvADEntry.TablePlaque plaque = new Gson().fromJson("{\"code_list\":["
                + "{\"ad_company_id\":\"1\",\"code_id\":\"gdt1\"},{\"ad_company_id\":\"15\",\"code_id\":\"1234\"}]}",
                TvADEntry.TablePlaque.class);

        ADTableScreenUtils.ins().LoadFullVideo(activity, plaque, ADTableScreenUtils.TableType.KPHOM, new ADCPCallBack() {
            public void adShow() { calls.add("show"); }
            public void adClose() { calls.add("close"); }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[show]", calls.toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("[show, close]", calls.toString());
    }

    @Test
    public void baiduInterstitialShowsOnceItsVideoIsDownloaded() {
        AppConfig2.init(RuntimeEnvironment.getApplication());
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        TvADEntry.TablePlaque plaque = new Gson().fromJson("{\"code_list\":[{\"ad_company_id\":\"26\",\"code_id\":\"bd1\"}]}",
                TvADEntry.TablePlaque.class);

        ADTableScreenUtils.ins().LoadFullVideo(activity, plaque, ADTableScreenUtils.TableType.SCREEN, new ADCPCallBack() {
            public void adShow() { calls.add("show"); }
            public void adClose() { calls.add("close"); }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("[show, close]", calls.toString());
    }
}
