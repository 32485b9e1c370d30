/*
 * Loads template feed ads through the ad SDK, renders each one, and reports their views and a
 * single price to the FeedAdapter base. loadFeed has to run first: its asynchronous load callback
 * fills expressAds and price, which onBidPrice and onBidResult read later to report a win or a
 * loss back to every loaded ad. renderAd attaches the interaction, dislike and video callbacks to
 * each ad before rendering it. Clicks, exposures and dislike cancels go through the base notify
 * methods, while dismisses and errors go to the listener.
 */
package com.solnotec.pangle;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.feed.FeedAdapter;
import com.solnotec.adadapter.template.feed.LoadFeedEventListener;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.PriceParser;

import java.util.ArrayList;
import java.util.List;

public class PangleFeedAdapter extends FeedAdapter {

    /**
     * Created anew from the activity on each loadFeed call.
     */
    TTAdNative adNative;
    /**
     * Parsed from the ads' "price" extra info; it is 0 until a load parses one, and both bid
     * methods do nothing while it is not positive.
     */
    private long price;
    /**
     * The list from the most recent load callback; null before any ad has loaded.
     */
    List<TTNativeExpressAd> expressAds;
    @Override
    public void onBidPrice(double lossPrice) {
        super.onBidPrice( price);
        if (expressAds != null&&expressAds.size()>0&& price > 0) {

            logDebug(logPrefix, "-----biddingWin price " +  price);
            for(int i=0;i< expressAds.size();i++) {
                expressAds.get(i).win((double) price);
            }
        }
    }


    @Override
    public void onBidResult(Double lossPrice, String rank, String type) {
        super.onBidResult(lossPrice, rank, type);

        // Uses the same guard as onBidPrice, then calls loss with all-null arguments on each
        // loaded ad.
        if (expressAds != null&& expressAds.size()>0&&price > 0) {
            logDebug(logPrefix, "-----biddingLoss price " + price);
            for(int i=0;i< expressAds.size();i++) {
                expressAds.get(i).loss(null,null,null);
            }
        }
    }
    /**
     * All listeners are attached before render() at the end, so the render outcome and later
     * clicks and shows reach them.
     */
    private void renderAd(TTNativeExpressAd ttNativeExpressAd,LoadFeedEventListener listener){
        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                logDebug(logPrefix, "onAdClicked  " );
                notifyClicked();
            }

            @Override
            public void onAdDismiss() {
                // A null listener drops dismiss and render-failure events, while clicks and
                // exposures still reach the base notify methods.
                if(listener != null){
                    listener.onAdDismiss();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                logDebug(logPrefix, "onAdExposure  " );
                notifyExposure();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if(listener != null){
                    // Render errors carry only the platform name, while load errors carry the full
                    // SdkConfig.
                    listener.onError(new ErrorInfo(code,msg, SdkConfig.Platform.PANGLE.name(),"renderError"));
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {

            }
        });
        ttNativeExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {

            }

            // Cancelling the dislike dialog is reported as a dismiss; choosing a reason does
            // nothing here.
            @Override
            public void onCancel() {
                notifyDismiss();
            }

            @Override
            public void onShow() {

            }
        });
        ttNativeExpressAd.setCanInterruptVideoPlay(false);
        // Video callbacks only log errors and playback start; the rest are empty.
        ttNativeExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
            @Override
            public void onVideoLoad() {

            }
            @Override
            public void onVideoError(int errorCode, int extraCode) {
                logDebug(logPrefix, "onVideoError  " );
            }
            @Override
            public void onVideoAdStartPlay() {
                logDebug(logPrefix, "onVideoAdStartPlay  " );
            }
            @Override
            public void onVideoAdPaused() {

            }
            @Override
            public void onVideoAdContinuePlay() {

            }
            @Override
            public void onProgressUpdate(long current, long duration) {
            }
            @Override
            public void onVideoAdComplete() {
            }

            @Override
            public void onClickRetry() {

            }
        });
        ttNativeExpressAd.render();
    }
    @Override
    public void loadFeed(Activity activity, SdkConfig config, UniteAdParams adParams, LoadFeedEventListener listener) {
        super.loadFeed(activity, config,adParams,listener);
        String slotId = adParams.placementId;
        boolean isBidding = adParams.isBidding;
        // Adds a label with the bidding flag to the log prefix.
        logPrefix = logPrefix + "_toutiao  是否bidding "+ isBidding;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setAdCount(adParams.adNum)
                //期望模板广告view的size
                .setExpressViewAcceptedSize(adParams.width, adParams.height)
                .build();
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String message) {
                logDebug(logPrefix, "onError " + message);
                if(listener != null){
                    // Load errors use the config passed to this call.
                    listener.onError(new ErrorInfo(i, message, config ,"dataError"));
                }

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                logDebug(logPrefix, "onNativeExpressAdLoad size " +  list.size());
                List<View> adViews = new ArrayList<>();

                // Stored before the loop, so expressAds holds the full list even when a price read
                // makes the loop return early.
                expressAds = list;
                // Views are added in list order, so adViews.get(i) belongs to list.get(i).
                for (int x = 0; x < list.size(); x++) {
                    adViews.add(list.get(x).getExpressAdView());
                    String ecpm;
                    try {
                        ecpm = list.get(x).getMediaExtraInfo().get("price").toString();
                    } catch (Exception e) {
                        if(listener != null){
                            listener.onError(new ErrorInfo(-1, String.valueOf(e.getMessage()), config ,"dataError"));
                        }
                        return;
                    }
                    // Each iteration overwrites price, so the last ad's price is the one reported.
                    // A missing "price" is reported as a load error.
                    price = PriceParser.parse(ecpm);

                    if (list.get(x).getImageMode() != 5 && list.get(x).getImageMode() != 166) {
                        list.get(x).getImageMode();
                    }
                    // The view's tag holds its ad object, so code that receives adViews can map a
                    // view back to its ad.
                    list.get(x).getExpressAdView().setTag(list.get(x));

                    renderAd(list.get(x),listener);
                }
                // Runs once with all views and the last parsed price, and uses the sdkConfig field
                // rather than the config argument. It is not reached after a price error, so that
                // load yields only the error. With an empty list, adViews is empty and price keeps
                // its earlier value.
                notifyRenderSuccess(isBidding, adViews,sdkConfig,price);
            }
        });
    }
}
