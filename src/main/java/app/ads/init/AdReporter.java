package app.ads.init;

import com.hling.core.common.util.LogUtil;

/**
 * Logs what the platform adapters report: "error" with a message, or "report" events such as
 * video_start, video_complete and ad_close. The tag says which kind of ad sent it.
 */
public final class AdReporter {
    private static final AdReporter INSTANCE = new AdReporter();

    private AdReporter() {
    }

    public static AdReporter getInstance() {
        return INSTANCE;
    }

    /** Tag of splash ads. */
    public String getPosition() {
        return "splash";
    }

    /** Tag of native (feed) ads. */
    public String getNativeType() {
        return "native";
    }

    /** Tag of reward video ads. */
    public String getAdActionTime() {
        return "video";
    }

    public static void report(Object source, String kind, String event, String tag) {
        report(source, kind, event, tag, "");
    }

    public static void report(Object source, String kind, String event, String tag, String msg) {
        LogUtil.log(kind + " [" + tag + "] " + event + " " + msg);
    }
}
