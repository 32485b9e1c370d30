// Stand-in for the Huawei Ads kit (com.huawei.hms.ads): one native ad: plain fields; its placeholder view shows when put into a NativeView, whose
// attachment reports the impression and a tap the click.
package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AdListener;

public class NativeAd {
    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    final Context context;
    final AdListener listener;

    NativeAd(Context context, AdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public String getTitle() {
        return "广告";
    }

    public String getDescription() {
        return "";
    }

    /** 2: large image. */
    public int getCreativeType() {
        return 2;
    }

    public void setDislikeAdListener(DislikeAdListener l) {
    }

    public void destroy() {
    }
}
