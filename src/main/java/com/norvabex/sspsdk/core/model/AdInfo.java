package com.norvabex.sspsdk.core.model;

import com.norvabex.sspsdk.constant.AdExtra;
import com.norvabex.sspsdk.constant.AdPosition;
import com.norvabex.sspsdk.constant.ClickType;
import com.norvabex.sspsdk.constant.ExtraKey;
import com.norvabex.sspsdk.ssp.tracking.PingbackType;
import com.norvabex.sspsdk.ssp.tracking.TrackingType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One ad of the SSP as its server sends it (JSON), plus its play state: progress, clicks, the
 * extras added to tracking, and which events were already tracked (each once; clicks and closes
 * every time).
 */
public class AdInfo {
    private final JSONObject json;
    private final Map<ExtraKey, Object> extras = Collections.synchronizedMap(new EnumMap<ExtraKey, Object>(ExtraKey.class));
    private final Set<TrackingType> tracked = EnumSet.noneOf(TrackingType.class);
    private final Set<PingbackType> pinged = EnumSet.noneOf(PingbackType.class);
    private List<AdInfo> emptyInfos;
    private volatile int progress;
    private volatile long lastClickTime;
    private volatile boolean clicked;

    public AdInfo(JSONObject json) {
        this.json = json;
    }

    public static final class RollInfo {
        private final int count;

        RollInfo(int count) {
            this.count = count;
        }

        public boolean isLast(int sliceIndex) {
            return sliceIndex >= count - 1;
        }
    }

    public String getId() {
        return json.optString("id");
    }

    public String getAdId() {
        return json.optString("adId");
    }

    public String getDescription() {
        return json.optString("description");
    }

    public String getVideoUrl() {
        return json.optString("videoUrl");
    }

    public String getSeed() {
        return json.optString("seed", getAdId());
    }

    public String getImageUrl() {
        return json.optString("imageUrl");
    }

    public String getIconUrl() {
        return json.optString("iconUrl");
    }

    public String getDownloadUrl() {
        return json.optString("downloadUrl");
    }

    public String getButtonText() {
        return json.optString("buttonText");
    }

    public String getAdvertiserName() {
        return json.optString("advertiserName");
    }

    /** "image", "video" or empty. */
    public String getMaterialType() {
        return json.optString("materialType");
    }

    public String getTemplateType() {
        return json.optString("templateType");
    }

    public JSONObject getExtraInfo() {
        JSONObject e = json.optJSONObject("extraInfo");
        return e != null ? e : new JSONObject();
    }

    public JSONObject getCreativeJson() {
        JSONObject c = json.optJSONObject("creative");
        return c != null ? c : new JSONObject();
    }

    public int getDuration() {
        return json.optInt("duration");
    }

    /** Ms of play after which the ad may be closed; -1 never. */
    public int getCloseDelay() {
        return json.optInt("closeDelay", -1);
    }

    public int getTrueViewDelay() {
        return json.optInt("trueViewDelay");
    }

    public int getTrueViewTime() {
        return json.optInt("trueViewTime");
    }

    public boolean isTrueView() {
        return json.optBoolean("trueView");
    }

    public AdExtra getAdExtra() {
        return "DIRECT_DOWNLOAD".equals(json.optString("adExtra")) ? AdExtra.DIRECT_DOWNLOAD : AdExtra.UNKNOWN;
    }

    public AdPosition getPosition() {
        String p = json.optString("position");
        return "ROLL".equals(p) ? AdPosition.ROLL : "SPLASH".equals(p) ? AdPosition.SPLASH : null;
    }

    public ClickType getClickType() {
        for (ClickType t : ClickType.values()) {
            if (t.name().equals(json.optString("clickType"))) {
                return t;
            }
        }
        return null;
    }

    public String getTimeSlice() {
        return json.optString("timeSlice", null);
    }

    public int getSliceIndex() {
        return json.optInt("sliceIndex");
    }

    public RollInfo getRollInfo() {
        return new RollInfo(json.optInt("rollCount", 1));
    }

    /** The ads of the same break that had nothing to show; only their impressions are tracked. */
    public synchronized List<AdInfo> getEmptyInfos() {
        JSONArray a = json.optJSONArray("emptyInfos");
        if (emptyInfos == null && a != null) {
            emptyInfos = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                emptyInfos.add(new AdInfo(a.optJSONObject(i) != null ? a.optJSONObject(i) : new JSONObject()));
            }
        }
        return emptyInfos;
    }

    public List<String> getTrackingUrls(TrackingType type) {
        List<String> urls = new ArrayList<>();
        JSONObject t = json.optJSONObject("trackings");
        JSONArray a = t == null ? null : t.optJSONArray(type.name());
        for (int i = 0; a != null && i < a.length(); i++) {
            urls.add(a.optString(i));
        }
        return urls;
    }

    public boolean shouldTrack(TrackingType type) {
        if (getTrackingUrls(type).isEmpty()) {
            return false;
        }
        synchronized (tracked) {
            return type == TrackingType.TRACKING_CLICK || type == TrackingType.TRACKING_CLOSE || tracked.add(type);
        }
    }

    public boolean shouldPingback(PingbackType type) {
        synchronized (pinged) {
            return pinged.add(type);
        }
    }

    public void putExtra(ExtraKey key, Object value) {
        extras.put(key, value);
    }

    public void putExtras(Map<ExtraKey, Object> values) {
        extras.putAll(values);
    }

    public Map<ExtraKey, Object> getExtras() {
        return extras;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getLastClickTime() {
        return lastClickTime;
    }

    public void setLastClickTime(long time) {
        lastClickTime = time;
    }

    public void markClicked() {
        clicked = true;
    }

    /** Drops the per-play state once the ad is done. */
    public synchronized void release() {
        extras.clear();
        emptyInfos = null;
    }
}
