package adsdk.mediation.platform.adapter;

/** A native ad adapter. */
public interface AdLoadable {
    void loadAd();

    void release();
}
