// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): init only; the init answers on the main looper.
package com.mbridge.msdk;

import android.content.Context;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

import standin.AdStandIn;

public class MBridgeSDK {
    /** Set only by tests: init fails through SDKInitStatusListener.onInitFail. */
    public static boolean failLoads;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void setConsentStatus(Context context, int status) {
    }

    public void setDoNotTrackStatus(boolean doNotTrack) {
    }

    public void init(Map<String, String> config, Context context, final SDKInitStatusListener listener) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (failLoads) {
                    listener.onInitFail("init failed");
                } else {
                    listener.onInitSuccess();
                }
            }
        });
    }
}
