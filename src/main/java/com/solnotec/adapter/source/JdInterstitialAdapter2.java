/*
 * Loads an interstitial through the Jad SDK and displays it later when show is called. loadAd
 * normalises the size the same way the feed adapter does. Success is reported only once the SDK
 * has rendered the ad, so show should follow that callback. show displays the ad on the activity
 * held by the base class unless that activity is finishing.
 */
package com.solnotec.adapter.source;

import android.app.Activity;
import android.view.View;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.interstitial.JadInterstitial;
import com.jd.ad.sdk.work.JadPlacementParams;
import com.ubix.util.ScreenUtil;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.IInnerEventListener;
import com.solnotec.adadapter.template.interstitial.InterstitialAdapter;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.bean.ExtraBean;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.AdsJsonParser;

public class JdInterstitialAdapter2 extends InterstitialAdapter {

    private JadInterstitial interstitialAd;

    @Override
    public void loadAd(Activity activity, final SdkConfig sdkConfig, UniteAdParams params, final IInnerEventListener listener) {
        super.loadAd(activity, sdkConfig, params, listener);
        // The suffix is appended on every loadAd call, so repeated loads on one instance lengthen
        // the prefix.
        logPrefix = logPrefix + "_jd";
        int w = params.width;
        int h = params.height;
        if (w == 0) {
            w = com.solnotec.util.ScreenUtil.px2dp(ScreenUtil.getInstance().getScreenWidth(activity));
        }
        if (h == 0) {
            // Integer arithmetic is used here: w 360 gives 720 / 3 = 240, and w 361 gives 722 / 3
            // = 240.
            h = 2 * w / 3;
        } else {
            // Example: w 360 and h 400 give ratio 0.9, which is below 1.2, so h becomes (int)(360
            // / 1.5) = 240; h 250 gives 1.44 and is kept.
            double ratio = w * 1.0f / h;
            if (ratio < 1.2 || ratio > 1.8) {
                h = (int) (w / 1.5);
            }
        }
        ExtraBean bean = AdsJsonParser.parseExtra(sdkConfig.getExt());
        if (bean.initType == 1) {
            JdSdkInitializer initializer = new JdSdkInitializer();
            initializer.reInit(sdkConfig.getAppId());
        }
        // The adjusted w and h are sent to the SDK, while params.width and params.height are left
        // unchanged.
        JadPlacementParams jadPlacementParams = new JadPlacementParams.Builder()
                .setPlacementId(params.placementId)
                .setSize(w, h)
                .setCloseHide(params.closeHide)
                .build();
        interstitialAd = new JadInterstitial(activity, jadPlacementParams, new JadListener() {
            @Override
            public void onAdLoadSuccess() {
                // Load success is deliberately not forwarded; readiness is signalled from
                // onAdRenderSuccess instead.
                if (interstitialAd != null && interstitialAd.getJadExtra() != null) {
                    interstitialAd.getJadExtra().getPrice();
                }
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                logDebug(logPrefix, "onAdLoadFailed " + code + " error: " + message);
                if (listener != null) {
                    listener.onError(new ErrorInfo(code, message, sdkConfig, "dataError"));
                }
            }

            @Override
            public void onAdExposure() {
                if (listener != null) {
                    listener.onAdExposure();
                }
            }

            @Override
            public void onAdDismissed() {
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdRenderFailed(int code, String message) {
                if (listener != null) {
                    listener.onError(new ErrorInfo(code, message, sdkConfig, "renderError"));
                }
            }

            @Override
            public void onAdRenderSuccess(View view) {
                // Render success stands in for load success because the interstitial is only
                // showable once rendered; the rendered view is not used.
                if (listener != null) {
                    listener.onAdLoadSuccess(sdkConfig);
                }

            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public void show() {
        super.show();
        // The activity comes from the base class and was recorded by super.loadAd.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        interstitialAd.showInterstitialAd(activity);
    }
}
