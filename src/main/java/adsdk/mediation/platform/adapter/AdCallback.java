package adsdk.mediation.platform.adapter;

import android.view.View;

import com.hling.core.data.model.AdSlot;

/** What a native ad adapter tells its owner; showTime in ms (0 for a video ad). */
public interface AdCallback {
    void onAdReady(View view, String source, AdSlot adSlot, int showTime);

    void onError(String msg, int code, String source, AdSlot adSlot);

    void onAdClicked(View view, AdSlot adSlot);

    void onAdExposed(View view, AdSlot adSlot);
}
