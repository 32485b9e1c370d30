/*
 * Initializes the GDT ad SDK with the application context, passing the config's slotId as its
 * identifier, and records the start time in the inherited startTime field.
 */
package com.solnotec.gdt;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.solnotec.adadapter.AdSourceConfig;
import com.solnotec.adadapter.init.InitAdapter;
import com.solnotec.adadapter.init.InitCallbackListener;

public class GdtInitAdapter extends InitAdapter {
    @Override
    public void init2(Context applicationContext, AdSourceConfig adSourceConfig, InitCallbackListener callbackListener) {
        startTime = System.currentTimeMillis();
        GDTAdSdk.init(applicationContext, adSourceConfig.slotId);
    }
}
