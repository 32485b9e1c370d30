package com.lenovo.sdk.ads;

import android.content.Context;

/** An app download ad (flag 1). */
public class DownloadAd extends BaseNativeAd {
    final Context context;

    public DownloadAd(NativeAdInfo info, AdConfig config, Context context) {
        super(info, config);
        this.context = context;
    }

    @Override
    public int getFlag() {
        return 1;
    }
}
