// Stand-in for the OPPO (heytap) ad SDK (com.heytap.msp.mobad.api): SDK entry; init keeps nothing.
package com.heytap.msp.mobad.api;

import android.content.Context;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
    }
}
