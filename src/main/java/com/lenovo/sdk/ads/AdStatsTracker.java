package com.lenovo.sdk.ads;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Counts a placement's requests per day; the config's request cap (rc, 0 = none) stops further
 * requests that day.
 */
public class AdStatsTracker implements AdStatsListener {
    final Context context;
    final AdConfig config;
    int received;
    AdError2 lastError;

    public AdStatsTracker(Context context, AdConfig config) {
        this.context = context;
        this.config = config;
    }

    private String key() {
        return "req_" + config.pid + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private int requests() {
        try {
            return Integer.parseInt(PrefStore.getString(context, key()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public boolean canRequest() {
        return config.rc <= 0 || requests() < config.rc;
    }

    @Override
    public void onRequest() {
        PrefStore.putString(context, key(), String.valueOf(requests() + 1));
    }

    @Override
    public void onAdsReceived(int count) {
        received += count;
    }

    @Override
    public void onError(AdError2 error) {
        lastError = error;
    }
}
