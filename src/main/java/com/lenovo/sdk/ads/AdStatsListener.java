package com.lenovo.sdk.ads;

public interface AdStatsListener {
    boolean canRequest();

    void onRequest();

    void onAdsReceived(int count);

    void onError(AdError2 error);
}
