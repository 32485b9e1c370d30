/*
 * Loads a banner through the Jad SDK and relays its load, exposure, click, dismiss and error
 * callbacks to the IInnerEventListener passed to loadAd3. loadAd3 first reinitialises the SDK if
 * the parsed extra config asks for it. It then builds placement params from UniteAdParams, creates
 * a JadBanner whose listener captures the caller's container, and starts the load. Only
 * onAdRenderSuccess touches the view tree, and it places the rendered view into the container only
 * when the activity is still alive and the container has not changed size since the load began.
 */
package com.solnotec.adapter.source;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.banner.JadBanner;
import com.jd.ad.sdk.work.JadPlacementParams;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.IInnerEventListener;
import com.solnotec.adadapter.template.banner.BannerAdapter;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.bean.ExtraBean;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.AdsJsonParser;

public class JdBannerAdapter2 extends BannerAdapter {
    /**
     * Kept in a field so the anonymous listener can read the banner's extra data; it is assigned
     * before loadAd is called.
     */
    private JadBanner banner;
    private String logTag = "----JDTemplateBannerAdapter----";

    @Override
    public void loadAd3(final Activity activity, final int expectedChildCount, final SdkConfig sdkConfig,
                        final UniteAdParams params, final ViewGroup container, final IInnerEventListener listiner) {
        super.loadAd3(activity, expectedChildCount, sdkConfig, params, container, listiner);
        // The ext string is parsed into ExtraBean, and an initType of 1 triggers a fresh SDK init
        // with this config's app id before the placement is built.
        ExtraBean bean = AdsJsonParser.parseExtra(sdkConfig.getExt());
        if (bean.initType == 1) {
            JdSdkInitializer initializer = new JdSdkInitializer();
            initializer.reInit(sdkConfig.getAppId());
        }
        // Width and height go to the SDK unchanged here, with no defaulting or ratio correction as
        // in the feed and interstitial adapters.
        JadPlacementParams jadPlacementParams = new JadPlacementParams.Builder()
                .setPlacementId(params.placementId)
                .setSize(params.width, params.height)
                .setCloseHide(params.closeHide)
                .build();
        logDebug(logTag, " " + params.width + " height：" + params.height);
        banner = new JadBanner(activity, jadPlacementParams, new JadListener() {
            @Override
            public void onAdLoadSuccess() {
                logDebug(logTag, "onAdLoadSuccess");
                if (banner != null && banner.getJadExtra() != null) {
                    banner.getJadExtra().getPrice();
                }
                // Success is reported when the SDK finishes loading, before any view exists; the
                // view only arrives later in onAdRenderSuccess.
                if (listiner != null) {
                    listiner.onAdLoadSuccess(sdkConfig);
                }
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                logDebug(logTag, "onAdLoadFailed " + code + " error： " + message);
                if (listiner != null) {
                    // Load failures carry the "dataError" tag and render failures carry
                    // "renderError", so the receiver can tell the two stages apart.
                    listiner.onError(new ErrorInfo(code, message, sdkConfig, "dataError"));
                }
            }

            @Override
            public void onAdExposure() {
                logDebug(logTag, "onAdExposure");
                if (listiner != null) {
                    listiner.onAdExposure();
                }
            }

            @Override
            public void onAdDismissed() {
                logDebug(logTag, "onAdDismissed");
                if (listiner != null) {
                    listiner.onAdDismiss();
                }
            }

            @Override
            public void onAdClicked() {
                logDebug(logTag, "onAdClicked");
                if (listiner != null) {
                    listiner.onAdClicked();
                }
            }

            @Override
            public void onAdRenderFailed(int code, String message) {
                logDebug(logTag, "onAdRenderFailed " + code + " " + message);
                if (listiner != null) {
                    listiner.onError(new ErrorInfo(code, message, sdkConfig, "renderError"));
                }
            }

            @Override
            public void onAdRenderSuccess(View view) {
                logDebug(logTag, "onAdRenderSuccess");
                // A rendered view is discarded rather than attached to a finishing activity.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // expectedChildCount acts as a staleness check, for example caller passes 1 and
                // the container still holds its one child, so it is replaced; if the container now
                // holds 0 or 2 children, the view is dropped.
                if (expectedChildCount != container.getChildCount()) {
                    return;
                }
                // Clearing first makes the banner the container's only child.
                container.removeAllViews();
                container.addView(view);
            }
        });
        banner.loadAd();
    }
}
