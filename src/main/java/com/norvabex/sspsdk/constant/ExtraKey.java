package com.norvabex.sspsdk.constant;

/** Keys of the values added to an ad's tracking. */
public enum ExtraKey {
    KEY_TRUEVIEW_TYPE
}
