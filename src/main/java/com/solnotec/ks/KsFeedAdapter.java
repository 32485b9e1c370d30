/*
 * Loads KS SDK feed ads for one placement and hands their rendered views to the FeedAdapter base
 * class. loadFeed first rejects a placement id that PriceParser reads as negative. It then
 * initializes the KS SDK when needed and asks the load manager for config feed ads. When the ads
 * load, each non-null ad gives its feed view and gets an interaction listener: clicks and
 * exposures go to the base notify methods, and dislikes go to the caller's listener. A single
 * notifyRenderSuccess call then reports all views together.
 */
package com.solnotec.ks;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.feed.FeedAdapter;
import com.solnotec.adadapter.template.feed.LoadFeedEventListener;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.bean.ExtraBean;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.AdsJsonParser;
import com.solnotec.util.PriceParser;

import java.util.ArrayList;
import java.util.List;

public class KsFeedAdapter extends FeedAdapter {
    @Override
    public void loadFeed(Activity activity, SdkConfig sdkConfig, UniteAdParams adParams, LoadFeedEventListener listener) {
        super.loadFeed(activity, sdkConfig, adParams, listener);
        // The placement id has to be numeric for the KS SDK
        if (PriceParser.parseLong(adParams.placementId) < 0L) {
            if (listener != null) {
                listener.onError(new ErrorInfo(-1, "广告位ID错误", sdkConfig, "dataError"));
            }
            return;
        }
        ExtraBean extraBean = AdsJsonParser.parseExtra(sdkConfig.getExt());
        // Initialization runs when the shared initialized flag is unset, or on every load when the
        // ext config's initType is 1.
        if (!KsSdkInitializer.initialized || extraBean.initType == 1) {
            new KsSdkInitializer().init(sdkConfig.getAppId());
        }
        logPrefix = logPrefix + "KS ";
        logDebug(logPrefix, "loadFeed");
        boolean isBidding = adParams.isBidding;
        // adNum sets how many ads the SDK may return in one response.
        KsScene ksScene = new KsScene.Builder(PriceParser.parseLong(adParams.placementId))
                .adNum(adParams.adNum)
                .build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(ksScene, new KsLoadManager.FeedAdListener() {

            @Override
            public void onError(int i, String s) {
                if (listener != null) {
                    listener.onError(new ErrorInfo(i, s, sdkConfig, "dataError"));
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                // Views are collected in SDK order. Null ads are skipped, so this list can be
                // shorter than adList.
                List<View> viewList = new ArrayList<>();
                // price ends as the eCPM of the last non-null ad, not a sum or maximum. For
                // example, ads with eCPM 300 then 500 report 500, and with no ads it stays 0.
                long price = 0L;
                for (KsFeedAd ksFeedAd : adList == null ? new ArrayList<KsFeedAd>() : adList) {
                    if (ksFeedAd == null) {
                        continue;
                    }
                    price = ksFeedAd.getECPM();
                    logDebug(logPrefix, "onFeedAdLoad adList size " + adList.size() + " price: " + price);
                    View feedView = ksFeedAd.getFeedView(activity);
                    viewList.add(feedView);
                    // Each ad gets its own listener, but all of them call the same base notify
                    // methods, so events from any ad go through the adapter's shared click and
                    // exposure state.
                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            logDebug(logPrefix, "onAdClicked " + clickReported);
                            notifyClicked();
                        }

                        @Override
                        public void onAdShow() {
                            logDebug(logPrefix, "onAdExposure " + exposureReported);
                            notifyExposure();
                        }

                        @Override
                        public void onDislikeClicked() {
                            if (listener != null) {
                                listener.onAdDismiss();
                            }
                        }

                        // Download tips dialog events are ignored.
                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }
                    });
                }
                // Reached even with a null list or only null ads, and then it reports an empty
                // view list with price 0.
                notifyRenderSuccess(isBidding, viewList, sdkConfig, price);
            }
        });
    }
}
