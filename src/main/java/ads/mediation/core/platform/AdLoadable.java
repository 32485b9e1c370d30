package ads.mediation.core.platform;

/** A native ad adapter. */
public interface AdLoadable {
    void loadAd();

    void release();
}
