/*
 * Loads and places a Baidu banner. loadAd3 runs the base load, then showBanner creates an AdView
 * whose listener forwards ready, show, click, close and failure events to the given listener. The
 * view is added to the container only under the checks below. exposed is set by the first
 * forwarded exposure and stops later failures from being reported as errors; exposureSuppressed,
 * when true, keeps exposures from being forwarded at all.
 */
package com.solnotec.baidu;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;
import com.solnotec.UbixInitConfig;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.IInnerEventListener;
import com.solnotec.adadapter.template.banner.BannerAdapter;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

import org.json.JSONObject;

public class BaiduBannerAdapter extends BannerAdapter {

    /**
     * When true, onAdShow neither marks the banner exposed nor reports the exposure.
     */
    private boolean exposureSuppressed = false;
    /**
     * Once set, onAdFailed only logs and no longer reports errors to the listener.
     */
    private boolean exposed = false;

    @Override
    public void loadAd3(Activity activity, int slot, SdkConfig sdkConfig, UniteAdParams adParams, ViewGroup container, IInnerEventListener listener) {
        super.loadAd3(activity, slot, sdkConfig, adParams, container, listener);

        // These two values are a ratio, not pixel sizes: showBanner makes the banner height width
        // * 3 / 7.
        int heightPx = 3;
        int widthPx = 7;

        showBanner(activity, slot, container, adParams.placementId, widthPx, heightPx, sdkConfig, listener);
    }

    private void showBanner(Activity activity, int slot, ViewGroup container,
                            String slotId, int widthPx, int heightPx,
                            final SdkConfig sdkConfig, final IInnerEventListener listener) {
        final AdView adView = new AdView(activity, slotId);
        // 设置监听器
        adView.setListener(new AdViewListener() {
            public void onAdReady(AdView view) {
                logDebug(tag, "onAdReady");
                if (listener != null) {
                    listener.onAdLoadSuccess(sdkConfig);
                }
            }

            public void onAdShow(JSONObject info) {
                logDebug(tag, "onAdShow");
                if (!exposureSuppressed) {
                    exposed = true;
                    if (listener != null) {
                        listener.onAdExposure();
                    }
                }
            }

            @Override
            public void onAdSwitch() {
                logDebug(tag, "onAdSwitch");
            }

            public void onAdClick(JSONObject info) {
                logDebug(tag, "onAdClick");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(JSONObject info) {
                logDebug(tag, "onAdClose");
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }

            public void onAdFailed(String reason) {
                logDebug(tag, "onAdFailed reason " + reason);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);

                if (listener != null) {
                    // A failure after an exposure has already been forwarded is logged but not
                    // reported as an error.
                    if (!exposed) {
                        listener.onError(new ErrorInfo(-1, reason, sdkConfig, ""));
                    }
                }
            }

        });
        // When the app did not initialize Baidu itself, the app sid that BaiduInit.init2 stored is
        // set on this view instead.
        if (!UbixInitConfig.initBaidu) {
            logDebug(tag, "setAppSid " + BaiduInit.appSid);
            adView.setAppSid(BaiduInit.appSid);
        }
        // The view is added only while the activity is alive and the container holds exactly slot
        // children. Otherwise the AdView is built and its listener set, but it is not attached
        // here.
        if (activity != null && !activity.isFinishing() && slot == container.getChildCount()) {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            // The shorter screen side is used, so the width is the same in portrait and landscape.
            // On a 1080x2340 screen the width is 1080 and the height is 1080 * 3 / 7 = 462 after
            // integer division.
            int widthSmall = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);//宽
            int heightSmall = widthSmall * heightPx / widthPx;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthSmall, heightSmall);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            container.addView(adView, params);

        }
    }

}
