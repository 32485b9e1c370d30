package app.ads.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.hling.core.common.utils.Config;
import com.hling.core.common.utils.MyUtils;
import com.hling.sdk.HlAdClient;
import com.mbridge.msdk.MBridgeSDK;
import com.video.lizhi.Loop;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.AdServer;
import backend.LoopbackServer;

/** The fetched ad config starts the init task of each listed platform that has an app id; only a finished init is recorded. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class AdSdkInitializerTest {

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start(0);
        MyUtils.remember(RuntimeEnvironment.getApplication());
        InitStatus.state = 0;
        HlAdClient.mTypeList.clear();
        HlAdClient.mTypeList.add(Config.JuHeAdType.GDT);
        HlAdClient.mTypeList.add(Config.JuHeAdType.MTG);
        HlAdClient.mTypeList.add(Config.JuHeAdType.UBIX);
    }

    @After
    public void tearDown() throws Exception {
        MBridgeSDK.failLoads = false;
        HlAdClient.mTypeList.clear();
        // MyUtils keeps the first context it is given; later tests run with their own application.
        Field context = MyUtils.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, null);
    }

    private void fetch() throws InterruptedException {
        new AdSdkInitializer("hl_app").start();
        Loop.until("config read", 5000, () -> InitStatus.state != 0);
        Loop.settle(300);
    }

    @Test
    public void listedPlatformsWithIdsAreInitialised() throws Exception {
        fetch();
        assertEquals(2, InitStatus.state);
        List<String> fetched = AdServer.requests("hling/init");
        assertEquals("hling/init?appid=hl_app&sdk=1.0.0 | appid hl_app sdk 1.0.0", fetched.get(fetched.size() - 1));
        assertEquals(Boolean.TRUE, HlAdClient.initSuccessMap.get("1200001"));
        assertEquals(Boolean.TRUE, HlAdClient.initSuccessMap.get("mtg_app"));
        assertNull(HlAdClient.initSuccessMap.get("530001"));
        assertEquals(5, HlAdClient.slotMap.get("splash").size());
        // the Ubix platform is the mediation SDK, launched with the slot's app key
        Loop.until("mediation launched", 5000, () -> HlAdClient.initSuccessMap.get("md_app") != null);
    }

    @Test
    public void failingSdkInitIsNotRecordedSoItRetries() throws Exception {
        MBridgeSDK.failLoads = true;
        fetch();
        assertEquals(Boolean.TRUE, HlAdClient.initSuccessMap.get("1200001"));
        assertNull(HlAdClient.initSuccessMap.get("mtg_app"));
    }
}
