/*
 * Loads OPPO native advance ads for a slot, turns each one into a NativeAdBean for the mediation
 * layer, and later binds a chosen item to the host's views so that its clicks, exposures and
 * render errors flow back. loadNativeFeed stores the activity, callback and config in fields and
 * starts the SDK load. A successful result keeps the SDK list in nativeAdData. bindFeedViews then
 * indexes that list by pos, so a position matches the order of the beans passed to nativeAdLoad.
 * destroy releases the SDK ad built by the latest load.
 */
package com.solnotec.oppo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.selfrendering.INativeFeedAdActionListener;
import com.solnotec.adadapter.selfrendering.NativeAdBean;
import com.solnotec.adadapter.selfrendering.feed.NativeFeedAdapter;
import com.solnotec.adadapter.selfrendering.feed.NativeFeedInnerLoadCallbackListener;
import com.solnotec.adapter.source.NativeAdParser;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

import java.util.ArrayList;
import java.util.List;

public class OppoNativeFeedAd extends NativeFeedAdapter {

    private NativeAdvanceAd nativeAd;
    private NativeFeedInnerLoadCallbackListener loadCallback;
    private SdkConfig sdkConfig;
    /**
     * Set only by a non-empty onAdSuccess. A null or empty result leaves the earlier list in
     * place.
     */
    private List<INativeAdvanceData> nativeAdData;

    @Override
    public void destroy() {
        if (nativeAd != null)
            nativeAd.destroyAd();
    }

    @Override
    public void bindFeedViews(int pos, ViewGroup adParent, List<View> clickableViews, List<ImageView> creativeViews, INativeFeedAdActionListener listener) {
        try {
            super.bindFeedViews(pos, adParent, clickableViews, creativeViews, listener);
            logDebug(logPrefix, " ---registerNativeView");
            // Binding goes ahead only when pos is a valid index and an activity is set. For
            // example, with two ads, pos 2 or -1 is skipped without any callback.
            if (pos >= 0 && nativeAdData != null && nativeAdData.size() > pos && activity != null) {
                // Items whose creative type is 13 get no interact listener and no container in
                // this method.
                if (nativeAdData.get(pos).getCreativeType() != 13) {
                    nativeAdData.get(pos).setInteractListener(new INativeAdvanceInteractListener() {

                        @Override
                        public void onClick() {
                            logDebug(logPrefix, "onAdClick");
                            onAdClick2();
                        }

                        @Override
                        public void onShow() {
                            logDebug(logPrefix, "onShow");
                            onAdExposure();
                        }

                        @Override
                        public void onError(int errCode, String errMsg) {
                            logDebug(logPrefix, "onError");
                            // Errors raised after binding go to the load callback, tagged
                            // "renderError" with the stored sdkConfig.
                            if (loadCallback != null)
                                loadCallback.onError(new ErrorInfo(errCode, errMsg, sdkConfig, "renderError"));
                        }
                    });
                    // A new NativeAdvanceContainer is appended to adParent on every bind, and the
                    // SDK binds the item into it along with the host's clickable views.
                    NativeAdvanceContainer nativeContainer = new NativeAdvanceContainer(activity);
                    adParent.addView(nativeContainer);
                    nativeAdData.get(pos).bindToView(activity, nativeContainer, clickableViews);
                }
            }
        } catch (Exception e) {
            // Exceptions from binding are printed, not rethrown, so the caller gets no failure
            // signal.
            e.printStackTrace();
        }
    }


    @Override
    public void loadNativeFeed(Activity activity, SdkConfig config, UniteAdParams adSlot, NativeFeedInnerLoadCallbackListener loadCallbackListener) {
        logPrefix += "oppo ";
        this.activity = activity;
        this.loadCallback = loadCallbackListener;
        sdkConfig = config;

        INativeAdvanceLoadListener listener = new INativeAdvanceLoadListener() {
            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                logDebug(logPrefix, "  onAdSuccess ");
                // nativeAdLoad is still called for a null or empty list, with an empty bean list.
                List<NativeAdBean> adBeans = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    nativeAdData = list;
                    for (INativeAdvanceData ad : list) {
                        adBeans.add(NativeAdParser.fromOppo(ad));
                    }
                }
                if (loadCallbackListener != null)
                    loadCallbackListener.nativeAdLoad(adBeans, config);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                logDebug(logPrefix, "  onNoAD ");
                if (loadCallbackListener != null) {
                    // Load failures keep the SDK's code and message and are tagged "dataError".
                    loadCallbackListener.onError(new ErrorInfo(code, msg, config,  "dataError"));
                }
            }

        };
        // The load listener is passed to the constructor, so it is in place before loadAd starts
        // the request.
        nativeAd = new NativeAdvanceAd(activity, config.getSlotId(), listener);
        nativeAd.loadAd();

    }

}
