/*
 * Loads a feed ad through the Jad SDK and reports the rendered view to the LoadFeedEventListener
 * as a one-element list. Before the request, the size is normalised. A width of 0 becomes the
 * screen width in dp. The height defaults to width / 1.5 and is also forced to that value when the
 * width-to-height ratio falls outside 1.2 to 1.8. Exposure, dismiss and click go through
 * FeedAdapter's notify helpers and errors go to the listener. Any exception thrown during setup is
 * caught and reported as a dataError with code -1.
 */
package com.solnotec.adapter.source;

import android.app.Activity;
import android.view.View;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.feed.JadFeed;
import com.jd.ad.sdk.work.JadPlacementParams;
import com.ubix.util.ScreenUtil;
import com.ubix.util.ULog;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.feed.FeedAdapter;
import com.solnotec.adadapter.template.feed.LoadFeedEventListener;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.bean.ExtraBean;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.AdsJsonParser;

import java.util.ArrayList;
import java.util.List;

public class JdFeedAdapter2 extends FeedAdapter {
    private JadFeed feedAd;


    @Override
    public void loadFeed(final Activity activity, final SdkConfig sdkConfig, UniteAdParams params, final LoadFeedEventListener listener) {
        super.loadFeed(activity, sdkConfig, params, listener);
        try {
            ULog.d("--------JD Feed " + params.closeHide);
            // This writes into params itself, so the caller's UniteAdParams object keeps the
            // screen-derived width after this call.
            if (params.width == 0) {
                params.width = com.solnotec.util.ScreenUtil.px2dp(ScreenUtil.getInstance().getScreenWidth(activity));
            }
            int height = params.height;
            // Examples: width 360 with height 0 gives 240; height 100 gives ratio 3.6, which is
            // above 1.8, so 240; height 250 gives ratio 1.44, so 250 is kept.
            if (height == 0) {
                height = (int) (params.width / 1.5);
            } else {
                // Multiplying by 1.0f makes this a floating-point division, so 360 / 250 yields
                // 1.44 rather than 1.
                double ratio = params.width * 1.0f / height;
                if (ratio < 1.2 || ratio > 1.8) {
                    height = (int) (params.width / 1.5);
                }
            }
            ExtraBean bean = AdsJsonParser.parseExtra(sdkConfig.getExt());
            if (bean.initType == 1) {
                JdSdkInitializer initializer = new JdSdkInitializer();
                initializer.reInit(sdkConfig.getAppId());
            }
            JadPlacementParams jadPlacementParams = new JadPlacementParams.Builder()
                    .setPlacementId(params.placementId)
                    .setSize(params.width, height)
                    .setCloseHide(params.closeHide)
                    .build();
            feedAd = new JadFeed(activity, jadPlacementParams, new JadListener() {
                @Override
                public void onAdLoadSuccess() {
                    // Load success is not passed to the listener; a feed result is only delivered
                    // from onAdRenderSuccess, together with its view.
                    if (feedAd != null && feedAd.getJadExtra() != null) {
                        feedAd.getJadExtra().getPrice();
                    }
                }

                @Override
                public void onAdLoadFailed(int code, String message) {
                    ULog.eNoClassName("----", "--------JD onAdLoadFailed " + message);
                    if (listener != null) {
                        listener.onError(new ErrorInfo(code, message, sdkConfig, "dataError"));
                    }
                }

                @Override
                public void onAdExposure() {
                    notifyExposure();
                }

                @Override
                public void onAdDismissed() {
                    notifyDismiss();
                }

                @Override
                public void onAdClicked() {
                    notifyClicked();
                }

                @Override
                public void onAdRenderFailed(int code, String message) {
                    // Render callbacks read the listener field on the adapter, whereas
                    // onAdLoadFailed uses the captured parameter.
                    if (JdFeedAdapter2.this.listener != null) {
                        JdFeedAdapter2.this.listener.onError(new ErrorInfo(code, message, sdkConfig, "renderError"));
                    }
                }

                @Override
                public void onAdRenderSuccess(View view) {
                    // A view rendered after the activity has started finishing is not reported.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    if (JdFeedAdapter2.this.listener != null) {
                        // The listener takes a list of views, so the single rendered view is
                        // wrapped.
                        List<View> views = new ArrayList<>();
                        views.add(view);
                        JdFeedAdapter2.this.listener.onAdRenderSuccess(views, sdkConfig);
                    }
                }
            });
            feedAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(new ErrorInfo(-1, String.valueOf(e.getMessage()), sdkConfig, "dataError"));
            }
        }
    }
}
