package com.lenovo.sdk.ads;

import android.content.Context;

/** Sends placement tracking steps (TrackingRequest) and forgets the answer. */
public final class AdTracker {
    private static final AdTracker INSTANCE = new AdTracker();

    public static AdTracker getInstance() {
        return INSTANCE;
    }

    public void track(Context context, String pid, String eventType) {
        AdConfig config = new AdConfig();
        config.pid = pid;
        TrackingRequest request = new TrackingRequest(eventType, config, "");
        new HttpExecutor().post(context, request.getUrl(context), request.getBody(context).toString(),
                new BaseCallback<String>());
    }
}
