package adsdk.mediation.platform.adapter;

/** A loaded reward video that can be shown. */
public interface RewardAd2 {
    void showAd();
}
