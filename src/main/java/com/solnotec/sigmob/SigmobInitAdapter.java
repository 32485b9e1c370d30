/*
 * Starts the Sigmob SDK through its shared WindAds instance: it sets the adult and
 * personalised-advertising flags, starts the SDK with the configured slot id and source key, and
 * logs how many milliseconds that took.
 */
package com.solnotec.sigmob;

import android.content.Context;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.solnotec.adadapter.AdSourceConfig;
import com.solnotec.adadapter.init.InitAdapter;
import com.solnotec.adadapter.init.InitCallbackListener;

public class SigmobInitAdapter extends InitAdapter {


    @Override
    public void init2(Context context, AdSourceConfig config, InitCallbackListener callbackListener) {
        startTime = System.currentTimeMillis();
        WindAds sdkAds = WindAds.sharedAds();
        sdkAds.setAdult(true);
        sdkAds.setPersonalizedAdvertisingOn(true);
        sdkAds.startWithOptions(context, new WindAdOptions(config.slotId, config.sourceKey));
        logError("-------times","SigmobInitAdapter "+(System.currentTimeMillis()-startTime));

    }
}
