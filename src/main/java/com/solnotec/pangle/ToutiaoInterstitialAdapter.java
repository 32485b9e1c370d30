/*
 * Loads one Pangle express interstitial and shows it on the stored activity. The load callback
 * takes the first ad, starts rendering, binds the interaction listener and then reports success,
 * so the listener hears of the load before rendering finishes. Render results are only logged.
 * Show, click and dismiss events are forwarded as exposure, click and dismiss.
 */
package com.solnotec.pangle;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.IInnerEventListener;
import com.solnotec.adadapter.template.interstitial.InterstitialAdapter;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

import java.util.List;

public class ToutiaoInterstitialAdapter extends InterstitialAdapter {
    /**
     * Computed once when the instance is created, from whatever logPrefix holds at that point.
     */
    private String logTag = logPrefix + "_toutiao    ";
    /**
     * First ad of the last load. show() does nothing while it is null.
     */
    TTNativeExpressAd expressAd;

    @Override
    public void loadAd(Activity activity, final SdkConfig config, final UniteAdParams params, final IInnerEventListener listener) {
        super.loadAd(activity, config, params, listener);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(params.placementId)//广告位id
                .setAdCount(1)
                .setExpressViewAcceptedSize(params.width, params.height)//期望模板广告view的size,单位dp
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                logDebug(logTag, "onError " + i + " message: " + s);
                ToutiaoInterstitialAdapter.this.listener.onError(new ErrorInfo(i, s, config, "dataError"));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                logDebug(logTag, "onNativeExpressAdLoad " + list.size());
                // An empty list is reported as an error with code -1 rather than as a load.
                if (list.size() == 0) {
                    ToutiaoInterstitialAdapter.this.listener.onError(new ErrorInfo(-1, "no ads", config, "dataError"));
                    return;
                }
                logDebug(logTag, "onNativeExpressAdLoad " + list.size());
                // Only the first ad is kept, even if more are returned. The slot asks for one.
                expressAd = list.get(0);
                expressAd.render();//调用render开始渲染广告
                // Binding before onAdLoadSuccess means an immediate show() already has its
                // callbacks in place.
                bindInteractionListener(expressAd);
                ToutiaoInterstitialAdapter.this.listener.onAdLoadSuccess(config);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Skipped silently when the activity is gone or finishing, or when nothing has loaded.
        if (activity != null && !activity.isFinishing() && expressAd != null) {
            expressAd.showInteractionExpressAd(activity);
        }
    }

    private void bindInteractionListener(TTNativeExpressAd expressAd) {
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                listener.onAdClicked();
                logDebug(logTag, "onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                logDebug(logTag, "onAdShow");
                listener.onAdExposure();
            }

            // A render failure is only logged. No error reaches the listener, which has already
            // been told the load succeeded.
            @Override
            public void onRenderFail(View view, String msg, int code) {
                logDebug(logTag, "onRenderFail");
            }

            @Override
            public void onRenderSuccess(View view, float sw, float sh) {
                logDebug(logTag, "onRenderSuccess");
            }

            @Override
            public void onAdDismiss() {
                logDebug(logTag, "onAdDismiss");
                listener.onAdDismiss();
            }
        });
    }

}
