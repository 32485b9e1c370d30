package com.norvabex.sspsdk.ssp.tracking;

/** The SDK's own statistics events (pingbacks). */
public enum PingbackType {
    AD_START, AD_1Q, AD_MID, AD_3Q, AD_COMPLETE, AD_SKIP, ST_CLICK, ST_CLOSE, ST_VIDEO_PLAY_DURATION,
    CREATIVE_LOADING, CREATIVE_SUCCESS, CREATIVE_HTTP_ERROR, CREATIVE_HTTP_TIMEOUT
}
