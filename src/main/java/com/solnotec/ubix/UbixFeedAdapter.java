/*
 * Loads a template feed ad through the Ubix SDK and reports it to the inherited feed listener. The
 * public loadFeed first lets the base class store the request. It then launches the SDK if the
 * static UbixSdkInitializer.initialized flag is false and calls the private loadFeed on success;
 * otherwise it calls the private loadFeed at once. The private loadFeed builds the placement from
 * the slot id and loads the ad. It then wires the ad's close, click and show events and hands its
 * single view and bid price to notifyRenderSuccess.
 */
package com.solnotec.ubix;

import android.app.Activity;
import android.view.View;

import com.ubix.AdParams;
import com.ubix.view.feed.IUbixFeedAd;
import com.ubix.view.feed.UbixFeed;
import com.ubix.view.feed.UbixFeedActionListener;
import com.ubix.view.feed.UbixFeedLoadListener;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.init.InitCallbackListener;
import com.solnotec.adadapter.template.feed.FeedAdapter;
import com.solnotec.adadapter.template.feed.LoadFeedEventListener;
import com.solnotec.bean.AdConstant;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

import java.util.ArrayList;
import java.util.List;

public class UbixFeedAdapter extends FeedAdapter {
    private void loadFeed(final SdkConfig config, final UniteAdParams adParams) {
        // The guard reads the inherited sdkConfig field and reports to the inherited listener. A
        // null or non-UBIX config ends the load with platformParamsError tagged "dataError".
        if (sdkConfig == null || sdkConfig.getPlatformId() != SdkConfig.Platform.UBIX) {
            listener.onError(new ErrorInfo(AdConstant.ErrorCode.platformParamsError, "参数异常",config,"dataError"));
            return;
        }

        // Create AdParams with builder pattern
         AdParams mAdParams = new AdParams.Builder()
                .setPlacementId(config.getSlotId())
                .build();

        // Captured as final so the load callback reports with the bidding mode of this request.
        final boolean bidding = adParams.isBidding;

        new UbixFeed(activity,mAdParams,new UbixFeedLoadListener() {
            @Override
            public void loadSucess(IUbixFeedAd ubixFeedAd) {
                List<View> viewlist = new ArrayList<>();
                viewlist.add(ubixFeedAd.getView());

                long price = ubixFeedAd.getBidPrice();
                // Close and show reach the inherited listener only when it is set; click goes
                // through notifyClicked.
                ubixFeedAd.setUbixFeedActionListener(new UbixFeedActionListener() {
                    @Override
                    public void onAdClosed() {
                        logDebug(logPrefix ,"onAdDismiss");
                        if(listener!=null)
                            listener.onAdDismiss();
                    }

                    @Override
                    public void onAdItemClick() {
                        logDebug(logPrefix ,"onAdClicked");
                        notifyClicked();
                    }

                    @Override
                    public void onAdShow() {
                        logDebug(logPrefix ,"onAdExposure");
                        if (null!=listener)
                            listener.onAdExposure(exposureReported);
                    }
                });

                notifyRenderSuccess(bidding,viewlist,sdkConfig,price);
            }

            @Override
            public void onFailure(int code, String s) {
                // A load failure keeps the SDK code and message and is tagged "renderError".
                logDebug(logPrefix ,"onFailure "+ s);
                if(listener!=null)
                    listener.onError(new ErrorInfo(code, s,config,"renderError"));
            }
        }).load();
    }

    @Override
    public void loadFeed(Activity mActivity, final SdkConfig config, final UniteAdParams adParams, LoadFeedEventListener listener) {
        super.loadFeed(mActivity, config,  adParams,listener);
        // Appended on every call, so repeated loads on one instance keep lengthening the prefix.
        logPrefix +="ubix";
        // When the SDK is not yet launched, the load waits for the launch. A launch error is sent
        // to the listener as "renderError" and no load is made.
        if(!UbixSdkInitializer.initialized) {
            UbixSdkInitializer initAdapter = new UbixSdkInitializer();
            initAdapter.launchSdk(mActivity, new InitCallbackListener() {
                @Override
                public void onSuccess() {
                    // Set after a successful launch so that later loads on any adapter skip the
                    // launch step.
                    UbixSdkInitializer.initialized = true;
                    loadFeed(config,  adParams);
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    if(listener!=null && errorInfo!=null)
                        listener.onError(new ErrorInfo(errorInfo.code,errorInfo.errorMsg,config,"renderError"));
                }
            });
        } else {
            loadFeed(config,  adParams);
        }
    }


}
