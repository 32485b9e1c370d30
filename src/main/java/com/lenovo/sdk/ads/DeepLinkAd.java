package com.lenovo.sdk.ads;

/** An ad whose click opens an installed app by its deep link. */
public class DeepLinkAd extends BaseNativeAd {
    public DeepLinkAd(NativeAdInfo info, AdConfig config) {
        super(info, config);
    }
}
