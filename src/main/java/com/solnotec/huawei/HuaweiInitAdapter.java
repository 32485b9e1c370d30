/*
 * Records the start time in the inherited startTime field, then initializes the Huawei ads SDK
 * with the given context; the config and listener are not used.
 */
package com.solnotec.huawei;

import android.content.Context;

import com.huawei.hms.ads.HwAds;
import com.solnotec.adadapter.AdSourceConfig;
import com.solnotec.adadapter.init.InitAdapter;
import com.solnotec.adadapter.init.InitCallbackListener;

public class HuaweiInitAdapter extends InitAdapter {

    @Override
    public void init2(Context context, AdSourceConfig sourceConfig, InitCallbackListener listener) {
        startTime = System.currentTimeMillis();
        HwAds.init(context);
    }

}
