package com.solnotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;

import com.solnotec.pb.api.Response;
import com.solnotec.pb.api.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The fetched config's strategy of the requested slot and ad type is picked and its waterfall runs by price, highest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StrategyConfigTest {

    @Test
    public void picksSlotStrategyAndSortsWaterfallByPrice() throws Exception {
        assertEquals("ok", MediationLaunch.launch(RuntimeEnvironment.getApplication()));
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Response response = UniteAdInitManger.getInstance().getResponse();

        StrategyConfig config = StrategyConfig.buildStrategyConfig(activity, "md_app", response, 1, "md_splash");

        assertEquals(11, config.getStrategy().getStrategyId());
        assertEquals(1, config.concurrentCount);
        assertEquals(5000, config.totalTimeout);
        assertEquals(3, config.waterfallSources.size());
        assertEquals(SdkConfig.Platform.GDT, config.waterfallSources.get(0).getPlatformId());
        assertEquals(SdkConfig.Platform.KUAISHOU, config.waterfallSources.get(1).getPlatformId());
        assertEquals(SdkConfig.Platform.SIGMOB, config.waterfallSources.get(2).getPlatformId());
        assertEquals(SdkConfig.Platform.PANGLE, config.biddingSources.get(0).getPlatformId());
        // the slot has no reward strategy
        assertNull(StrategyConfig.buildStrategyConfig(activity, "md_app", response, 3, "md_splash").getStrategy());
    }
}
