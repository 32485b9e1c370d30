// Stand-in for the Huawei Ads kit (com.huawei.hms.ads): the view a native ad is shown in: setNativeAd adds the placeholder behind the caller's views.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import standin.AdStandIn;

public class NativeView extends FrameLayout {
    public NativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView view) {
    }

    public void setNativeAd(final NativeAd ad) {
        addView(AdStandIn.view(getContext(), "HUAWEI AD", new Runnable() {
            @Override
            public void run() {
                ad.listener.onAdClicked();
            }
        }), 0, new LayoutParams(-1, -1));
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                ad.listener.onAdImpression();
            }
        });
    }
}
