package com.norvabex.sspsdk.ssp.tracking;

import com.norvabex.sspsdk.core.model.AdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the SDK's statistics to its server (system property "qy.pingback.server", else this
 * machine). send() queues; sendImmediate() sends the queue with its own event.
 */
public final class PingbackSender {
    private static final PingbackSender INSTANCE = new PingbackSender();
    private final List<String> queue = new ArrayList<>();
    private String adId = "";

    public static PingbackSender getInstance() {
        return INSTANCE;
    }

    public synchronized void setAdId(String adId) {
        this.adId = adId;
    }

    private String url(PingbackType type, AdInfo adInfo) {
        return System.getProperty("qy.pingback.server", "http://localhost:8080/qy/pingback")
                + "?t=" + type.name() + "&ad=" + adInfo.getId() + "&cur=" + adId
                + "&pg=" + adInfo.getProgress();
    }

    public synchronized void send(PingbackType type, AdInfo adInfo) {
        queue.add(url(type, adInfo));
    }

    public synchronized void sendImmediate(PingbackType type, AdInfo adInfo) {
        queue.add(url(type, adInfo));
        for (String u : queue) {
            Http.get(u);
        }
        queue.clear();
    }
}
