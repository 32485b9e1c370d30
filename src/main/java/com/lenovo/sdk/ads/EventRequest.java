package com.lenovo.sdk.ads;

/** Reports an SDK event (error code and message as JSON) of a placement. */
public class EventRequest extends AdRequest {
    public EventRequest(String placementId, String sessionId, String eventJson) {
        super("event", placementId);
        params.addParam("sid", sessionId).addParam("ev", eventJson);
    }
}
