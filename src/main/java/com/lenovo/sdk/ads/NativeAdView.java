package com.lenovo.sdk.ads;

/** A loaded ad that is shown through the config's native template. */
public class NativeAdView extends BaseAdView {
    public NativeAdView(AdConfig config, AdItem item) {
        super(config, item);
    }

    public String getTemplate() {
        return config.nativeTemplate;
    }
}
