package com.norvabex.sspsdk.ssp.trueview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.norvabex.sspsdk.QyBannerStyle;
import com.norvabex.sspsdk.constant.AdEvent;
import com.norvabex.sspsdk.constant.AwardViewType;
import com.norvabex.sspsdk.core.listener.AdActionListener;
import com.norvabex.sspsdk.core.model.AdInfo;
import com.norvabex.sspsdk.ssp.tracking.AdEventHandler;
import com.video.lizhi.Loop;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import backend.LoopbackServer;

/**
 * The norvabex SSP SDK internals (com.norvabex.sspsdk) as a library, against the ad-server stand-in: the reward
 * TrueView and the banner views show an ad of the SSP's answer, and the host reports what happens to them through
 * AdEventHandler, which calls the ad's tracking links and the SDK's pingbacks. It sits in the views' package because
 * BannerView is package-private. Run: mvn -B test -Dtest=NorvabexExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NorvabexExample {

    @Test
    public void run() throws Exception {
        String base = LoopbackServer.start(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdEventHandler events = AdEventHandler.getInstance();

        System.out.println("reward TrueView:");
        AdInfo reward = new AdInfo(new JSONObject(get(base + "qy/ad?slot=reward")));
        // Robolectric's MediaPlayer decodes nothing: it is told how long the ad's video plays
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(reward.getVideoUrl()), new ShadowMediaPlayer.MediaInfo(reward.getDuration(), 0));
        TrueViewLayout trueView = new TrueViewLayout(activity);
        trueView.setAdListener(new AdActionListener() {
            // the host reports the video's course and the user's actions
            public void onVideoStart() {
                System.out.println("  TrueView: onVideoStart");
                events.onAdEvent(reward, AdEvent.AD_EVENT_IMPRESION, null);
                events.onAdEvent(reward, AdEvent.AD_EVENT_START, null);
            }

            public void onVideoComplete() {
                System.out.println("  TrueView: onVideoComplete");
                events.onAdEvent(reward, AdEvent.AD_EVENT_COMPLETE, null);
            }

            public void onClick(ClickInfo clickInfo) {
                System.out.println("  TrueView: onClick");
                events.onAdEvent(reward, AdEvent.AD_EVENT_CLICK, null);
            }

            public void onClose() {
                System.out.println("  TrueView: onClose");
                events.onAdEvent(reward, AdEvent.AD_EVENT_CLOSE, null);
                events.onAdEvent(reward, AdEvent.AD_EVENT_STOP, null);
            }

            public void onError(int code) {
                System.out.println("  TrueView: onError " + code);
            }
        });
        trueView.bind(reward, AwardViewType.QY_AWARDVIEW_PORTRAIT_IN_PORTRAIT);
        activity.setContentView(trueView);
        trueView.startVideo();
        Loop.settle(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Loop.settle(500);
        System.out.println("  on screen: " + Loop.texts(trueView) + "; a tap on the card's button, then on the close:");
        activity.findViewById(com.norvabex.sspsdk.R.id.qy_card_download_btn).performClick();
        activity.findViewById(com.norvabex.sspsdk.R.id.qy_trueview_close_img).performClick();
        Loop.settle(1000);

        System.out.println("banner:");
        AdInfo banner = new AdInfo(new JSONObject(get(base + "qy/ad?slot=banner")));
        BannerView bannerView = new BannerView(activity);
        BannerListener bannerListener = new BannerListener() {
            public void onAdStateChanged(int state) {
                System.out.println("  banner: onAdStateChanged " + state);
            }

            public void onAdClick(ClickInfo clickInfo) {
                System.out.println("  banner: onAdClick");
                events.onAdEvent(banner, AdEvent.AD_EVENT_CLICK, null);
            }
        };
        bannerView.setListener(bannerListener);
        bannerView.bindData(banner, QyBannerStyle.QYBANNER_TITLEBELOW);
        FrameLayout page = new FrameLayout(activity);
        page.addView(bannerView);
        activity.setContentView(page);
        events.onAdEvent(banner, AdEvent.AD_EVENT_IMPRESION, null);
        Loop.settle(1000);
        System.out.println("  on screen: " + Loop.texts(page) + "; a tap on it:");
        bannerView.performClick();
        Loop.settle(1000);
    }

    /** The SSP's answer for a slot: one ad as JSON. */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("UTF-8");
        }
    }
}
