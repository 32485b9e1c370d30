// Stand-in for the halomobi SSP ad SDK (com.halomobi.ssp.sdk): init only.
package com.halomobi.ssp.sdk;

import android.content.Context;

public class AdManager {
    public static void init(Context context, String appId, boolean debug) {
    }
}
