/*
 * Requests one native ad from the Ks SDK and builds either a video layout or a single-image layout
 * around it, filling text, H5 and app-download sections according to the ad's interaction type.
 * The constructor initializes the SDK for the app id and builds a scene for one ad from the
 * numeric placement id. loadAd sends the request with this object as listener, and onNativeAdLoad
 * or onError answer through the AdCallback, while video play start and completion go to a separate
 * VideoAdCallback. The shownPending and clicked flags are never reset, so exposure and click each
 * reach the callback at most once per loader. The down map ties each ad view to its current
 * download listener so that replaced listeners stop updating the button.
 */
package ad.kuaishou;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.hling.core.ad.common.AdBean;
import com.hling.core.common.util.LogUtil;
import com.hling.core.common.util.TimeUtil;
import com.hling.sdk.HlAdClient;
import com.huanju.fs.sdk.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import ads.mediation.core.platform.AdCallback;
import ads.mediation.core.platform.AdLoadable;
import ads.mediation.core.platform.VideoAdCallback;
import app.ads.init.AdReporter;
import app.ads.init.AdSdkInitializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class KsNativeAdLoader implements AdLoadable, KsLoadManager.NativeAdListener {

    /**
     * Receives video duration, start and completion; only the video layout uses it.
     */
    VideoAdCallback videoCallback;
    AdBean adBean;
    private Activity activity;
    private AdCallback nativeCallback;
    private KsScene scene;
    private boolean shownPending = true;
    private boolean clicked = false;
    /**
     * Maps each ad view to the download listener bound last for it; listeners compare themselves
     * against this entry to detect that they were replaced, and weak keys drop the entry with the
     * view.
     */
    private Map<View, KsAppDownloadListener> down = new WeakHashMap<>();

    public KsNativeAdLoader(Activity context, AdBean bean, AdCallback callback,
                            VideoAdCallback callback2) {
        activity = context;
        nativeCallback = callback;
        adBean = bean;
        videoCallback = callback2;
        try {
            AdSdkInitializer.initKuaishou(bean.appId);
            // Runs on every construction, unlike a check-first pattern; a throwing init is only
            // printed and loading still proceeds.
            HlAdClient.initSuccessMap.put(bean.appId, true);
        } catch (Exception e) {
            //sdk初始化异常
            e.printStackTrace();
        }
        // placementId must be a decimal long; a non-numeric id makes parseLong throw
        // NumberFormatException out of the constructor. adNum(1) asks for a single ad.
        scene = new KsScene.Builder(Long.parseLong(bean.placementId)).adNum(1).build();
    }

    @Override
    public final void loadAd() {
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // When getLoadManager returns null the request fails at once with code 100 instead of
        // throwing.
        if (loadManager != null) {
            loadManager.loadNativeAd(scene, this);
        } else {
            nativeCallback.onAdFailed("ks:loadError", 100, "sdk_kuaishou", adBean);
        }
    }

    @Override
    public final void onError(int code, String msg) {
        String errMsg = "ksNative:" +
                " errorTime==" + TimeUtil.currentTime() + "==errorMsg:" + msg + "==errorCode==" + code;
        AdReporter.getInstance();
        AdReporter.report(adBean, "error", "", AdReporter.getInstance().getNativeType(), errMsg);
        nativeCallback.onAdFailed("ks:" + msg, code, "sdk_kuaishou", adBean);
    }

    @Override
    public final void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
        // An empty or null list and a missing or finishing activity are treated alike: reported as
        // an empty result and failed with code 100.
        if (adList == null || adList.isEmpty() || activity == null || activity.isFinishing()) {
            String errMsg = "ksNative:" +
                    " errorTime==" + TimeUtil.currentTime() + "==errorMsg:请求adList为空";
            AdReporter.getInstance();
            AdReporter.report(adBean, "error", "", AdReporter.getInstance().getNativeType(), errMsg);
            nativeCallback.onAdFailed("ks:" + errMsg, 100, "sdk_kuaishou", adBean);
            return;
        }
        try {
            if (adList.size() > 0) {
                KsNativeAd ksNativeAd = adList.get(0);
                //素材类型
                int materialType = ksNativeAd.getMaterialType();
                LogUtil.debug("====materialType====" + materialType);
                // Material type 1 takes the video layout; every other value takes the single-image
                // layout.
                if (materialType == 1) {
                    View videoView = LayoutInflater.from(activity).inflate(R.layout.native_item_video, null, false);
                    // Interaction is registered on the root before the player view is attached to
                    // the video container.
                    bindAdView(videoView, ksNativeAd);
                    FrameLayout videoContainer = videoView.findViewById(R.id.video_container);
                    ksNativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {

                        @Override
                        public void onVideoPlayStart() {
                            LogUtil.debug("====onVideoPlayStart====");
                            // Duration is multiplied by 1000 before onVideoReady, so 15 becomes
                            // 15000; onVideoReady and then onVideoStart run each time the SDK
                            // reports a play start.
                            int videoDuration = ksNativeAd.getVideoDuration();
                            videoCallback.onVideoReady(videoDuration * 1000);
                            videoCallback.onVideoStart(adBean);
                        }

                        @Override
                        public void onVideoPlayPause() {

                        }

                        @Override
                        public void onVideoPlayResume() {

                        }

                        @Override
                        public void onVideoPlayComplete() {
                            videoCallback.onVideoComplete(adBean);
                        }

                        @Override
                        public void onVideoPlayError(int i, int i1) {

                        }

                        @Override
                        public void onVideoPlayReady() {

                        }
                    });
                    KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder()
                            .videoSoundEnable(true)//有声
                            .dataFlowAutoStart(false)
                            .build();
                    //创建视频播放View
                    View view = ksNativeAd.getVideoView(activity, config);
                    // The player view is added only if the SDK returned one with no parent, since
                    // adding a view that already has a parent throws IllegalStateException;
                    // otherwise the container stays as inflated and the ad is still reported
                    // ready.
                    if (view != null && view.getParent() == null) {
                        videoContainer.removeAllViews();
                        videoContainer.addView(view);
                    }
                    //广告渲染成功
                    nativeCallback.onAdReady(videoView, "sdk_kuaishou", adBean, 0);
                } else {
                    View imageView = LayoutInflater.from(activity)
                            .inflate(R.layout.native_item_single_image, null, false);
                    bindAdView(imageView, ksNativeAd);
                    ImageView imgView = imageView.findViewById(R.id.ad_image);
                    // The first image is loaded only if the list exists, is non-empty and the
                    // image is valid; otherwise the ad is still reported ready with an empty
                    // ImageView.
                    if (ksNativeAd.getImageList() != null && !ksNativeAd.getImageList().isEmpty()) {
                        KsImage image = ksNativeAd.getImageList().get(0);
                        if (image != null && image.isValid()) {
                            Glide.with(activity).load(image.getImageUrl()).into(imgView);
                        }
                    }
                    //广告渲染成功
                    nativeCallback.onAdReady(imageView, "sdk_kuaishou", adBean, 10000);
                }
            }
        } catch (Exception e) {
            // Any exception while building the views becomes a failure with code 100 rather than
            // escaping into the SDK listener.
            nativeCallback.onAdFailed("ks:catchError" + e, 100,
                    "sdk_kuaishou", adBean);
        }
    }

    /**
     * Empty: the loader keeps no ad reference to destroy.
     */
    @Override
    public final void release() {
    }

    /**
     * Registers the whole root view as the click area, wires exposure and click to the callback,
     * then fills the description and, by interaction type, the H5 or app-download section. The
     * layout must contain every id looked up here, as the found views are used directly.
     */
    private void bindAdView(View view, KsNativeAd ksNativeAd) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(view);
        ksNativeAd.registerViewForInteraction(activity, (ViewGroup) view, clickViews,
                new KsNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View clickedView, KsNativeAd ksNativeAd) {
                        if (!clicked) {
                            clicked = true;
                            nativeCallback.onAdClick(view, adBean);
                        }
                    }

                    @Override
                    public void onAdShow(KsNativeAd ksNativeAd) {
                        if (shownPending) {
                            shownPending = false;
                            nativeCallback.onAdExposure(view, adBean);
                        }
                    }

                    @Override
                    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                        return false;
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                    }
                });

        TextView adDescTextView = view.findViewById(R.id.ad_desc);
        adDescTextView.setText(ksNativeAd.getAdDescription());
        // App metadata is only logged under the AppInfo tag; none of it reaches the view.
        Log.e("AppInfo", "应用名字 = " + ksNativeAd.getAppName());
        Log.e("AppInfo", "应用包名 = " + ksNativeAd.getAppPackageName());
        Log.e("AppInfo", "应用版本 = " + ksNativeAd.getAppVersion());
        Log.e("AppInfo", "开发者 = " + ksNativeAd.getCorporationName());
        Log.e("AppInfo", "包大小 = " + ksNativeAd.getAppPackageSize());
        Log.e("AppInfo", "隐私条款链接 = " + ksNativeAd.getAppPrivacyUrl());
        Log.e("AppInfo", "权限信息 = " + ksNativeAd.getPermissionInfo());
        Log.e("AppInfo", "应用评分 = " + ksNativeAd.getAppScore());
        Log.e("AppInfo", "app下载次数文案 = " + ksNativeAd.getAppDownloadCountDes());

        view.findViewById(R.id.ad_h5_container);
        TextView h5Desc = view.findViewById(R.id.h5_desc);
        TextView h5OpenBtn = view.findViewById(R.id.h5_open_btn);

        view.findViewById(R.id.ad_download_container);
        ImageView adAppIcon = view.findViewById(R.id.app_icon);
        TextView adAppTitle = view.findViewById(R.id.app_title);
        TextView adApptDesc = view.findViewById(R.id.app_desc);
        TextView adApptDownload = view.findViewById(R.id.app_download_btn);

        int interactionType = ksNativeAd.getInteractionType();
        // Type 2 fills the H5 section and returns; type 1 fills the app section and binds the
        // download button; any other value leaves both sections as inflated.
        switch (interactionType) {
            case 2:
                //广告类型为H5类型
                h5Desc.setText(ksNativeAd.getAdDescription());
                h5OpenBtn.setText(ksNativeAd.getActionDescription());
                return;
            case 1:
                //广告是app类型
                if (TextUtils.isEmpty(ksNativeAd.getAppIconUrl())) {
                    adAppIcon.setVisibility(View.GONE);
                } else {
                    adAppIcon.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(ksNativeAd.getAppIconUrl()).into(adAppIcon);
                }
                adAppTitle.setText(ksNativeAd.getAppName());
                adApptDesc.setText(ksNativeAd.getAdDescription());
                adApptDownload.setText(ksNativeAd.getActionDescription());
                bindDownloadButton(view, ksNativeAd);
                break;
        }
    }

    /**
     * Creates a download listener that writes state text into app_download_btn and records it in
     * down as the view's current listener before handing it to the ad.
     */
    private void bindDownloadButton(final View view, KsNativeAd ksNativeAd) {
        final TextView downloadButton = view.findViewById(R.id.app_download_btn);
        KsAppDownloadListener listener = new KsAppDownloadListener() {
            // True once another listener has been stored for the same view, so callbacks from an
            // older listener no longer touch the button.
            private boolean isStale() {
                return down.get(view) != this;
            }

            @Override
            public void onIdle() {
                if (isStale()) return;
                // Falls back to the fixed download text when the ad gives no action description.
                if (!TextUtils.isEmpty(ksNativeAd.getActionDescription())) {
                    downloadButton.setText(ksNativeAd.getActionDescription());
                } else {
                    downloadButton.setText("立即下载");
                }
            }

            @Override
            public void onDownloadStarted() {
                downloadButton.setText("开始下载");
            }

            @Override
            public void onProgressUpdate(int progress) {
                if (isStale()) return;
                // Progress 42 is shown as 42/100.
                downloadButton.setText(String.format("%s/100", Integer.valueOf(progress)));
            }

            @Override
            public void onDownloadFinished() {
                if (isStale()) return;
                downloadButton.setText("立即安装");
            }

            @Override
            public void onDownloadFailed() {
                if (isStale()) return;
                // A failed download restores the idle text, with the same fallback as onIdle.
                if (!TextUtils.isEmpty(ksNativeAd.getActionDescription())) {
                    downloadButton.setText(ksNativeAd.getActionDescription());
                } else {
                    downloadButton.setText("立即下载");
                }
            }

            @Override
            public void onInstalled() {
                if (isStale()) return;
                downloadButton.setText("立即打开");
            }
        };
        // Stored before setDownloadListener so that any callback the SDK makes during registration
        // already sees this listener as current.
        this.down.put(view, listener);
        ksNativeAd.setDownloadListener(listener);
    }
}
