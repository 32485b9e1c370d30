/*
 * Initializes the BeiZi ads SDK with the source config's slot id and turns off direct downloads,
 * recording startTime first.
 */
package com.solnotec.beizi;

import android.annotation.SuppressLint;
import android.content.Context;

import com.beizi.fusion.BeiZis;
import com.solnotec.adadapter.AdSourceConfig;
import com.solnotec.adadapter.init.InitAdapter;
import com.solnotec.adadapter.init.InitCallbackListener;

public class BeiZiInit extends InitAdapter {
    @SuppressLint("MissingPermission")
    @Override
    public void init2(Context context, AdSourceConfig config, InitCallbackListener callbackListener) {
        startTime = System.currentTimeMillis();
        BeiZis.init(context, config.slotId);
        BeiZis.setDownloadDirect(false);//是否直接下载
    }
}
