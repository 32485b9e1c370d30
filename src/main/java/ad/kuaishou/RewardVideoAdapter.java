/*
 * Adapts a Kuaishou reward video to the mediation layer's RewardAd2 contract. The constructor
 * initialises the SDK for the app id and builds a scene from the position id and the current
 * screen orientation. loadAd hands that scene to the SDK load manager with this object as the load
 * listener, and showAd plays the first loaded ad. SDK callbacks are turned into AdEventListener
 * calls tagged "sdk_kuaishou" with the AdInfo. Two flags, reset by loadAd, let exposure and click
 * reach the listener once per load, so repeated shows without a new load produce neither again.
 */
package ad.kuaishou;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.annotation.Nullable;

import com.hling.core.common.util.AdInfo;
import com.hling.core.common.util.TimeUtil;
import com.hling.sdk.HlAdClient;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import app.ads.init.AdReporter;
import app.ads.init.AdSdkInitializer;

import app.ads.mediation.adapter.AdEventListener;
import app.ads.mediation.adapter.RewardAd2;

import java.util.List;

public final class RewardVideoAdapter implements RewardAd2, KsLoadManager.RewardVideoAdListener {
    private Activity activity;
    private AdEventListener listener;
    private AdInfo adInfo;
    private KsRewardVideoAd rewardAd;
    private KsScene.Builder sceneBuilder;
    private boolean loaded = false;
    private boolean portrait = true;

    /**
     * True until the first play start after a load; onVideoPlayStart clears it so the exposure
     * callback and the video_start report happen once, and loadAd sets it again.
     */
    private boolean awaitingStartReport = true;
    /**
     * Set by the first click after a load; later clicks are dropped until loadAd clears it.
     */
    private boolean clicked = false;
    private KsScene scene;


    public RewardVideoAdapter(Activity activity, AdInfo adInfo, AdEventListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.adInfo = adInfo;
        // Init failures are only printed, so construction carries on, and in that case the
        // initSuccessMap entry is not marked true.
        try {
            AdSdkInitializer.initKuaishou(adInfo.appId);
            HlAdClient.initSuccessMap.put(adInfo.appId, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Orientation decides both the screenOrientation value passed to the scene (2 for
        // landscape, 1 for portrait) and, through portrait, whether showAd asks for landscape
        // playback.
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.portrait = false;
            // Long.parseLong sits outside the try block, so a position id that is not a decimal
            // long throws NumberFormatException out of the constructor.
            sceneBuilder = new KsScene.Builder(Long.parseLong(adInfo.posId)).screenOrientation(2);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.portrait = true;
            sceneBuilder = new KsScene.Builder(Long.parseLong(adInfo.posId)).screenOrientation(1);
        }
        this.scene =  sceneBuilder.build();
    }

    @Override
    public void showAd() {
        // Without a loaded ad this does nothing and reports nothing; with one, portrait passes a
        // null play config and landscape a config with showLandscape set.
        if (null != rewardAd) {
            if (portrait) {
                showRewardVideo(null);
            } else {
                showRewardVideo(new KsVideoPlayConfig.Builder()
                        .showLandscape(true)
                        .build());
            }
        }
    }

    public void loadAd() {
        if (scene != null) {
            // Reset the play-start and click gates for this load
            awaitingStartReport = true;
            clicked = false;

            if (KsAdSDK.getLoadManager() != null) {
                // Results come back later through onError or onRewardVideoAdLoad on this object;
                // returning here keeps the failure callback below from also firing.
                KsAdSDK.getLoadManager().loadRewardVideoAd(scene, this);
                return;
            }
            // Reached only when the SDK offers no load manager, and reported with code 0.
            listener.onAdFailed("ks: 激励视频加载失败", 0, "sdk_kuaishou", adInfo);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // The log line packs time, SDK message and code for the error report; the listener then
        // gets the message with a "ks:" prefix and the SDK code.
        String errorLog = "ksVideo: errorTime==" + TimeUtil.currentTime() + "==errorMsg:" + msg + "==errorCode==" + code;
        AdReporter.getInstance();
        AdReporter.report(adInfo, "error", "", AdReporter.getInstance().getAdActionTime(),errorLog);

        if (listener != null) {
            listener.onAdFailed("ks:" + msg, code,"sdk_kuaishou" , adInfo);
        }
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
        // Only the first ad of a non-empty list is kept; a null or empty list sends no callback
        // and leaves rewardAd as it was.
        if (adList != null && adList.size() > 0) {
            this.rewardAd = adList.get(0);
            if (listener != null) {
                loaded = true;
                listener.onAdLoaded("sdk_kuaishou" , adInfo);
            }
        }
    }

    @Override
    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> adList) {
    }

    private void showRewardVideo(KsVideoPlayConfig playConfig) {
        // isAdEnable is checked at show time, so an ad that loaded but is no longer enabled takes
        // the failure branch below with code 0.
        if (null != rewardAd && rewardAd.isAdEnable()) {
            // A new interaction listener is attached on every show, but it reads and writes the
            // adapter's own flags, so their state carries over between shows of the same load.
            rewardAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    // Only the first click after each load is forwarded
                    if (!clicked) {
                        clicked = true;
                        if (listener != null) {
                            listener.onAdClick(adInfo);
                        }
                    }
                }

                @Override
                public void onPageDismiss() {
                    // Dismissal and play end both clear loaded; only dismissal triggers onAdClose.
                    loaded = false;
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }

                @Override
                public void onRewardVerify() {
                }

                @Override
                public void onVideoPlayEnd() {
                    loaded = false;
                    if (listener != null) {
                        listener.onPlayEnd();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    if (listener != null) {
                        // The second SDK int goes into the message and the first becomes the code,
                        // so (3, 7) is sent as "ks:7" with code 3.
                        listener.onAdFailed("ks:" + i1, i, "sdk_kuaishou" , adInfo);
                    }
                }


                @Override
                public void onVideoSkipToEnd(long l) {
                }

                // Reports "video_start" once per load
                @Override
                public void onVideoPlayStart() {
                    if (listener != null && awaitingStartReport) {
                        awaitingStartReport = false;
                        listener.onAdExposure(adInfo);
                        AdReporter.getInstance();
                        AdReporter.report(adInfo, "report", "video_start", AdReporter.getInstance().getAdActionTime());
                    }
                }

                @Override
                public void onRewardStepVerify(int i, int i1) {
                }

                @Override
                public void onExtraRewardVerify(int i) {
                }
            });
            // The interaction listener is attached before this call, so callbacks from this play
            // reach it.
            rewardAd.showRewardVideoAd(activity, playConfig);
        } else {
            if (listener != null) {
                listener.onAdFailed("ks:暂无可用激励视频广告，请等待缓存加载或者重新刷", 0,"sdk_kuaishou" , adInfo);
            }
        }
    }
}
