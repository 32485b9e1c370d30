/*
 * Adapts a Baidu splash ad to SplashAd2. Constructing it initializes the SDK for the slot's app id
 * and starts loading at once, and show later places the ad into the given container. SDK events
 * come back through SplashInteractionListener and go to SplashAdCallback, with click and
 * presentation passed on once per show.
 */
package adsdk.mediation.platform.adapter.baidu;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.hling.core.data.model.AdSlot;
import com.hling.core.common.util.TimeUtil;
import com.hling.sdk.HlAdClient;

import adsdk.mediation.platform.adapter.SplashAd2;
import adsdk.mediation.platform.adapter.SplashAdCallback;

import app.ads.init.AdReporter;
import app.ads.init.AdSdkInitializer;

public final class SplashAdAdapter implements SplashInteractionListener, SplashAd2 {
    private SplashAd splashAd;
    private Activity activity;
    private ViewGroup container;
    private AdSlot adSlot;
    private SplashAdCallback callback;
    /**
     * Both flags are reset in show, so each show forwards its own first presentation and first
     * click.
     */
    private boolean presentPending = true;
    private boolean clicked = false;

    public SplashAdAdapter(Activity activity, AdSlot slot, ViewGroup container, SplashAdCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.container = container;
        this.adSlot = slot;
        try {
            // Initialization runs on every construction without checking the shared map, and the
            // map is marked true only when it does not throw.
            AdSdkInitializer.initBaidu(slot.appId);
            HlAdClient.initSuccessMap.put(slot.appId, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // Both extras are given to the SDK as string values.
        RequestParameters requestParameters = builder.addExtra("fetchAd", "true").addExtra("timeout", "5000").build();
        splashAd = new SplashAd(this.activity, slot.placementId, requestParameters, this);
        // Loading starts in the constructor, so onADLoaded or onAdFailed can arrive before show is
        // called.
        splashAd.load();
    }

    @Override
    public final void show() {
        presentPending = true;
        clicked = false;
        if (splashAd != null) {
            splashAd.show(container);
        }
    }

    @Override
    public final void onADLoaded() {
        callback.onAdLoaded(adSlot, "sdk_baidu");
    }

    @Override
    public final void onAdDismissed() {
        callback.onCloseAd();
    }

    @Override
    public final void onLpClosed() {
    }

    @Override
    public final void onAdClick() {
        if (!clicked) {
            clicked = true;
            callback.onAdClicked(adSlot);
        }
    }

    @Override
    public final void onAdCacheSuccess() {
    }

    @Override
    public final void onAdCacheFailed() {
    }

    @Override
    public final void onAdPresent() {
        // Repeated presentations within one show forward nothing.
        if (presentPending) {
            presentPending = false;
            callback.onAdShow(adSlot);
        }
    }

    @Override
    public final void onAdFailed(String errorMsg) {
        String msg = "bdSplash: errorTime==" + TimeUtil.currentTime() + "==errorMsg:" + errorMsg;
        // Reported with the position value, then forwarded with code 0, because the SDK gives only
        // a message.
        AdReporter.report(adSlot, "error", "", AdReporter.getInstance().getPosition(), msg);
        callback.onError("bd:" + errorMsg, 0, "sdk_baidu", adSlot);
    }
}
