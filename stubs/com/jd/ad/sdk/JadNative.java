// Stand-in for the JD (京媒) ad SDK (com.jd.ad.sdk): the self-render loader; every load answers on the main looper with one placeholder ad.
package com.jd.ad.sdk;

import android.app.Activity;

import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.model.error.JadError;

import standin.AdStandIn;

public class JadNative {
    private static final JadNative INSTANCE = new JadNative();

    public static JadNative getInstance() {
        return INSTANCE;
    }

    private void load(final Activity activity, final JadNativeAdCallback callback) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    callback.nativeAdDidFail(null, new JadError(StandIn.ERROR_CODE, StandIn.ERROR_MSG));
                } else {
                    callback.nativeAdDidLoad(new JadNativeAd(activity));
                }
            }
        });
    }

    public void loadSplashAd(Activity activity, JadNativeSlot slot, JadNativeAdCallback callback) {
        load(activity, callback);
    }

    public void loadFeedAd(Activity activity, JadNativeSlot slot, JadNativeAdCallback callback) {
        load(activity, callback);
    }

    public void loadBannerAd(Activity activity, JadNativeSlot slot, JadNativeAdCallback callback) {
        load(activity, callback);
    }

    public void loadInterstitialAd(Activity activity, JadNativeSlot slot, JadNativeAdCallback callback) {
        load(activity, callback);
    }
}
