/*
 * Starts the Pangle SDK from an AdSourceConfig. slotId is used as the app id, enabled controls
 * notifications, and the bidding flag turns on debug mode.
 */
package com.solnotec.pangle;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ubix.util.ULog;
import com.solnotec.adadapter.AdSourceConfig;
import com.solnotec.adadapter.init.InitAdapter;
import com.solnotec.adadapter.init.InitCallbackListener;

public class ToutiaoInitAdapter extends InitAdapter {
    @Override
    public void init2(Context context, final AdSourceConfig config, final InitCallbackListener listener) {
        // Set before the SDK config is built and TTAdSdk.init is called.
        startTime = System.currentTimeMillis();

        TTAdConfig ttAdConfig = new TTAdConfig.Builder()
                .appId(config.slotId)//appId
                .useTextureView(false)
                .allowShowNotify(config.enabled)
                .debug(config.bidding)//test mode
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)
                .needClearTaskReset()
                .build();
        logError(logTag+"----ToutiaoInitAdapter","---"+config.slotId);
        // The listener passed in is never called here. Success does nothing, and failure is only
        // logged with its code and message.
        TTAdSdk.init(context, ttAdConfig, new TTAdSdk.InitCallback() {
            @Override
            public void success() {

            }

            @Override
            public void fail(int code, String msg) {
                ULog.eNoClassName("-------TT fail ",code+" msg "+msg);
            }
        });
    }
}
