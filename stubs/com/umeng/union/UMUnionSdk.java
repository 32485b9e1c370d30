// Stand-in for the Umeng union ad SDK (com.umeng.union): init and the splash load.
package com.umeng.union;

import android.content.Context;

import com.umeng.union.api.UMUnionApi;

import standin.AdStandIn;

public class UMUnionSdk {
    /** Set only by tests: loads fail through AdLoadListener.onFailure. */
    public static boolean failLoads;

    public static void init(Context context) {
    }

    public static void loadSplashAd(String slotId, final UMUnionApi.AdLoadListener<UMSplashAD> listener, int timeoutMs) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (failLoads) {
                    listener.onFailure(UMUnionApi.AdType.SPLASH, "no fill");
                } else {
                    listener.onSuccess(UMUnionApi.AdType.SPLASH, new UMSplashAD());
                }
            }
        });
    }
}
