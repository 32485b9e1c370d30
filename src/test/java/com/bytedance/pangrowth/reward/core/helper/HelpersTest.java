package com.bytedance.pangrowth.reward.core.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.util.Log;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

/** The luckycat log service adds the version fields and forwards logs; the TTWebView init reports its load once finished. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpersTest {

    @Test
    public void logServiceAddsVersionsAndForwardsLogs() throws Exception {
        LogServiceImpl service = new LogServiceImpl();
        JSONObject applog = new JSONObject();
        service.addApplogCommonParams(applog);
        Map<String, String> url = new HashMap<>();
        service.addUrlCommonParams(url);
        service.onALogEvent(Log.WARN, "HelpersTest", "a warning", null);
        service.onALogEvent(42, "HelpersTest", "not a log level", null);

        assertEquals("1.0.1.0", applog.getString("pangrowth_luckycat_version"));
        assertEquals(0, applog.getInt("is_loggedin"));
        assertEquals("stand-in", url.get("pangrowth_ad_version"));
        assertEquals(1, ShadowLog.getLogsForTag("HelpersTest").size());
        assertEquals("a warning", ShadowLog.getLogsForTag("HelpersTest").get(0).msg);
    }

    @Test
    public void webViewInitReportsItsLoadOnceFinished() {
        TTWebviewHelper.INSTANCE.init(RuntimeEnvironment.getApplication(), "pg_app");
        ShadowLooper.idleMainLooper();
        TTWebviewHelper.INSTANCE.reportLoaded();

        assertEquals("luckycat_webview_ttwebview_loaded {}", ShadowLog.getLogsForTag("LuckyCat").get(0).msg);
        // the system WebView stays in use
        assertFalse(TTWebviewV2Impl.INSTANCE.isTTwebview());
    }
}
