package com.solnotec.network;

import com.solnotec.bean.ErrorInfo;

/**
 * Event posted to EventBus; error stays null when the event reports success.
 */
public class RequestEvent {
    public ErrorInfo error;
    private String tag;

    public RequestEvent(String tag) {
        this.tag = tag;
    }

    public RequestEvent(String tag, ErrorInfo errorInfo) {
        this.tag = tag;
        this.error = errorInfo;
    }

    public String getTag() {
        return tag;
    }
}
