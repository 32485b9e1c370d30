package com.lenovo.sdk.ads;

/** A loaded ad as handed out by MediationAdLoader: the ad with the config it came from. */
public class BaseAdView implements AdItem {
    public final AdConfig config;
    public final AdItem item;

    public BaseAdView(AdConfig config, AdItem item) {
        this.config = config;
        this.item = item;
    }

    @Override
    public int getFlag() {
        return item.getFlag();
    }

    @Override
    public int getAdType() {
        return item.getAdType();
    }

    @Override
    public String getTitle() {
        return item.getTitle();
    }

    @Override
    public String getDescription() {
        return item.getDescription();
    }
}
