package app.ads.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.hling.core.common.utils.Config;
import com.hling.core.common.utils.MyUtils;
import com.hling.sdk.HlAdClient;
import com.mbridge.msdk.MBridgeSDK;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad config starts the init task of each listed platform that has an app id; only a finished init is recorded. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class AdSdkInitializerTest {
    private static final String CONFIG = "{\"status\":0,\"data\":{\"config\":{\"tmax\":0},\"slot\":{\"home\":["
            + "{\"slotId\":\"s1\",\"adAppId\":\"g1\",\"adFrom\":\"sdk_gdt\"},"
            + "{\"slotId\":\"s2\",\"adAppId\":\"m1\",\"adFrom\":\"sdk_mtg\",\"extendStr\":\"mkey\"},"
            + "{\"slotId\":\"s3\",\"adAppId\":\"k1\",\"adFrom\":\"sdk_kuaishou\"}]}}}";

    @Before
    public void setUp() {
        MyUtils.remember(RuntimeEnvironment.getApplication());
        HlAdClient.mTypeList.clear();
        HlAdClient.mTypeList.add(Config.JuHeAdType.GDT);
        HlAdClient.mTypeList.add(Config.JuHeAdType.MTG);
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

    private void finish() {
        new AdSdkInitializer("app1").onFinish(200, CONFIG);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listedPlatformsWithIdsAreInitialised() {
        finish();
        assertEquals(2, InitStatus.state);
        assertEquals(Boolean.TRUE, HlAdClient.initSuccessMap.get("g1"));
        assertEquals(Boolean.TRUE, HlAdClient.initSuccessMap.get("m1"));
        assertNull(HlAdClient.initSuccessMap.get("k1"));
        assertEquals(3, HlAdClient.slotMap.get("home").size());
    }

    @Test
    public void failingSdkInitIsNotRecordedSoItRetries() {
        MBridgeSDK.failLoads = true;
        finish();
        assertEquals(Boolean.TRUE, HlAdClient.initSuccessMap.get("g1"));
        assertNull(HlAdClient.initSuccessMap.get("m1"));
    }
}
