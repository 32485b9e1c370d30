package com.lenovo.sdk.ads;

/** A parsed ad of the own server; the subclass says what a click does. */
public abstract class BaseNativeAd implements AdItem {
    public final NativeAdInfo info;
    public final AdConfig config;

    BaseNativeAd(NativeAdInfo info, AdConfig config) {
        this.info = info;
        this.config = config;
    }

    @Override
    public int getFlag() {
        return 0;
    }

    @Override
    public int getAdType() {
        return info.creativeType;
    }

    @Override
    public String getTitle() {
        return info.title;
    }

    @Override
    public String getDescription() {
        return info.description;
    }
}
