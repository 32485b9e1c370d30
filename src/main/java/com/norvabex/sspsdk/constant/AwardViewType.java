package com.norvabex.sspsdk.constant;

/** Video orientation in screen orientation of a reward ad. */
public enum AwardViewType {
    QY_AWARDVIEW_PORTRAIT_IN_PORTRAIT, QY_AWARDVIEW_LANDSCAPE_IN_PORTRAIT,
    QY_AWARDVIEW_LANDSCAPE_IN_LANDSCAPE, QY_AWARDVIEW_PORTRAIT_IN_LANDSCAPE
}
