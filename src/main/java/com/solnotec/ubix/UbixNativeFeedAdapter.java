/*
 * Loads a self-rendered native feed ad through the Ubix SDK and binds it to views the caller
 * supplies. The public loadNativeFeed stores the activity and launches the SDK when the static
 * UbixSdkInitializer.initialized flag is false. It then runs the private loadNativeFeed, which
 * parses the loaded ad with NativeAdParser and passes it with its bid price to notifyBidResult.
 * The loaded ad is kept in nativeAd, so bindFeedViews must follow a successful load for the SDK to
 * track exposure and clicks on the container.
 */
package com.solnotec.ubix;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ubix.AdParams;
import com.ubix.view.nativead.IUbixNativeFeedAd;
import com.ubix.view.nativead.NativeFeed;
import com.ubix.view.nativead.NativeFeedActionListener;
import com.ubix.view.nativead.NativeFeedLoadListener;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.init.InitCallbackListener;
import com.solnotec.adadapter.selfrendering.INativeFeedAdActionListener;
import com.solnotec.adadapter.selfrendering.feed.NativeFeedAdapter;
import com.solnotec.adadapter.selfrendering.feed.NativeFeedInnerLoadCallbackListener;
import com.solnotec.adapter.source.NativeAdParser;
import com.solnotec.bean.AdConstant;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

import java.util.ArrayList;
import java.util.List;

public class UbixNativeFeedAdapter extends NativeFeedAdapter {
    /**
     * Holds the latest loaded ad; each successful load replaces it, and bindFeedViews reads it.
     */
    private  IUbixNativeFeedAd nativeAd;

    @Override
    public void bindFeedViews(int position, ViewGroup container, List<View> clickables, List<ImageView> closeViews, INativeFeedAdActionListener feedAdActionListener) {
        // Any Throwable from the base binding or the SDK registration is printed and not passed
        // on.
        try {
    		super.bindFeedViews( position,  container, clickables,  closeViews, feedAdActionListener);
            // Without a loaded ad, only the base class binding takes place.
            if (nativeAd != null) {
                // Passes null as the third argument. SDK show and click events go to the inherited
                // onAdExposure and onAdClick2, while onClose does nothing.
                nativeAd.registerNativeView( container, clickables, null,
                        new NativeFeedActionListener() {
                            @Override
                            public void onAdShow() {
                                logDebug(logPrefix," nativeAdExposure "+exposed2);
                                onAdExposure();
                            }

                            @Override
                            public void onClick() {
                                logDebug(logPrefix," nativeAdClick ");
                                onAdClick2();
                            }

                            @Override
                            public void onClose() {
                            }
                        });
            }
        }catch (Throwable t2){
            t2.printStackTrace();
        }
    }
    private boolean exposed2 = false;

    private void loadNativeFeed(final SdkConfig config, UniteAdParams adParams, final NativeFeedInnerLoadCallbackListener listener) {
        // A null or non-UBIX config ends the load with platformParamsError tagged "dataError".
        if (config == null || config.getPlatformId() != SdkConfig.Platform.UBIX) {
            listener.onError(new ErrorInfo(AdConstant.ErrorCode.platformParamsError, "参数异常",config,"dataError"));
            return;
        }

        String slotId = config.getSlotId();

        // Create AdParams with builder pattern
         AdParams mAdParams = new AdParams.Builder()
                .setPlacementId(slotId)
                .build();

        NativeFeed nativeFeed = new NativeFeed(activity);

        final boolean bidding = adParams.isBidding;

        // Appended on each load, so one instance reused for several loads keeps lengthening the
        // prefix.
        logPrefix +="ubix";
        nativeFeed.loadNativeFeedView(mAdParams, new NativeFeedLoadListener() {
            @Override
            public void onLoadSuccess(IUbixNativeFeedAd ubixNativeFeedAd) {
                    try {
                        logDebug(logPrefix ,"onLoadSuccess");
                        nativeAd = ubixNativeFeedAd;
                        // A raw list holding one entry: the ad that NativeAdParser.fromUbix
                        // converts from the SDK's feed bean.
                        List nativeAdAdapters = new ArrayList<>();
                        nativeAdAdapters.add(NativeAdParser.fromUbix(nativeAd.getNativeFeedBean()));
                        long price = ubixNativeFeedAd.getBidPrice();
                        // notifyBidResult decides the result from the bidding flag captured before
                        // the load and the ad's bid price.
                        notifyBidResult(bidding,listener,config,price,nativeAdAdapters);
                    }catch (Exception e){}
            }


            @Override
            public void onFailure(int i, String s) {
                logDebug(logPrefix ,"onFailure "+ s);  
                // Load failures are tagged "dataError", unlike launch failures, which are tagged
                // "renderError".
                listener.onError(new ErrorInfo(i,s,config,"dataError"));
            }
        });

    }

    @Override
    public void loadAd2() {

    }

    @Override
    public void loadNativeFeed(Activity mActivity,  SdkConfig sdkConfig,  UniteAdParams uniteAdParams, NativeFeedInnerLoadCallbackListener callbackListener) {
        // Stored first because both the SDK launch and the NativeFeed created later use this
        // activity.
        this.activity = mActivity;
        // When the SDK is not yet launched, the load waits for the launch. A launch error is sent
        // to callbackListener as "renderError" and no load is made.
        if(!UbixSdkInitializer.initialized) {
            UbixSdkInitializer initAdapter = new UbixSdkInitializer();
            initAdapter.launchSdk(activity, new InitCallbackListener() {
                @Override
                public void onSuccess() {
                    // Marks the SDK launched so that later loads from any adapter go straight to
                    // the load.
                    UbixSdkInitializer.initialized = true;
                    loadNativeFeed(sdkConfig,uniteAdParams,callbackListener);
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    if(callbackListener!=null && errorInfo!=null){
                        callbackListener.onError(new ErrorInfo(errorInfo.code,errorInfo.errorMsg,sdkConfig,"renderError"));
                    }
                }
            });
        } else {
            loadNativeFeed(sdkConfig,uniteAdParams,callbackListener);
        }
    }
}
