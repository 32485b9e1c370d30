/*
 * Initializes the UMN ad SDK for this platform. The source config's slotId is used as the app id,
 * the channel is fixed and debug logging is off; everything after that is left to UMNAdManager.
 */
package com.solnotec.ubix2;

import android.content.Context;

import com.solnotec.adadapter.AdSourceConfig;
import com.solnotec.adadapter.init.InitAdapter;
import com.solnotec.adadapter.init.InitCallbackListener;
import com.ubixnow.core.api.UMNAdConfig;
import com.ubixnow.core.api.UMNAdManager;

public class Ubix2InitAdapter extends InitAdapter {
    @Override
    public void init2(Context context, AdSourceConfig adSourceConfig, InitCallbackListener callbackListener) {
        logError("-----Ubix2InitAdapter", "appid: " + adSourceConfig.slotId);
        UMNAdConfig adConfig = new UMNAdConfig.Builder()
                .setAppId(adSourceConfig.slotId)
                .setChannel(UMNAdConfig.Channel.BAIDU)
                .setDebug(false).build();
        UMNAdManager.getInstance().init(context, adConfig);
    }
}
