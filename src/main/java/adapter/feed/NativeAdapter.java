/*
 * Loads one Lenovo native ad and turns it into a ready View for the mediation layer. The
 * constructor initialises the Lenovo SDK for the app id only when initSuccessMap holds no true
 * entry for it. loadAd then requests ads for the position id with this object as listener. On
 * success the first ad is bound to an inflated layout, with its image and, for video material, its
 * media view filled in, and the bound view goes to onAdReady. Action and media events are routed
 * through one shared NativeAdSession, and resume and release pass lifecycle calls to the held ad.
 */
package adapter.feed;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hling.core.common.util.AdInfo;
import com.hling.core.common.util.TimeUtil;
import com.hling.sdk.HlAdClient;
import com.huanju.fs.sdk.R;
import com.lenovo.sdk.open.QcError;
import com.lenovo.sdk.open.QcNativeData;
import com.lenovo.sdk.open.QcNativeLoadListener;
import com.lenovo.sdk.open.QcNativeLoader;
import com.lenovo.sdk.sr.il.QcImageView;

import app.ads.init.AdReporter;
import app.ads.init.AdSdkInitializer;

import app.ads.mediation.adapter.AdCallback;
import app.ads.mediation.adapter.AdLoadable;
import app.ads.mediation.adapter.VideoAdCallback;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdapter implements AdLoadable, QcNativeLoadListener {
    /**
     * Holds the most recently loaded ad; resume and release act on it, and each successful load
     * replaces it.
     */
    private QcNativeData nativeData;

    private final Activity activity;
    private final AdCallback listener;
    private final VideoAdCallback callback;
    private AdInfo adInfo;

    public NativeAdapter(
            Activity activity, AdInfo adInfo, AdCallback listener, VideoAdCallback callback) {
        this.activity = activity;
        this.adInfo = adInfo;
        // Init is skipped when the map already holds true for this app id; a failed init leaves
        // the entry unset, so a later adapter tries again.
        if (null == HlAdClient.initSuccessMap.get(adInfo.appId) || !HlAdClient.initSuccessMap.get(adInfo.appId)) {
            try {
                AdSdkInitializer.initLenovo(adInfo.appId);
                HlAdClient.initSuccessMap.put(adInfo.appId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * Resumes video first and then the ad's general onResume; does nothing before the first
     * successful load.
     */
    public void resume() {
        if (nativeData != null) {
            nativeData.resumeVideo();
            nativeData.onResume();
        }
    }

    @Override
    public void loadAd() {
        QcNativeLoader adLoader = new QcNativeLoader(activity);
        adLoader.setDownloadConfirmStatus(1);
        adLoader.load(adInfo.posId, this);
    }

    @Override
    public void onAdLoaded(List<QcNativeData> adList) {
        Log.e("11111", "====onAdLoaded====" + adList.size());
        // The ad is used only while the activity exists and is not finishing; an empty list or a
        // null or finishing activity falls through to the failure at the end with code 100.
        if (adList.size() > 0 && activity != null && !activity.isFinishing()) {
            nativeData = adList.get(0);
            try {
                // One session is shared by the action and media listeners and later stores the
                // bound view.
                NativeAdSession nativeAdSession = new NativeAdSession(this.listener, this.callback, adInfo);
                LayoutInflater inflater = LayoutInflater.from(activity);
                nativeData.setNativeActionListener(new NativeActionListener(nativeAdSession));
                nativeData.setNativeMediaListener(new NativeMediaListener(nativeAdSession, nativeData));
                ViewGroup showView = (ViewGroup) inflater.inflate(R.layout.finish_dialog_ad, null);
                QcImageView iv = showView.findViewById(R.id.ad_image_preview);
                ViewGroup videoContainer = showView.findViewById(R.id.video_container);
                // The image, the whole layout and the video container are all registered as click
                // areas.
                List<View> clickViewList = new ArrayList<>();
                clickViewList.add(iv);
                clickViewList.add(showView);
                clickViewList.add(videoContainer);
                iv.setImageUrl(nativeData.getImgUrl());
                // The view returned by bindAdToView, not the inflated layout, is what gets stored
                // and handed to onAdReady.
                nativeAdSession.view = nativeData.bindAdToView(showView, clickViewList);
                Log.e("11111", "=====showView===" + nativeAdSession.view);
                // Material types 7 and 8 get the SDK media view inside the video container; every
                // other type hides that container.
                if (nativeData.getMaterialType() == 7 || nativeData.getMaterialType() == 8) {
                    // 处理视频容器
                    View mediaView = nativeData.getMediaView(activity);
                    Log.e("11111", "=====video===" + nativeData.getVideoDuration());
                    videoContainer.addView(mediaView);
                    videoContainer.setVisibility(View.VISIBLE);
                } else {
                    videoContainer.setVisibility(View.GONE);
                }
                View showViewAl = nativeAdSession.view;
                Log.e("11111", "====lenovoAdType====" + nativeData.getMaterialType());
                // The last onAdReady argument is 0 for material type 4 and 10000 for every other
                // type.
                if (nativeData.getMaterialType() == 4) {
                    listener.onAdReady(showViewAl, "sdk_lianxiang" , adInfo, 0);
                } else {
                    listener.onAdReady(showViewAl, "sdk_lianxiang" , adInfo, 10000);
                }
            } catch (Exception e) {
                // A binding exception is reported with code 100 and its message appended;
                // execution then still attaches the download listener and returns, so the failure
                // at the end is not sent as well.
                listener.onAdFailed("lenovo:revend为空" + e.getMessage(), 100,"sdk_lianxiang" , adInfo);
            }
            // Attached whether or not binding succeeded, so download confirmations for this ad go
            // through AppDownloadListener.
            nativeData.setDownLoadInfoListener(new AppDownloadListener(this, nativeData));
            return;
        }
        listener.onAdFailed("lenovo:素材为空", 100,"sdk_lianxiang" , adInfo);
    }

    @Override
    public void onFailed(QcError qcError) {
        String errorLog = "lenovoNative: errorTime==" + TimeUtil.currentTime() + "==errorMsg:" + qcError.getErrorMessage() + "==errorCode==" + qcError.getErrorCode();
        AdReporter.getInstance();
        // Errors are reported with AdReporter's native type value and forwarded with the SDK's own
        // message and code, without a prefix.
        AdReporter.report(adInfo, "error", "", AdReporter.getInstance().getNativeType(), errorLog);
        listener.onAdFailed(qcError.getErrorMessage(), qcError.getErrorCode(),"sdk_lianxiang" , adInfo);
    }

    @Override
    public void release() {
        // Only the held ad is destroyed; before a successful load this does nothing.
        if (nativeData != null) {
            nativeData.destroy();
        }
    }
}
