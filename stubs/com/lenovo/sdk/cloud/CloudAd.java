// Stand-in for the Lenovo Qc ad SDK's cloud network plug-ins (com.lenovo.sdk.cloud.<y|b|p|s|z|a>.o.a, made by
// MediationAdLoader through their static n2): the shared body. A load sends the request event (69), then on the
// main looper one placeholder ad item (70) named after the plug-in, or with failLoads the error (71).
package com.lenovo.sdk.cloud;

import com.lenovo.sdk.ads.AdConfig;
import com.lenovo.sdk.ads.AdError2;
import com.lenovo.sdk.ads.AdEvent;
import com.lenovo.sdk.ads.AdImpl;
import com.lenovo.sdk.ads.AdItem;
import com.lenovo.sdk.ads.AdListener2;

import java.util.Collections;

import standin.AdStandIn;

public class CloudAd implements AdImpl, AdItem {
    /** Set only by tests: loads of every plug-in fail through the listener (71, error 5004). */
    public static boolean failLoads;

    private final String plugin;
    private final AdConfig config;
    private AdListener2 listener;

    public CloudAd(String plugin, AdConfig config, AdListener2 listener) {
        this.plugin = plugin;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public void load() {
        listener.onEvent(new AdEvent().setType(69).setConfig(config));
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (failLoads) {
                    listener.onEvent(new AdEvent().setType(71).setConfig(config).setError(new AdError2(5004, "no fill")));
                } else {
                    listener.onEvent(new AdEvent().setType(70).setConfig(config).setItems(Collections.<AdItem>singletonList(CloudAd.this)));
                }
            }
        });
    }

    @Override
    public void destroy() {
        listener = null;
    }

    @Override
    public int getFlag() {
        return 0;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getTitle() {
        return "Cloud " + plugin + " ad";
    }

    @Override
    public String getDescription() {
        return "placeholder ad of the cloud plug-in " + plugin;
    }
}
