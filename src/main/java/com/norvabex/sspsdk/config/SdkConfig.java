package com.norvabex.sspsdk.config;

import com.norvabex.sspsdk.util.AppContext;

/** The SDK's settings; the host app's package names its file provider. */
public final class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public static String getPackageName() {
        return AppContext.get().getPackageName();
    }
}
