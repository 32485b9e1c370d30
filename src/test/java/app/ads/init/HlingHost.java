package app.ads.init;

import com.hling.core.ad.common.AdBean;
import com.hling.core.common.util.AdInfo;
import com.hling.core.common.utils.MyUtils;
import com.hling.core.engine.common.SlotBean;
import com.hling.sdk.HlAdClient;
import com.video.lizhi.Loop;

import org.robolectric.RuntimeEnvironment;

import backend.LoopbackServer;

/** The hling SDK's part for the adapter tests: fetches the config from the ad-server stand-in and hands a slot over as its bean. */
public final class HlingHost {
    /** The fetched slot of location served by network adFrom. */
    public static SlotBean slot(String location, String adFrom) throws Exception {
        LoopbackServer.start(0);
        MyUtils.remember(RuntimeEnvironment.getApplication());
        if (HlAdClient.slotMap.get(location) == null) {
            InitStatus.state = 0;
            new AdSdkInitializer("hl_app").start();
            Loop.until("hling config", 5000, () -> InitStatus.state != 0);
        }
        for (SlotBean s : HlAdClient.slotMap.get(location)) {
            if (s.adFrom.equals(adFrom)) return s;
        }
        throw new AssertionError("no " + adFrom + " slot in " + location);
    }

    public static AdInfo info(SlotBean s) {
        AdInfo i = new AdInfo();
        i.appId = s.adAppId;
        i.appKey = s.extendStr;
        i.posId = s.adSlotId;
        i.slotId = s.slotId;
        return i;
    }

    public static AdBean bean(SlotBean s) {
        AdBean b = new AdBean();
        b.appId = s.adAppId;
        b.placementId = s.adSlotId;
        b.minPrice = s.minPrice;
        return b;
    }
}
