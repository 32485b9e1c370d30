package com.norvabex.sspsdk.ssp.trueview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.norvabex.sspsdk.QyBannerStyle;
import com.norvabex.sspsdk.constant.AwardViewType;
import com.norvabex.sspsdk.core.listener.AdActionListener;
import com.norvabex.sspsdk.core.model.AdInfo;
import com.video.lizhi.Loop;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.AdServer;
import backend.LoopbackServer;

/** The reward TrueView plays its video, tracks the true view, ends on a card with the ad's button text and frees its player when closed; the banner shows its ad and forwards a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdViewsTest {
    private final List<String> calls = new ArrayList<>();

    /** An ad of the SSP's answer, from the ad-server stand-in. */
    private static AdInfo ad(String slot) throws Exception {
        try (InputStream in = new URL(LoopbackServer.start(0) + "qy/ad?slot=" + slot).openStream()) {
            return new AdInfo(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    @Test
    public void trueViewPlaysAndTracksTheTrueView() throws Exception {
        AdInfo ad = ad("reward");
        // Robolectric's MediaPlayer decodes nothing: it is told how long the video plays
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ad.getVideoUrl()), new ShadowMediaPlayer.MediaInfo(ad.getDuration(), 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TrueViewLayout view = new TrueViewLayout(activity);
        view.setAdListener(new AdActionListener() {
            public void onClick(ClickInfo clickInfo) { calls.add("click " + clickInfo.clickType); }
            public void onClose() { calls.add("close"); }
            public void onError(int code) { calls.add("error " + code); }
            public void onVideoStart() { calls.add("start"); }
            public void onVideoComplete() { calls.add("complete"); }
        });
        view.bind(ad, AwardViewType.QY_AWARDVIEW_PORTRAIT_IN_PORTRAIT);
        activity.setContentView(view);
        view.startVideo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        Loop.until("true view tracked", 5000, () -> !AdServer.requests("qy/track/trueview").isEmpty());

        assertEquals("[start, complete]", calls.toString());
        assertTrue("the end card's button", Loop.texts(view.findViewById(com.norvabex.sspsdk.R.id.qy_card_view)).contains("Get the app"));
        List<String> tracked = AdServer.requests("qy/track/trueview");
        assertTrue(tracked.toString(), tracked.get(tracked.size() - 1).startsWith("qy/track/trueview?ad=qy_reward_1&type=1"));

        activity.setContentView(new View(activity)); // the ad is closed
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void bannerShowsItsAdAndForwardsATap() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView banner = new BannerView(activity);
        BannerListener listener = new BannerListener() {
            public void onAdStateChanged(int state) { calls.add("image " + state); }
            public void onAdClick(ClickInfo clickInfo) { calls.add("click " + clickInfo.clickType); }
        };
        banner.setListener(listener);
        banner.bindData(ad("banner"), QyBannerStyle.QYBANNER_TITLEBELOW);
        activity.setContentView(banner);
        Loop.until("image loaded", 5000, () -> !calls.isEmpty());
        banner.performClick();

        assertEquals("[A made-up banner ad, 广告  Stand-in studio, 立即下载]", Loop.texts(banner).toString());
        assertEquals("[image 1, click GRAPHIC]", calls.toString());
    }
}
