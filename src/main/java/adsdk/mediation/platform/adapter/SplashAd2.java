package adsdk.mediation.platform.adapter;

/** A loaded splash ad that can be put into its container. */
public interface SplashAd2 {
    void show();
}
