/*
 * Initializes the Baidu ads SDK, or only records its app sid for the adapters to set themselves.
 * When UbixInitConfig.initBaidu is false, init2 stores slotId in appSid and returns; the Baidu
 * adapters then pass it to setAppSid on each ad object. Otherwise init2 builds a BDAdConfig with
 * adUnitId as the app name and slotId as the app sid, and initializes the SDK.
 */
package com.solnotec.baidu;

import android.content.Context;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.solnotec.UbixInitConfig;
import com.solnotec.adadapter.AdSourceConfig;
import com.solnotec.adadapter.init.InitAdapter;
import com.solnotec.adadapter.init.InitCallbackListener;

/**
 * 百度初始化
 */
public class BaiduInit extends InitAdapter {
    /**
     * Keeps its initial value unless init2 has run with initBaidu false.
     */
    public static String appSid = "";

    @Override
    public void init2(Context activity, AdSourceConfig adSourceConfig,
                      InitCallbackListener initCallbackListener) {
        startTime = System.currentTimeMillis();
        if (!UbixInitConfig.initBaidu) {
            appSid = adSourceConfig.slotId;
            logError("------init----BD ", "不进行初始化" + adSourceConfig.slotId + " initBaidu " + UbixInitConfig.initBaidu);
            return;
        }
        logError("------init----BD ", "初始化SDK " + adSourceConfig.slotId + " initBaidu " + UbixInitConfig.initBaidu);
        BDAdConfig bdAdConfig = new BDAdConfig.Builder()
                .setAppName(adSourceConfig.adUnitId)
                .setAppsid(adSourceConfig.slotId)
                .setDialogParams(new BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(0)
                        .build())
                .setHttps(false)
                .build(activity);
        bdAdConfig.init();
    }
}
