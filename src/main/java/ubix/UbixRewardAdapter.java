/*
 * Wraps a Ubix reward video behind the RewardAd2 interface. The constructor initialises the Ubix
 * SDK by appId once, tracked in the shared HlAdClient.initSuccessMap. loadAd builds a new
 * RewardManger each time and passes it the screen size, the slot as placement id, and the
 * Activity's requested orientation. The SDK then calls back into this object, and those calls are
 * forwarded to AdEventListener and AdReporter. Exposure comes from the SDK's own exposure
 * callback, not from play start. The pendingExposure and clicked flags limit those reports to one
 * per load, and showAd is a no-op before the first load.
 */
package ubix;

import android.app.Activity;
import android.util.Log;

import com.hling.core.common.util.AdInfo;
import com.hling.core.common.util.TimeUtil;
import com.hling.sdk.HlAdClient;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.reward.IRewardListener;
import com.solnotec.adadapter.template.reward.RewardManger;
import com.solnotec.bean.ErrorInfo;

import app.ads.mediation.adapter.AdEventListener;
import app.ads.mediation.adapter.RewardAd2;
import app.ads.init.AdReporter;
import app.ads.init.AdSdkInitializer;

public final class UbixRewardAdapter implements RewardAd2, IRewardListener {

    private AdEventListener listener;

    private boolean pendingExposure = true;
    private boolean clicked = false;

    private AdInfo adInfo;

    private Activity activity;

    private RewardManger rewardManager;

    public UbixRewardAdapter(Activity adc, AdInfo ad, AdEventListener entry) {
        this.activity = adc;
        this.listener = entry;
        adInfo = ad;

        Log.e("11111", "===startTime222===" + System.currentTimeMillis());
        // 初始化SDK
        Boolean init = HlAdClient.initSuccessMap.get(adInfo.appId);
        // A failed initUbix leaves the map unset, so a later adapter retries.
        if (init == null || !init) {
            try {
                AdSdkInitializer.initUbix(adInfo.appId);
                HlAdClient.initSuccessMap.put(adInfo.appId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadAd() {
        // Resetting these flags lets each new load report its own exposure and click once.
        pendingExposure = true;
        clicked = false;
        // A fresh manager on every load replaces any earlier one.
        rewardManager = new RewardManger(activity);
        // This is the Activity's requested orientation constant, passed unchanged to the ad
        // request.
        int orientation = activity.getRequestedOrientation();

        UniteAdParams.Builder builder = new UniteAdParams.Builder();
        builder.setWidth(AdInfo.getScreenWidth()).setHeight(AdInfo.getScreenHeight());
        builder.setPlacementId(adInfo.slotId);
        builder.orientation(orientation);
        UniteAdParams uniteAdParams = builder.build();
        rewardManager.loadVideo(uniteAdParams, this);
    }

    @Override
    public void showAd() {

        // rewardManager stays null until loadAd runs.
        if (rewardManager != null) rewardManager.show(activity);
    }

    @Override
    public void onAdExposure() {
        // Only the first exposure callback after a load reaches the listener.
        if (pendingExposure) {
            pendingExposure = false;
            listener.onAdExposure(adInfo);
        }
    }

    @Override
    public void onAdClicked() {
        // Only the first click after a load is forwarded.
        if (!clicked) {
            clicked = true;
            listener.onAdClick(adInfo);
        }
    }

    @Override
    public void onAdDismiss() {
        listener.onAdClose();
    }

    @Override
    public void onAdLoadSuccess(String name) {
        // The name given by the SDK is not used; the listener always receives the tag "sdk_ubix".
        listener.onAdLoaded("sdk_ubix", adInfo);
    }

    @Override
    public void onVideoPlayStart() {
        // Play start is only reported, because exposure is signalled separately by onAdExposure.
        AdReporter.report(adInfo, "report", "video_start", AdReporter.getInstance().getAdActionTime());
    }

    @Override
    public void onVideoPlayEnd() {
        // Both onPlayEnd and the video_complete report are skipped when the listener is null.
        if (listener != null) {
            listener.onPlayEnd();
            AdReporter.report(adInfo, "report", "video_complete", AdReporter.getInstance().getAdActionTime());
        }
    }

    @Override
    public void onVideoPlayError(int code, String s) {
        // The SDK code is kept. For example, code 3 with s = "x" gives a listener message of
        // "ubix:x" with code 3, and the report ends in "errorMsg:x==errorCode==3".
        String message = "ubixVideo: errorTime==" + TimeUtil.currentTime() + "==errorMsg:" + s + "==errorCode==" + code;

        AdReporter.report(adInfo, "error", "", AdReporter.getInstance().getAdActionTime(), message);

        if (listener != null) listener.onAdFailed("ubix:" + s, code, "sdk_ubix", adInfo);
    }

    /**
     * Skip events are not forwarded.
     */
    @Override
    public void onVideoSkip() {

    }

    @Override
    public void onVideoSkipToEnd(long l) {

    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // The request-failure path takes both the message and the code from errorInfo.
        Log.e("11111", "===startTime5555===" + System.currentTimeMillis());
        String message = "ubixVideo: errorTime==" + TimeUtil.currentTime() + "==errorMsg:" + errorInfo.errorMsg + "==errorCode==" + errorInfo.code;

        AdReporter.report(adInfo, "error", "", AdReporter.getInstance().getAdActionTime(), message);

        // 请求失败
        listener.onAdFailed("ubix:" + errorInfo.errorMsg, errorInfo.code, "sdk_ubix", adInfo);
    }

    /**
     * Reward verification is not forwarded.
     */
    @Override
    public void onRewardVerify() {

    }
}
