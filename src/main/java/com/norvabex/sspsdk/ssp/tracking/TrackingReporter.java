package com.norvabex.sspsdk.ssp.tracking;

import com.norvabex.sspsdk.constant.ExtraKey;
import com.norvabex.sspsdk.core.model.AdInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/** Calls the advertiser's tracking links of an event. */
public final class TrackingReporter {
    private static final TrackingReporter INSTANCE = new TrackingReporter();

    public static TrackingReporter getInstance() {
        return INSTANCE;
    }

    public void report(TrackingType type, AdInfo adInfo) {
        for (String url : adInfo.getTrackingUrls(type)) {
            Http.get(withExtras(url, adInfo.getExtras()));
        }
    }

    /** data: the download's tracking links as JSON, an array per tracking type name. */
    public void report(TrackingType type, String data, Map<ExtraKey, Object> extras) {
        try {
            JSONArray urls = new JSONObject(data).optJSONArray(type.name());
            for (int i = 0; urls != null && i < urls.length(); i++) {
                Http.get(withExtras(urls.getString(i), extras));
            }
        } catch (Exception e) {
            // not tracking data
        }
    }

    /** Fills the macros "__KEY__" of the extras into the link. */
    private static String withExtras(String url, Map<ExtraKey, Object> extras) {
        if (extras != null) {
            for (Map.Entry<ExtraKey, Object> e : extras.entrySet()) {
                url = url.replace("__" + e.getKey().name() + "__", String.valueOf(e.getValue()));
            }
        }
        return url;
    }
}
