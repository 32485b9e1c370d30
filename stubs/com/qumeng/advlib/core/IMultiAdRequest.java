// Stand-in for the Qumeng ad SDK (com.qumeng.advlib): a request; answers on the main looper.
package com.qumeng.advlib.core;

import standin.AdStandIn;

public class IMultiAdRequest {
    /** Set only by tests: loads fail through ADLoadListener.onAdFailed. */
    public static boolean failLoads;

    public void invokeADV(final AdRequestParam param) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (param.listener == null) {
                    return;
                }
                if (failLoads) {
                    param.listener.onAdFailed("no fill");
                } else {
                    param.listener.onADLoaded(new IMultiAdObject(param.adType));
                }
            }
        });
    }
}
