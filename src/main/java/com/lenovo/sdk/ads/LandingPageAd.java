package com.lenovo.sdk.ads;

/** An ad whose click opens its landing page. */
public class LandingPageAd extends BaseNativeAd {
    public LandingPageAd(NativeAdInfo info, AdConfig config) {
        super(info, config);
    }
}
