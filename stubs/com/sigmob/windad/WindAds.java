// Stand-in for the Sigmob ad SDK (com.sigmob.windad): SDK entry; starting keeps nothing.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds ADS = new WindAds();

    public static WindAds sharedAds() {
        return ADS;
    }

    public static void setOAIDCertPem(String pem) {
    }

    public void setAdult(boolean b) {
    }

    public void setPersonalizedAdvertisingOn(boolean b) {
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        return true;
    }
}
