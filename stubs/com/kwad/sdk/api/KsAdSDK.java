// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): SDK entry.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static void init(Context context, SdkConfig config) {
    }

    public static void unInit() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
