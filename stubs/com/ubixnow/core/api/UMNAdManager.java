// Stand-in for the UBiX NOW aggregation SDK (com.ubixnow): init. SDKStatus probes this class by name.
package com.ubixnow.core.api;

import android.content.Context;

public class UMNAdManager {
    private static final UMNAdManager INSTANCE = new UMNAdManager();

    public static UMNAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, UMNAdConfig config) {
    }
}
