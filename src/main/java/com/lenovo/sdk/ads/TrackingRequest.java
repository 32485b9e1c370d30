package com.lenovo.sdk.ads;

/** Tracks one step ("0" request ... "11" installed) of a placement. */
public class TrackingRequest extends AdRequest {
    public TrackingRequest(String eventType, AdConfig adConfig, String extra) {
        super("track", adConfig.pid);
        config.tpid = adConfig.tpid;
        config.hideInfo = adConfig.hideInfo;
        params.addParam("tpid", adConfig.tpid).addParam("et", eventType).addParam("ex", extra);
    }
}
