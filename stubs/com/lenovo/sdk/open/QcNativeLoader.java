// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.open): native loader; answers with one placeholder ad.
package com.lenovo.sdk.open;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class QcNativeLoader {
    public QcNativeLoader(Context context) {
    }

    public void setDownloadConfirmStatus(int status) {
    }

    public void load(String placeId, final QcNativeLoadListener l) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    l.onFailed(new StandIn());
                    return;
                }
                List<QcNativeData> list = new ArrayList<>();
                list.add(new QcNativeData());
                l.onAdLoaded(list);
            }
        });
    }
}
