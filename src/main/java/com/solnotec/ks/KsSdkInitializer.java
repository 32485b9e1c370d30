package com.solnotec.ks;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.solnotec.adadapter.AdSourceConfig;
import com.solnotec.adadapter.init.InitAdapter;
import com.solnotec.adadapter.init.InitCallbackListener;
import com.ubix.util.AndroidUtils;

/**
 * 快手初始化. InitManger hands the KS app id in slotId; the adapters call init(appId) on first
 * use (prepare gives the context then).
 */
public class KsSdkInitializer extends InitAdapter {
    public static volatile boolean initialized = false;
    private static Context context;

    public static void prepare(Activity activity) {
        context = activity.getApplicationContext();
    }

    @Override
    public void init2(Context applicationContext, AdSourceConfig adSourceConfig, InitCallbackListener callbackListener) {
        startTime = System.currentTimeMillis();
        context = applicationContext.getApplicationContext();
        init(adSourceConfig.slotId);
    }

    public void init(String appId) {
        Context ctx = context != null ? context : AndroidUtils.getContext();
        SdkConfig config = new SdkConfig.Builder()
                .appId(appId)
                .showNotification(true)
                .debug(false)
                .build();
        KsAdSDK.init(ctx, config);
        initialized = true;
        logError("------init----KS ", "初始化SDK " + appId);
    }
}
