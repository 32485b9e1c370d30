// Stand-in for the Lenovo Qc ad SDK's cloud network plug-in "y" (shrunk name y.o.a); see CloudAd.
package com.lenovo.sdk.cloud.y.o;

import android.content.Context;

import com.lenovo.sdk.ads.AdConfig;
import com.lenovo.sdk.ads.AdImpl;
import com.lenovo.sdk.ads.AdListener2;
import com.lenovo.sdk.cloud.CloudAd;

public class a {
    public static AdImpl n2(Context context, AdConfig config, AdListener2 listener) {
        return new CloudAd("y", config, listener);
    }
}
