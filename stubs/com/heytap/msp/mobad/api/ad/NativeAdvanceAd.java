// Stand-in for the OPPO (heytap) ad SDK (com.heytap.msp.mobad.api): native loader; answers with one placeholder ad.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.StandIn;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class NativeAdvanceAd {
    private final INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    listener.onAdFailed(StandIn.ERROR_CODE, StandIn.ERROR_MSG);
                    return;
                }
                List<INativeAdvanceData> list = new ArrayList<>();
                list.add(new INativeAdvanceData());
                listener.onAdSuccess(list);
            }
        });
    }

    public void destroyAd() {
    }
}
