package com.solnotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import com.solnotec.pb.api.Response;
import com.solnotec.pb.api.SdkConfig;
import com.ubix.util.AndroidUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The strategy of the requested slot and ad type is picked and its waterfall runs by price, highest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StrategyConfigTest {

    private static SdkConfig source(SdkConfig.Platform platform, long price) {
        return SdkConfig.newBuilder().setPlatformId(platform).setSlotId(platform.name()).setBidPrice(price).build();
    }

    @Test
    public void picksSlotStrategyAndSortsWaterfallByPrice() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        AndroidUtils.setContext(activity.getApplicationContext());
        Response.Strategy splash = Response.Strategy.newBuilder().setMediationSlotId("s1").setAdType(1)
                .setConcurrentCount(2).setTotalTimeout(4000)
                .addWaterfallAdSources(source(SdkConfig.Platform.GDT, 10))
                .addWaterfallAdSources(source(SdkConfig.Platform.PANGLE, 30))
                .addWaterfallAdSources(source(SdkConfig.Platform.KUAISHOU, 20))
                .addBiddingAdSources(source(SdkConfig.Platform.BAIDU, 50)).build();
        Response response = Response.newBuilder()
                .addStrategy(Response.Strategy.newBuilder().setMediationSlotId("s1").setAdType(3)
                        .addWaterfallAdSources(source(SdkConfig.Platform.OPPO, 99)))
                .addStrategy(splash).build();

        StrategyConfig config = StrategyConfig.buildStrategyConfig(activity, "app", response, 1, "s1");

        assertSame(splash, config.getStrategy());
        assertEquals(2, config.concurrentCount);
        assertEquals(4000, config.totalTimeout);
        assertEquals(3, config.waterfallSources.size());
        assertEquals(SdkConfig.Platform.PANGLE, config.waterfallSources.get(0).getPlatformId());
        assertEquals(SdkConfig.Platform.KUAISHOU, config.waterfallSources.get(1).getPlatformId());
        assertEquals(SdkConfig.Platform.GDT, config.waterfallSources.get(2).getPlatformId());
        assertEquals(SdkConfig.Platform.BAIDU, config.biddingSources.get(0).getPlatformId());
    }
}
