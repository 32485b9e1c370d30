/*
 * Adapts a Lenovo reward ad to the RewardAd2 contract. The constructor initialises the Lenovo SDK
 * when initSuccessMap lacks a true entry for the app id. It then creates a QcReward for the
 * position id with this object as its action listener, so SDK events come back through the methods
 * below. loadAd resets two flags before asking the SDK to load, and showAd asks it to show. Events
 * reach the AdEventListener tagged "sdk_lianxiang", with exposure and click each passed on once
 * per load.
 */
package adapter.feed;

import android.app.Activity;

import com.hling.core.common.util.AdInfo;
import com.hling.core.common.util.TimeUtil;
import com.hling.sdk.HlAdClient;
import com.lenovo.sdk.open.QcError;
import com.lenovo.sdk.open.QcReward;
import com.lenovo.sdk.open.QcRewardActionListener;

import app.ads.init.AdReporter;
import app.ads.init.AdSdkInitializer;

import app.ads.mediation.adapter.AdEventListener;
import app.ads.mediation.adapter.RewardAd2;

public final class RewardAdAdapter implements RewardAd2, QcRewardActionListener {
    private QcReward rewardAd;
    private AdEventListener listener;

    private AdInfo adInfo;
    /**
     * True means the next exposure still has to be reported; onAdExposed acts only while it is
     * true and then clears it, and loadAd sets it back.
     */
    private boolean exposureReported = true;
    /**
     * Set by the first click after a load; loadAd clears it.
     */
    private boolean clicked = false;

    public RewardAdAdapter(Activity activity, AdInfo adInfo, AdEventListener listener) {
        this.listener = listener;
        this.adInfo = adInfo;
        if (null == HlAdClient.initSuccessMap.get(adInfo.appId) || !HlAdClient.initSuccessMap.get(adInfo.appId)) {
            try {
                AdSdkInitializer.initLenovo(adInfo.appId);
                HlAdClient.initSuccessMap.put(adInfo.appId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Created once per adapter; every later load and show reuses this object.
        rewardAd = new QcReward(activity, adInfo.posId, this);
    }

    @Override
    public void showAd() {
        // There is no check that a load has finished; the SDK object is asked to show whenever it
        // exists.
        if (null != rewardAd) {
            rewardAd.showAd();
        }
    }

    public void loadAd() {
        if (null != rewardAd) {
            // Reset the exposure and click gates for this load
            exposureReported = true;
            clicked = false;

            rewardAd.loadAd();
        }
    }

    @Override
    public void onAdError(QcError error) {
        // onAdError and onAdFailed treat SDK errors the same way: an error report with the action
        // time, then onAdFailed with a "lenovo:" message prefix and the SDK code.
        String errorLog = "lenovoVideo: errorTime==" + TimeUtil.currentTime() + "==errorMsg:" + error.getErrorMessage() + "==errorCode==" + error.getErrorCode();
        AdReporter.getInstance();
        AdReporter.report(adInfo, "error", "", AdReporter.getInstance().getAdActionTime(), errorLog);
        if (null != listener) {
            listener.onAdFailed("lenovo:" + error.getErrorMessage(), error.getErrorCode(), "sdk_lianxiang" , adInfo);
        }
    }

    @Override
    public void onAdFailed(QcError error) {
        String errorLog = "lenovoVideo: errorTime==" + TimeUtil.currentTime() + "==errorMsg:" + error.getErrorMessage() + "==errorCode==" + error.getErrorCode();
        AdReporter.getInstance();
        AdReporter.report(adInfo, "error", "", AdReporter.getInstance().getAdActionTime(), errorLog);
        if (null != listener) {
            listener.onAdFailed("lenovo:" + error.getErrorMessage(), error.getErrorCode(), "sdk_lianxiang" , adInfo);
        }
    }

    @Override
    public void onAdClosed() {
        if (null != listener) {
            listener.onAdClose();
        }
    }

    @Override
    public void onAdLoaded() {
        if (null != listener) {
            listener.onAdLoaded("sdk_lianxiang" , adInfo);
        }
    }

    // Exposure -> report "video_start" once per load
    @Override
    public void onAdExposed() {
        if (exposureReported) {
            exposureReported = false;

            AdReporter.getInstance();
            // The video_start report goes out before the listener is told of the exposure.
            AdReporter.report(adInfo, "report", "video_start", AdReporter.getInstance().getAdActionTime());
            listener.onAdExposure(adInfo);
        }
    }

    // Only the first click after a load is forwarded
    @Override
    public void onAdClicked() {
        if (!clicked) {
            clicked = true;
            // Later clicks in the same load are dropped until loadAd clears the flag.
            listener.onAdClick(adInfo);
        }
    }

    @Override
    public void onVideoComplete() {
        // The video_complete report is sent only when a listener is present, after onPlayEnd.
        if (null != listener) {
            listener.onPlayEnd();
            AdReporter.getInstance();
            AdReporter.report(adInfo, "report", "video_complete", AdReporter.getInstance().getAdActionTime());
        }
    }

    @Override
    public void onRewards() {
    }
}
