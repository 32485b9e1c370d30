/*
 * Base class for feed sources: loadFeed runs init3 and stores the config and listener, and
 * subclasses then report through the notify helpers, each of which does nothing while no listener
 * is set.
 */
package com.solnotec.adadapter.template.feed;

import android.app.Activity;
import android.view.View;

import com.solnotec.adadapter.BaseAdAdapter;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.pb.api.SdkConfig;

import java.util.List;

public abstract class FeedAdapter extends BaseAdAdapter {

    protected LoadFeedEventListener listener;
    protected SdkConfig sdkConfig;
    protected String logPrefix = "------Feed_lm_";
    /**
     * Passed to the listener as the already-reported flag, false on the first exposure and true
     * afterwards; clickReported works the same way for clicks.
     */
    protected boolean exposureReported = false;
    protected boolean clickReported = false;

    public void loadFeed(Activity context, SdkConfig sdkConfig, UniteAdParams adParams, LoadFeedEventListener listener){
        this.init3(context,adParams.placementId);
        this.sdkConfig = sdkConfig;
        this.listener = listener;
    }

    /**
     * Without a timeout, the stored config is forwarded with its bid price replaced by the given
     * one. On timeout, the given bid is compared with the floor of the sdkConfig argument: with a
     * floor of 100, a bid of 80 is filtered, while 120 is forwarded with a load count of 1.
     */
    protected void notifyRenderSuccess(boolean isTimeOut,List<View> views, SdkConfig sdkConfig,long bidPrice) {
        if (listener != null) {
            if (isTimeOut){
                if (bidPrice < sdkConfig.getBidPrice()){
                    filterBelowFloor(this.listener,sdkConfig);
                }else{
                    this.listener.onAdRenderSuccess(views, this.sdkConfig.toBuilder().setBidPrice(bidPrice).build(),1);
                }
            }else{
                this.listener.onAdRenderSuccess(views, this.sdkConfig.toBuilder().setBidPrice(bidPrice).build());
            }

        }
    }

    protected void notifyClicked() {
        if (listener != null) {
            // The flag is passed before it is set, so the first click reports false and every
            // later one reports true.
            listener.onAdClicked(clickReported);
            if (!clickReported) {
                clickReported = true;
            }
        }
    }

    protected void notifyDismiss() {
        if (listener != null) {
            listener.onAdDismiss();
        }
    }

    protected void notifyExposure() {
        if (listener != null) {
            listener.onAdExposure(exposureReported);
            if (!exposureReported) {
                exposureReported = true;
            }
        }
    }


}
