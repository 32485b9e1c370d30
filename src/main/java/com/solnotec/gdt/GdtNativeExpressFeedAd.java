/*
 * Loads template feed ads through the SDK's NativeExpressAD and reports them to the FeedAdapter
 * base. loadFeed stores the activity and config, builds a muted-autoplay video option and an ad
 * size from params.width, then requests params.adNum ads, and from then on the SDK listener drives
 * every result. Loaded views are rendered at once and handed over in one notifyRenderSuccess call.
 * Exposure, click and close go to the base notify methods, and a no-fill becomes an ErrorInfo on
 * the listener.
 */
package com.solnotec.gdt;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.feed.FeedAdapter;
import com.solnotec.adadapter.template.feed.LoadFeedEventListener;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeExpressFeedAd extends FeedAdapter {
    NativeAdContainer adContainer;
    private NativeExpressAD nativeExpressAd;

    @Override
    public void loadFeed(Activity activity, SdkConfig sdkConfig, UniteAdParams params, LoadFeedEventListener listener) {
        // The activity is stored before super.loadFeed runs, and the NativeAdContainer and
        // NativeExpressAD below are both built from this field.
        this.activity = activity;
        super.loadFeed(activity, sdkConfig, params, listener);
        adContainer = new NativeAdContainer(this.activity);
        this.sdkConfig = sdkConfig;
        // This appends on every call, so an instance that is loaded again logs with the tag
        // repeated.
        logPrefix += "GDT ";
        String placementId = params.placementId;

        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(false);
        builder.setNeedCoverImage(true);
        builder.setNeedProgressBar(true);
        builder.setEnableDetailPage(true);
        builder.setEnableUserControl(false);
        VideoOption videoOption = builder.build();
        boolean bidding = params.isBidding;
        ADSize adSize;
        // A width of 0 gives a full-width ad, and any other value, such as 320, becomes
        // ADSize(320, AUTO_HEIGHT). The SDK always picks the height.
        if (params.width == 0) {
            adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        } else {
            adSize = new ADSize(params.width, ADSize.AUTO_HEIGHT);
        }
        nativeExpressAd = new NativeExpressAD(this.activity, adSize, placementId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                logDebug(logPrefix, "  onADLoaded " + list.size());
                List resultList = new ArrayList<>();
                long price = 0;
                // Each view is rendered here, but render success and failure are ignored below, so
                // views are reported as soon as they load. price keeps only the last view's eCPM:
                // views at 50 and 80 report 80, and an empty list reports 0.
                for (int i = 0; i < list.size(); i++) {
                    resultList.add(list.get(i));
                    list.get(i).render();
                    price = list.get(i).getECPM();
                }
                notifyRenderSuccess(bidding, resultList, GdtNativeExpressFeedAd.this.sdkConfig, price);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                //不回调

            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                //不回调

            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                notifyExposure();
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {

                logDebug(logPrefix, "  onADClicked ");
                notifyClicked();
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                notifyDismiss();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                logDebug(logPrefix, "  onNoAD " + adError.getErrorMsg());
                if (listener != null) {
                    listener.onError(new ErrorInfo(adError.getErrorCode(), adError.getErrorMsg(), GdtNativeExpressFeedAd.this.sdkConfig, "dataError"));
                }
            }
        });
        nativeExpressAd.loadAD(params.adNum);
        nativeExpressAd.setVideoOption(videoOption);

    }

}
