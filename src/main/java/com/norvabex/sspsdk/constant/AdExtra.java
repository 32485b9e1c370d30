package com.norvabex.sspsdk.constant;

/** What a click on the ad leads to. */
public enum AdExtra {
    DIRECT_DOWNLOAD, UNKNOWN
}
