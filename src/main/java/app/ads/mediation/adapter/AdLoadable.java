package app.ads.mediation.adapter;

/** A native ad adapter. */
public interface AdLoadable {
    void loadAd();

    void release();
}
