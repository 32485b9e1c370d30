package app.ads.mediation.adapter;

/** A reward video adapter: load first, then show. */
public interface RewardAd2 {
    void loadAd();

    void showAd();
}
