// Stand-in for the UBiX ad SDK (com.ubix): SDK launch; answers on the main looper. SDKStatus probes
// this class by name.
package com.ubix;

import android.content.Context;

import com.ubix.util.AndroidUtils;
import com.ubix.view.AdLoadCallbackListener;

import standin.AdStandIn;

public class UbixAdManger {
    /** Set only by tests: launches and loads of the UBiX stand-in fail through the error callbacks. */
    public static boolean failLoads;

    private static UbixAdManger instance;

    public static synchronized UbixAdManger getInstance(Context context) {
        if (instance == null) {
            instance = new UbixAdManger();
        }
        AndroidUtils.setContext(context);
        return instance;
    }

    public void lanuchSDK(Context context, String appId, final AdLoadCallbackListener listener) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (failLoads) {
                    listener.onError(-1, "launch failed");
                } else {
                    listener.onSuccess();
                }
            }
        });
    }
}
