// Stand-in for the Huawei Ads kit (com.huawei.hms.ads): native loader; answers with one placeholder native ad.
package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.StandIn;

import standin.AdStandIn;

public class NativeAdLoader {
    public static class Builder {
        private final Context context;
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener = new AdListener();

        public Builder(Context context, String adId) {
            this.context = context;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener l) {
            loadedListener = l;
            return this;
        }

        public Builder setAdListener(AdListener l) {
            adListener = l;
            return this;
        }

        public Builder setNativeAdOptions(NativeAdConfiguration options) {
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }

    private final Builder b;

    NativeAdLoader(Builder b) {
        this.b = b;
    }

    public void loadAd(AdParam param) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    b.adListener.onAdFailed(StandIn.ERROR_CODE);
                    return;
                }
                b.adListener.onAdLoaded();
                b.loadedListener.onNativeAdLoaded(new NativeAd(b.context, b.adListener));
            }
        });
    }
}
