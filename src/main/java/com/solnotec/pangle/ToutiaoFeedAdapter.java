/*
 * Wraps the Pangle feed API as a self-rendered native feed source. loadNativeFeed requests
 * params.adNum ads, keeps the returned list in feedAds, converts each ad to a NativeAdBean at the
 * same index, and passes the beans and the parsed price to notifyBidResult. bindFeedViews must
 * come after a successful load. It looks up the ad by the caller's index and registers the given
 * views for clicks and exposure. For video material it also mounts the SDK's own video view.
 * Clicks and shows are forwarded to onAdClick2 and onAdExposure.
 */
package com.solnotec.pangle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.ubix.util.ULog;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.selfrendering.INativeFeedAdActionListener;
import com.solnotec.adadapter.selfrendering.NativeAdBean;
import com.solnotec.adadapter.selfrendering.feed.NativeFeedAdapter;
import com.solnotec.adadapter.selfrendering.feed.NativeFeedInnerLoadCallbackListener;
import com.solnotec.adapter.source.NativeAdParser;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.PriceParser;

import java.util.ArrayList;
import java.util.List;

public class ToutiaoFeedAdapter extends NativeFeedAdapter {
    private TTAdNative adNative;
    /**
     * Ads from the last successful load. It stays null until onFeedAdLoad runs, and bindFeedViews
     * returns early while it is null.
     */
    private List<TTFeedAd> feedAds;
    /**
     * Filled in the same order as feedAds, so index i in both lists refers to the same ad.
     * bindFeedViews reads materialType from here.
     */
    List<NativeAdBean> nativeAdBeans;
    /**
     * Each pass of the load loop overwrites this value.
     */
    private long price;

    @Override
    public void loadAd2() {

    }

    @Override
    public void bindFeedViews(final int i, ViewGroup view, final List<View> list, List<ImageView> list1, final INativeFeedAdActionListener iNativeFeedAdActionListener) {
        // Anything thrown during binding, including from the SDK calls, is caught and dropped, so
        // the caller gets no error signal.
        try {
            super.bindFeedViews(i, view, list, list1, iNativeFeedAdActionListener);
            // Checks the index against the loaded list. With three ads, i from 0 to 2 binds, while
            // -1 or 3 returns without registering anything.
            if (i < 0 || feedAds == null || feedAds.size() <= i) {
                return;
            }
            logDebug("------TTFeed "," materialType :"+nativeAdBeans.get(i).materialType+" "+list.size());

            // The same view list is passed for both view-list arguments. Both click callbacks
            // go to onAdClick2.
            feedAds.get(i).registerViewForInteraction(view, list, list, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    ULog.eNoClassName("---------TTFeed", "onAdClicked");
                    onAdClick2();
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    ULog.eNoClassName(logPrefix, "onAdCreativeClick");
                    onAdClick2();

                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    ULog.eNoClassName(logPrefix, "onAdShow");
                    onAdExposure();
                }
            });
            // The video branch also needs a first view that is a ViewGroup, because the SDK's
            // video view is mounted into it. With an empty list or a plain View, only click and
            // show tracking is set up.
            if (nativeAdBeans.get(i).materialType == 1 && list.size() > 0 && list.get(0) instanceof ViewGroup) {//视频
                feedAds.get(i).setVideoAdListener(new TTFeedAd.VideoAdListener() {
                    @Override
                    public void onVideoLoad(TTFeedAd ad) {
                        logDebug("------TTFeed ","onVideoLoad");
                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                        logDebug("------TTFeed ","onVideoError");
                    }

                    @Override
                    public void onVideoAdStartPlay(TTFeedAd ad) {
                        logDebug("------TTFeed ","onVideoAdStartPlay");
                    }

                    @Override
                    public void onVideoAdPaused(TTFeedAd ad) {
                        logDebug("------TTFeed ","onVideoAdPaused");
                    }

                    @Override
                    public void onVideoAdContinuePlay(TTFeedAd ad) {
                        logDebug("------TTFeed ","onVideoAdContinuePlay");
                    }

                    @Override
                    public void onProgressUpdate(long current, long duration) {

                    }

                    @Override
                    public void onVideoAdComplete(TTFeedAd ad) {
                        logDebug("------TTFeed ","onVideoAdComplete");
                    }
                });

                // getAdView may return null, and Android rejects adding a view that already has a
                // parent. So a second bind of the same ad leaves the container as it is instead of
                // clearing it.
                View adView = feedAds.get(i).getAdView();
                if (adView != null && adView.getParent() == null) {
                    ((ViewGroup) list.get(0)).removeAllViews();
                    ((ViewGroup) list.get(0)).addView(adView);
                }
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void loadNativeFeed(Activity activity, final SdkConfig config, UniteAdParams params, final NativeFeedInnerLoadCallbackListener nativeFeedLoadCallbackListener) {
        this.activity = activity;
        String placementId = params.placementId;
        final boolean isBidding = params.isBidding;
        // Appended on every call, so a second load on the same instance extends the prefix again.
        logPrefix = logPrefix + "_toutiao   " + "是否bidding " + isBidding;
        // Reset for each request so bean indexes start at zero for the list this load returns.
        nativeAdBeans = new ArrayList<>();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setAdCount(params.adNum)
                .setExpressViewAcceptedSize(params.width, params.height)
                .build();

        adNative = TTAdSdk.getAdManager().createAdNative(this.activity);
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // The listener is optional. Without one, a load failure is dropped silently.
                if (nativeFeedLoadCallbackListener != null) {
                    nativeFeedLoadCallbackListener.onError(new ErrorInfo(code, msg, config, "dataError"));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // A null list reaches neither the listener's success path nor its error path.
                if (list != null) {
                    try {
                        // feedAds is replaced before the loop. If parsing fails partway, it holds
                        // the new list while nativeAdBeans has fewer entries.
                        feedAds = list;
                        for (int i = 0; i < feedAds.size(); i++) {
                            // Each ad's "price" entry is parsed into the field. With two ads, the
                            // second ad's price is the one passed to notifyBidResult. If an entry
                            // is missing, toString throws, and the catch reports a load error.
                            String price = list.get(i).getMediaExtraInfo().get("price").toString();
                            ToutiaoFeedAdapter.this.price =  PriceParser.parse(price);
                            nativeAdBeans.add(NativeAdParser.fromPangle(feedAds.get(i)));
                        }
                        // Here price is the long field, because the String declared inside the
                        // loop is out of scope after it.
                        notifyBidResult(isBidding, nativeFeedLoadCallbackListener, config, price, nativeAdBeans);
                    } catch (Exception e) {
                        if (nativeFeedLoadCallbackListener != null) {
                            // Parsing or conversion failures are reported as code -1 with the
                            // exception message. String.valueOf turns a null message into the text
                            // "null".
                            nativeFeedLoadCallbackListener.onError(new ErrorInfo(-1, String.valueOf(e.getMessage()), config, "dataError"));
                        }
                    }

                }
            }
        });
    }
}
