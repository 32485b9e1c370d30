/*
 * Adapts Baidu's rewarded video to the module's RewardAd2 contract and forwards the SDK's listener
 * events to an AdEventListener. The constructor initializes the SDK for the app id unless the
 * shared map already marks it done, then creates the ad with this object as listener. load must
 * run before showAd, and the listener learns of success through onAdLoaded. Click and show are
 * forwarded once per load through flags that load resets, and the end of play, whether skipped or
 * completed, arrives as onPlayEnd with a different report event.
 */
package adsdk.mediation.platform.adapter.baidu;

import android.app.Activity;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.hling.core.data.model.AdSlot;
import com.hling.core.common.util.TimeUtil;
import com.hling.sdk.HlAdClient;

import adsdk.mediation.platform.adapter.AdEventListener;
import adsdk.mediation.platform.adapter.RewardAd2;

import app.ads.init.AdReporter;
import app.ads.init.AdSdkInitializer;

public final class RewardVideoAdapter implements RewardVideoAd.RewardVideoAdListener, RewardAd2 {
    /**
     * Set when loading succeeds and cleared when play ends by skip or completion.
     */
    private boolean loaded;
    private boolean showPending = true;
    private boolean clicked = false;
    private RewardVideoAd rewardAd;
    private AdSlot adSlot;
    private AdEventListener callback;

    public RewardVideoAdapter(Activity activity, AdSlot slot, AdEventListener callback) {
        this.callback = callback;
        this.adSlot = slot;
        Boolean init = HlAdClient.initSuccessMap.get(slot.appId);
        // The map is marked true only when initBaidu does not throw, so a failure is tried again
        // later.
        if (init == null || !init) {
            try {
                AdSdkInitializer.initBaidu(slot.appId);
                HlAdClient.initSuccessMap.put(slot.appId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        rewardAd = new RewardVideoAd(activity, slot.placementId, this);
    }

    public final void load() {
        if (rewardAd != null) {
            // The once-only flags are reset so the new ad's first show and first click are
            // forwarded.
            showPending = true;
            clicked = false;
            rewardAd.load();
        }
    }

    @Override
    public final void showAd() {
        if (rewardAd != null) {
            rewardAd.show();
        }
    }

    @Override
    public final void onAdClick() {
        if (!clicked) {
            clicked = true;
            if (callback != null) {
                callback.onAdClicked(adSlot);
            }
        }
    }

    @Override
    public final void onAdClose(float elapsed) {
        if (callback != null) {
            callback.onAdClose();
        }
    }

    @Override
    public final void onAdFailed(String error) {
        String msg = "bdVideo: errorTime==" + TimeUtil.currentTime() + "==errorMsg:" + error;
        // Reported with the action time, then forwarded with code 0, because the SDK gives only a
        // message.
        AdReporter.report(adSlot, "error", "", AdReporter.getInstance().getAdActionTime(), msg);
        if (callback != null) {
            callback.onError("bu:error===" + error, 0, "sdk_baidu", adSlot);
        }
    }

    @Override
    public final void onAdLoaded() {
        loaded = true;
        if (callback != null) {
            callback.onAdLoaded("sdk_baidu", adSlot);
        }
    }

    @Override
    public final void onAdShow() {
        // With no callback, the flag stays set and no video_start report is sent.
        if (callback != null && showPending) {
            showPending = false;
            callback.onAdShow(adSlot);
            AdReporter.report(adSlot, "report", "video_start", AdReporter.getInstance().getAdActionTime());
        }
    }

    @Override
    public final void onAdSkip(float elapsed) {
        // Skip and completion both end as onPlayEnd; only the report event differs, ad_close here
        // and video_complete in playCompletion.
        loaded = false;
        if (callback != null) {
            callback.onPlayEnd();
            AdReporter.report(adSlot, "report", "ad_close", AdReporter.getInstance().getAdActionTime());
        }
    }

    @Override
    public final void onVideoDownloadSuccess() {
    }

    @Override
    public final void onVideoDownloadFailed() {
        String msg = "bdVideo: errorTime==" + TimeUtil.currentTime() + "==errorMsg:onVideoDownloadFailed";
        // Only reported, and the callback is not told.
        AdReporter.report(adSlot, "error", "", AdReporter.getInstance().getAdActionTime(), msg);
    }

    @Override
    public final void onRewardVerify(boolean b) {

    }

    @Override
    public final void playCompletion() {
        loaded = false;
        if (callback != null) {
            callback.onPlayEnd();
            AdReporter.report(adSlot, "report", "video_complete", AdReporter.getInstance().getAdActionTime());
        }
    }
}
