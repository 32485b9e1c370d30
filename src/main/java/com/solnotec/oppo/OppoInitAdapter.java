package com.solnotec.oppo;

import android.content.Context;

import com.heytap.msp.mobad.api.MobAdManager;
import com.ubix.util.ULog;
import com.solnotec.adadapter.AdSourceConfig;
import com.solnotec.adadapter.init.InitAdapter;
import com.solnotec.adadapter.init.InitCallbackListener;

/**
 * Registers config.slotId with the shared MobAdManager instance. This method never calls the
 * listener.
 */
public class OppoInitAdapter extends InitAdapter {

    @Override
    public void init2(Context context, AdSourceConfig config, InitCallbackListener listener) {
        ULog.eNoClassName("----OppoInitAdapter", "appid: " + config.slotId);
        MobAdManager.getInstance().init(context, config.slotId);
    }
}
