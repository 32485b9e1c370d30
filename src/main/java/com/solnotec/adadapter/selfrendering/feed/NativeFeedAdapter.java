/*
 * Base for feed-style native ad adapters: subclasses load ads through loadNativeFeed and report
 * results through notifyBidResult, which applies the bid floor before handing ads to the inner
 * load callback. bindFeedViews stores the action listener that onAdClick2 and onAdExposure forward
 * to, and those helpers also latch the clicked and exposed flags.
 */
package com.solnotec.adadapter.selfrendering.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solnotec.adadapter.BaseAdAdapter;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.selfrendering.INativeFeedAdActionListener;
import com.solnotec.adadapter.selfrendering.NativeAdBean;
import com.solnotec.pb.api.SdkConfig;

import java.util.List;

public abstract class NativeFeedAdapter extends BaseAdAdapter {

    /**
     * Set by bindFeedViews; while it is null, click and exposure events are dropped.
     */
    protected INativeFeedAdActionListener actionListener;

    protected String logPrefix = "------NativeFeed_lm_";


    public abstract void loadNativeFeed(final Activity activity, final SdkConfig sdkParams, final UniteAdParams uniteAdParams,
                                        final NativeFeedInnerLoadCallbackListener listener);

    public void bindFeedViews(int mode, ViewGroup container, List<View> clickViews, List<ImageView> closeViews, INativeFeedAdActionListener listener) {
        actionListener = listener;
    }

    public void destroy() {
    }


    protected boolean exposed = false;
    protected boolean clicked = false;

    /**
     * 监测回调
     *
     * @param isBidding
     * @param nativeFeedAdLoadCallbackListener
     * @param config
     * @param billingPrice
     * @param bean
     */
    protected void notifyBidResult(boolean isBidding, NativeFeedInnerLoadCallbackListener nativeFeedAdLoadCallbackListener, SdkConfig config, long billingPrice, List<NativeAdBean> bean) {


        // config must be non-null: its floor is read here even when the listener is null.
        logDebug(logPrefix, "-------isBidding " + isBidding + " 底价" + config.getBidPrice() + " 实际返回价格：" + billingPrice);
        if (nativeFeedAdLoadCallbackListener != null) {
            // A bidding price below the floor is filtered, e.g. floor 100 and billing 80; billing
            // 120 takes the next branch instead, with the config's bid price rewritten to 120.
            if (isBidding && billingPrice < config.getBidPrice()) {
                filterBelowFloor(nativeFeedAdLoadCallbackListener, config);
            } else if (isBidding) {
                nativeFeedAdLoadCallbackListener.nativeAdLoad(bean, config.toBuilder().setBidPrice(billingPrice).build());
            } else {
                // Non-bidding sources are delivered with their configured price unchanged.
                nativeFeedAdLoadCallbackListener.nativeAdLoad(bean, config);
            }
        }
    }


    /**
     * 广告点击回调
     */
    protected void onAdClick2() {
        if (actionListener != null) {
            actionListener.nativeAdClick(null);
            // The flag only records that a click happened; the listener still gets every click,
            // and nothing is recorded when no listener is bound.
            if (!clicked) {
                clicked = true;
            }

        }
    }

    protected void onAdExposure() {
        if (actionListener != null) {
            actionListener.nativeAdExposure();
            if (!exposed) {
                exposed = true;
            }

        }
    }
}
