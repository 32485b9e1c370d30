import android.app.Application;
import android.util.Log;

import com.bytedance.pangrowth.reward.core.helper.LogServiceImpl;
import com.bytedance.pangrowth.reward.core.helper.TTWebviewHelper;
import com.bytedance.pangrowth.reward.core.helper.TTWebviewV2Impl;
import com.video.lizhi.Loop;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The Pangrowth reward helpers (com.bytedance.pangrowth.reward.core.helper) as a library: the luckycat SDK's log
 * service (common log and URL parameters, log and monitor events) and the TTWebView init. They talk to no server;
 * what they log is read back from the log. Run: mvn -B test -Dtest=PangrowthExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PangrowthExample {

    @Test
    public void run() throws Exception {
        LogServiceImpl logService = new LogServiceImpl();
        System.out.println("log service:");
        JSONObject applog = new JSONObject();
        logService.addApplogCommonParams(applog);
        System.out.println("  app-log common params: " + applog);
        Map<String, String> url = new HashMap<>();
        logService.addUrlCommonParams(url);
        System.out.println("  URL common params: " + url);
        logService.onALogEvent(Log.INFO, "PangrowthExample", "an info line", null);
        logService.onALogEvent(Log.ERROR, "PangrowthExample", "an error line", new IllegalStateException("example"));
        Map<String, String> dimension = new HashMap<>();
        dimension.put("page", "reward");
        Map<String, Double> metric = new HashMap<>();
        metric.put("duration", 1.5);
        logService.onMonitorEvent("luckycat_page_load", dimension, metric);
        for (String tag : new String[]{"PangrowthExample", "MonitorReporter"}) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                System.out.println("  logged " + tag + ": " + item.msg + (item.throwable == null ? "" : " (" + item.throwable + ")"));
            }
        }

        System.out.println("TTWebView init:");
        TTWebviewHelper.INSTANCE.init(RuntimeEnvironment.getApplication(), "pg_app");
        Loop.settle(200);
        TTWebviewHelper.INSTANCE.reportLoaded();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TTWebviewHelper")) System.out.println("  logged: " + item.msg);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LuckyCat")) System.out.println("  app-log event: " + item.msg);
        System.out.println("  TTWebView in use: " + TTWebviewV2Impl.INSTANCE.isTTwebview()
                + "; sandboxed or privileged process: " + TTWebviewHelper.INSTANCE.isSandboxOrPrivileged(RuntimeEnvironment.getApplication()));
    }
}
