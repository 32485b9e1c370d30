// Stand-in for the Hling ad SDK (com.hling): what an adapter gets about its ad source.
package com.hling.core.common.util;

import android.content.res.Resources;

public class AdInfo {
    public String appId;
    public String appKey;
    public String posId;
    public String slotId;

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
