/*
 * Initializes the Lenovo Qc SDK from an AdSourceConfig: its slotId serves as the app id,
 * multi-process mode is enabled, and SDK logging follows ULog's debug flag. The callback listener
 * is never invoked here.
 */
package com.solnotec.lenovo;

import android.app.Application;
import android.content.Context;

import com.lenovo.sdk.open.QcConfigBuilder;
import com.lenovo.sdk.open.QcSDK;
import com.ubix.util.ULog;
import com.solnotec.adadapter.AdSourceConfig;
import com.solnotec.adadapter.init.InitAdapter;
import com.solnotec.adadapter.init.InitCallbackListener;

public class LenovoInitAdapter extends InitAdapter {
    @Override
    public void init2(Context context, AdSourceConfig adSourceConfig, InitCallbackListener initCallbackListener) {
        QcConfigBuilder mQcConfigBuilder = new QcConfigBuilder();
        mQcConfigBuilder.setAppId(adSourceConfig.slotId);
        mQcConfigBuilder.enableMultiProcess(true);
        mQcConfigBuilder.withLog(ULog.isDebug);
        QcSDK.init((Application) context.getApplicationContext(), mQcConfigBuilder);
    }
}
