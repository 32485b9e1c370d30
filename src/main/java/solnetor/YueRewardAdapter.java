/*
 * Wraps a Yue reward video ad behind the RewardAd2 interface. The constructor initialises the Yue
 * SDK once per appId, using the shared HlAdClient.initSuccessMap. loadAd creates and loads a fresh
 * ad and registers this object as its listener. Each SDK callback is then turned into an
 * AdEventListener call and an AdReporter event. The pendingPlayStart and clicked flags limit
 * exposure and click to one report per load, and showAd does nothing until loadAd has run.
 */
package solnetor;

import android.app.Activity;
import android.util.Log;

import com.hling.core.common.util.AdInfo;
import com.hling.core.common.util.TimeUtil;
import com.hling.sdk.HlAdClient;
import com.yuemediation.yuead.adapter.AdParam;
import com.yuemediation.yuead.adapter.INative.IYueRewardListener;
import com.yuemediation.yuead.adapter.INative.YueRewardAd;
import com.yuemediation.yuead.adbase.YueAdUtil;

import app.ads.mediation.adapter.AdEventListener;
import app.ads.mediation.adapter.RewardAd2;
import app.ads.init.AdReporter;
import app.ads.init.AdSdkInitializer;

public final class YueRewardAdapter implements RewardAd2, IYueRewardListener {
    private AdEventListener listener;
    private YueRewardAd rewardAd;

    /**
     * True until the first play-start callback of the current load. It gates the single exposure
     * report.
     */
    private boolean pendingPlayStart = true;
    private boolean clicked = false;

    private AdInfo adInfo;

    private Activity activity;

    public YueRewardAdapter(Activity adc, AdInfo ad, AdEventListener entry) {
        this.activity = adc;
        listener = entry;
        adInfo = ad;

        // 初始化SDK
        Boolean init = HlAdClient.initSuccessMap.get(adInfo.appId);
        // Null means this appId was never marked as initialised. If initYue throws, the map is
        // left unchanged, so the next adapter tries again.
        if (init == null || !init) {
            try {
                AdSdkInitializer.initYue(adc, adInfo.appId, adInfo.appKey);
                HlAdClient.initSuccessMap.put(ad.appId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadAd() {
        // Reset here so that every new load can report its own exposure and click once.
        pendingPlayStart = true;
        clicked = false;
        AdParam adParam = new AdParam.Builder().setSlotId(adInfo.slotId).build();
        // A new SDK ad object is made on every load, and the previous one is no longer referenced.
        rewardAd = YueAdUtil.getAdManager().createRewardAd();
        rewardAd.load(activity, adParam, this);
    }

    @Override
    public void showAd() {
        // rewardAd is still null before the first loadAd, so showing early is a no-op.
        if (rewardAd != null) rewardAd.show(activity);
    }

    @Override
    public void onRewardedVideoAdPlayStart() {
        // Exposure is sent only on the first play start after a load, but the video_start report
        // is sent on every play start.
        if (pendingPlayStart) {
            pendingPlayStart = false;
            listener.onAdExposure(adInfo);
        }
        AdReporter.report(adInfo, "report", "video_start", AdReporter.getInstance().getAdActionTime());
    }

    @Override
    public void onRewardedVideoAdPlayEnd() {
        // onPlayEnd and the video_complete report are both skipped when no listener was supplied.
        if (listener != null) {
            listener.onPlayEnd();
            AdReporter.report(adInfo, "report", "video_complete", AdReporter.getInstance().getAdActionTime());
        }
    }

    /**
     * 点击激励视频
     */
    @Override
    public void onRewardedVideoAdPlayClicked() {
        if (!clicked) {
            clicked = true;
            listener.onAdClick(adInfo);
        }
    }

    /**
     * 激励视频播放失败
     * @param s 错误信息
     */
    @Override
    public void onRewardedVideoAdPlayFailed(String s) {
        Log.e("11111", "===startTime5555===" + System.currentTimeMillis());
        // The SDK gives only a text message, so the report gets the time plus that text, and code
        // 0 is passed to the listener.
        String message = "ymVideo: errorTime==" + TimeUtil.currentTime() + "==errorMsg:" + s;

        AdReporter.report(adInfo, "error", "", AdReporter.getInstance().getAdActionTime(), message);

        // Play failures use the same onAdFailed path as load failures, with the text prefixed by
        // "ym:".
        listener.onAdFailed("ym:" + s, 0, "sdk_solnetor", adInfo);
    }

    /**
     * 加载成功
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        listener.onAdLoaded("sdk_solnetor", adInfo);
    }

    /**
     * Reward verification is not passed on; the caller sees only play end and close.
     */
    @Override
    public void onReward() {
    }

    /**
     * 激励视频加载失败
     * @param s 错误信息
     */
    @Override
    public void onRewardedVideoAdFailed(String s) {
        String message = "ymVideo: errorTime==" + TimeUtil.currentTime() + "==errorMsg:" + s;

        AdReporter.report(adInfo, "error", "", AdReporter.getInstance().getAdActionTime(), message);

        // Load failure, e.g. s = "timeout", reaches the listener as "ym:timeout" with code 0.
        if (listener != null) listener.onAdFailed("ym:" + s, 0, "sdk_solnetor", adInfo);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Close is forwarded on every call and is not deduplicated.
        listener.onAdClose();
    }
}
