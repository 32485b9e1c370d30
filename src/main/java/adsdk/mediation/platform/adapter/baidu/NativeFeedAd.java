/*
 * Wraps a Baidu native feed request in this module's AdLoadable contract. The constructor makes
 * sure the Baidu SDK is initialized for the slot's app id and creates a native manager. loadAd
 * sends a feed request with this object as listener, and the SDK answers through onNativeLoad,
 * onNativeFail or onNoAd. onNativeLoad takes the first response, builds an image-text or video
 * view, hands it to AdCallback, and calls bindInteraction to register click, exposure and playback
 * tracking. The clicked and exposurePending flags, reset by loadAd, limit click and exposure to
 * one callback per load, and renderPending limits video start to one per instance.
 */
package adsdk.mediation.platform.adapter.baidu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BDRefinedActButton;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bumptech.glide.Glide;
import com.hling.core.common.view.CustomProgressButton;
import com.hling.core.data.model.AdSlot;
import com.hling.core.common.util.TimeUtil;
import com.hling.sdk.HlAdClient;
import com.huanju.fs.sdk.R;

import adsdk.mediation.platform.adapter.AdCallback;
import adsdk.mediation.platform.adapter.AdLoadable;
import adsdk.mediation.platform.adapter.VideoAdCallback;

import app.ads.init.AdReporter;
import app.ads.init.AdSdkInitializer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NativeFeedAd implements BaiduNativeManager.FeedAdListener, AdLoadable {

    private final static String TAG = "a";
    private BaiduNativeManager nativeManager;
    private AdSlot adSlot;
    private AdCallback adCallback;
    private VideoAdCallback videoCallback;
    /**
     * Download button of an image-text ad with full app info, and null for other ads; loadAd
     * clears it, so a video ad bound after an image ad captures null and skips status updates.
     */
    private CustomProgressButton downloadButton;
    private Activity activity;
    /**
     * Screen density read once in the constructor; loadAd uses it to turn the requested video size
     * into pixels.
     */
    private float density;
    /**
     * True until the first exposure after a load has been forwarded; loadAd sets it back.
     */
    private boolean exposurePending = true;
    /**
     * Set by the first click after a load so later clicks are not forwarded again; loadAd clears
     * it.
     */
    private boolean clicked = false;
    /**
     * Cleared at the first video rendering start and never set back, so video ready and start are
     * forwarded once per instance.
     */
    private boolean renderPending = true;

    public NativeFeedAd(Activity activity, AdSlot slot, AdCallback adCallback, VideoAdCallback videoCallback) {
        this.activity = activity;
        // Initialization runs only if the shared map has no entry or false for this app id, and
        // the map is marked true only when initBaidu does not throw, so a failed attempt is tried
        // again by the next adapter.
        Boolean init = HlAdClient.initSuccessMap.get(slot.appId);
        if (init == null || !init) {
            try {
                AdSdkInitializer.initBaidu(slot.appId);
                HlAdClient.initSuccessMap.put(slot.appId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.adCallback = adCallback;
        this.videoCallback = videoCallback;
        this.adSlot = slot;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        // The manager is bound to the placement once and every loadAd reuses it.
        nativeManager = new BaiduNativeManager(activity, adSlot.placementId);
    }
    @Override
    public final void loadAd() {
        // Per-load state is reset before the request so the new ad's first exposure and first
        // click are forwarded.
        exposurePending = true;
        clicked = false;
        downloadButton = null;
        // 视频大小(px)
        int width = (int) (640 * density), height = (int) (360 * density);
        RequestParameters requestParameters = new RequestParameters.Builder().setWidth(width).setHeight(height)
                .downloadAppConfirmPolicy(1).build();
        //仅在WiFi下缓存视频
        nativeManager.setCacheVideoOnlyWifi(true);
        // Results arrive later on this object's FeedAdListener methods.
        nativeManager.loadFeedAd(requestParameters, this);
    }

    @Override
    public final void release() {
    }

    @Override
    public void onNativeFail(int reason, String message) {
        // The failure is reported with a timestamp and also forwarded to the callback with the
        // SDK's own code.
        String msg = "bdNativeFail: errorTime==" + TimeUtil.currentTime() + "==errorMsg:" + message + "==errorCode==" + reason;
        AdReporter.report(adSlot, "error", "", AdReporter.getInstance().getNativeType(), msg);
        adCallback.onError("bd:" + message, reason, "sdk_baidu", adSlot);
    }

    @Override
    public void onNativeLoad(final List<NativeResponse> list) {
        try {
            // An empty list, or an activity that is gone or finishing, becomes error 100 without a
            // report, because there is no screen to build the view on.
            if (list == null || list.size() <= 0 || activity == null || activity.isFinishing()) {
                adCallback.onError("bdNative:返回数据为空", 100, "sdk_baidu", adSlot);
                return;
            }
            // Only the first response is used, and the cast expects an XAdNativeResponse; any
            // other type throws and ends in the catch below as error 100.
            final XAdNativeResponse baiduNativeAdapter = (XAdNativeResponse) list.get(0);
            // Material types other than NORMAL and VIDEO end as error code 100.
            if (baiduNativeAdapter.getMaterialType() == NativeResponse.MaterialType.NORMAL) {//拼接广告条目的View
                Log.i(TAG, "====type===图文");
                final View convertView = LayoutInflater.from(activity).inflate(R.layout.feed_native_listview_ad_row, null);
                final ImageView imageView = convertView.findViewById(R.id.native_main_image);
                Glide.with(activity).load(baiduNativeAdapter.getImageUrl()).into(imageView);
                // With complete app info the download row is shown, with privacy and permission
                // links and a progress button; otherwise the brand name and the SDK's refined
                // action button are shown.
                if (hasFullAppInfo(baiduNativeAdapter)) {
                    ((TextView) convertView.findViewById(R.id.app_name)).setText(baiduNativeAdapter.getBrandName());
                    convertView.findViewById(R.id.app_download_container).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.native_privacy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            baiduNativeAdapter.privacyClick();
                        }
                    });
                    convertView.findViewById(R.id.native_permission).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            baiduNativeAdapter.permissionClick();
                        }
                    });
                    // bindAd ties the button to this response, and onADStatusChanged in
                    // bindInteraction later refreshes its state.
                    CustomProgressButton button = convertView.findViewById(R.id.native_download_button);
                    button.bindAd(baiduNativeAdapter);
                    //手动设置参数
                    // 按钮的正常状态设置
                    button.setTextColor(Color.parseColor("#" + Integer.toHexString(Color.WHITE))); //按钮文字颜色
                    //按钮文字大小
                    button.setTextSize((int) (0.5f + activity.getResources().getDisplayMetrics().scaledDensity * 12));
                    button.setButtonTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD_ITALIC)); // 按钮文字字体
                    button.setForegroundColor(Color.parseColor("#3388FF"));
                    button.setBackgroundColor(Color.parseColor("#D7E6FF")); //按钮背景色
                    // Kept so bindInteraction can capture it for download status updates.
                    this.downloadButton = button;
                    //应用信息完整时隐藏品牌名和推广按钮
                    convertView.findViewById(R.id.native_brand_name).setVisibility(View.GONE);
                    convertView.findViewById(R.id.native_refinedbtn).setVisibility(View.GONE);
                } else {
                    ((TextView) convertView.findViewById(R.id.native_brand_name)).setText(baiduNativeAdapter.getBrandName());
                    convertView.findViewById(R.id.app_download_container).setVisibility(View.GONE);
                    BDRefinedActButton refinedbtn = convertView.findViewById(R.id.native_refinedbtn);
                    refinedbtn.setAdData(baiduNativeAdapter);
                    //否则展示品牌名和推广按钮
                    convertView.findViewById(R.id.native_brand_name).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.native_refinedbtn).setVisibility(View.VISIBLE);
                }
                // Tracking is registered before the view is handed to the callback; type 1 skips
                // the video-only wiring.
                bindInteraction(baiduNativeAdapter, convertView, 1);
                adCallback.onAdReady(convertView, "sdk_baidu", adSlot, 10000);
            } else if (baiduNativeAdapter.getMaterialType() == NativeResponse.MaterialType.VIDEO) {//拼接广告条目的View
                Log.i(TAG, "====type===视频");
                final View convertView = LayoutInflater.from(activity).inflate(R.layout.feed_native_video, null);
                // The video view gets a 1 dp gray-on-black progress bar and the ad item before
                // tracking is bound.
                XNativeView videoview = convertView.findViewById(R.id.videoview);
                videoview.setShowProgress(true);
                videoview.setShowProgress(true);
                videoview.setProgressBarColor(Color.GRAY);
                videoview.setProgressBackgroundColor(Color.BLACK);
                videoview.setProgressHeightInDp(1);
                videoview.render();
                videoview.setNativeItem(baiduNativeAdapter);
                videoview.setUseDownloadFrame(true);
                videoview.setNativeViewClickListener(new XNativeView.INativeViewClickListener() {
                    @Override
                    public final void onNativeViewClick(XNativeView nativeView) {
                        Log.e(TAG, "当前播放的视频组件是=" + nativeView);
                    }
                });
                // The refined action button is always bound for video ads; the app info row below
                // appears only when all four app fields are present.
                BDRefinedActButton refinedbtn = convertView.findViewById(R.id.native_refinedbtn);
                refinedbtn.setAdData(baiduNativeAdapter);
                if (hasFullAppInfo(baiduNativeAdapter)) {
                    LinearLayout app_info = convertView.findViewById(R.id.native_app_layout);
                    TextView native_publisher = convertView.findViewById(R.id.native_publisher);
                    TextView native_version = convertView.findViewById(R.id.native_version);
                    TextView tvPrivacy = convertView.findViewById(R.id.native_privacy);
                    TextView tvPermission = convertView.findViewById(R.id.native_permission);
                    app_info.setVisibility(View.VISIBLE);
                    native_publisher.setText(baiduNativeAdapter.getPublisher());
                    native_version.setText("版本 " + baiduNativeAdapter.getAppVersion());
                    tvPrivacy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            baiduNativeAdapter.privacyClick();
                        }
                    });
                    tvPermission.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            baiduNativeAdapter.permissionClick();
                        }
                    });
                }
                // Type 2 adds the download-window and playback listeners in bindInteraction.
                bindInteraction(baiduNativeAdapter, convertView, 2);
                adCallback.onAdReady(convertView, "sdk_baidu", adSlot, 0);
            } else {
                adCallback.onError("bdNative:materialType=" + baiduNativeAdapter.getMaterialType(), 100, "sdk_baidu", adSlot);
            }
        } catch (Exception e) {
            // Any exception while building the view becomes error 100, with the exception text in
            // the message.
            adCallback.onError("bdNative:catchError" + e, 100, "sdk_baidu", adSlot);
        }
    }

    @Override
    public void onLpClosed() {
    }


    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
        // A failed video download is only reported, and no error reaches the callback.
        String msg = "bdNativeOnNoAd: errorTime==" + TimeUtil.currentTime() + "==errorMsg:onVideoDownloadFailed";
        AdReporter.report(adSlot, "error", "", AdReporter.getInstance().getNativeType(), msg);
    }

    @Override
    public void onNoAd(int errorCode, String message) {
        // Same reporting and forwarding as onNativeFail, with a different prefix in the message.
        String msg = "bdNativeOnNoAd: errorTime==" + TimeUtil.currentTime() + "==errorMsg:" + message + "==errorCode==" + errorCode;
        AdReporter.report(adSlot, "error", "", AdReporter.getInstance().getNativeType(), msg);
        adCallback.onError("bd:" + message, errorCode, "sdk_baidu", adSlot);
    }

    /**
     * Registers convertView as the only clickable view, with no creative views. It forwards only
     * the first click and first exposure after a load through the shared flags, and keeps the
     * download button in step with SDK status changes. Type 2 marks a video layout: playback
     * pauses while the download window is open, and playback events go to VideoAdCallback.
     */
    private void bindInteraction(final NativeResponse baiduNativeAdapter, final View convertView, final int type) {
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Log.i(TAG, "====convertView.click====");
            }
        });
        // Captured now, so the listener updates the button that was set when this ad was bound,
        // and the weak reference does not by itself keep that button alive.
        final WeakReference<CustomProgressButton> downLoadBtn = new WeakReference<>(downloadButton);
        // 注册交互元素
        List<View> clickViewList = new ArrayList<>();
        List<View> creativeViewList = new ArrayList<>();
        clickViewList.add(convertView);
        baiduNativeAdapter.registerViewForInteraction(convertView, clickViewList, creativeViewList, new NativeResponse.AdInteractionListener() {
            @Override
            public final void onAdClick() {
                // Only the first click after loadAd reaches the callback.
                if (!clicked) {
                    Log.i(TAG, "onAdClick:" + baiduNativeAdapter.getTitle());
                    clicked = true;
                    adCallback.onAdClicked(convertView, adSlot);
                }
            }

            @Override
            public final void onADExposed() {
                Log.i(TAG, "onADExposed:" + baiduNativeAdapter.getTitle());
                // Only the first exposure after loadAd is forwarded.
                if (exposurePending) {
                    exposurePending = false;
                    adCallback.onAdExposed(convertView, adSlot);
                }
            }

            @Override
            public final void onAdUnionClick() {
                Log.i(TAG, "onADUnionClick");
            }

            @Override
            public final void onADExposureFailed(int i) {
                Log.i(TAG, "onADExposureFailed: " + i);
            }

            @Override
            public final void onADStatusChanged() {
                // Null when the ad has no download button, or once the button has been garbage
                // collected.
                if (downLoadBtn.get() != null) {
                    downLoadBtn.get().updateStatus((XAdNativeResponse) baiduNativeAdapter);
                }
            }
        });

        if (type == 2) {
            final XNativeView videoview = convertView.findViewById(R.id.videoview);
            ((XAdNativeResponse) baiduNativeAdapter).setAdPrivacyListener(new NativeResponse.AdDownloadWindowListener() {
                @Override
                public final void adDownloadWindowClose() {
                    videoview.resume();
                }

                @Override
                public final void adDownloadWindowShow() {
                    videoview.pause();
                }

                @Override
                public final void onADPermissionClose() {
                    Log.i(TAG, "onADPermissionClose: " + baiduNativeAdapter.getTitle());
                }

                @Override
                public final void onADPermissionShow() {
                    Log.i(TAG, "onADPermissionShow: " + baiduNativeAdapter.getTitle());
                }

                @Override
                public final void onADPrivacyClick() {
                    Log.i(TAG, "onADPrivacyClick: " + baiduNativeAdapter.getTitle());
                }
            });
            videoview.setNativeVideoListener(new INativeVideoListener() {
                @Override
                public final void onRenderingStart() {
                    // Guarded by renderPending, so later rendering starts forward nothing.
                    if (renderPending) {
                        renderPending = false;
                        int duration = baiduNativeAdapter.getDuration();
                        // The SDK duration is multiplied by 1000 before it is passed on, so 15
                        // becomes 15000.
                        videoCallback.onVideoReady(duration * 1000);
                        videoCallback.onVideoStart(adSlot);
                        Log.i(TAG, "onRenderingStart: " + baiduNativeAdapter.getTitle() + "====duration====" + duration);
                    }
                }

                @Override
                public final void onResume() {
                    Log.i(TAG, "onResume: " + baiduNativeAdapter.getTitle());
                }

                @Override
                public final void onPause() {
                    // Each pause is forwarded, while resume is only logged.
                    videoCallback.onVideoPause();
                    Log.i(TAG, "onPause: " + baiduNativeAdapter.getTitle());
                }

                @Override
                public final void onCompletion() {
                    Log.i(TAG, "onCompletion: " + baiduNativeAdapter.getTitle());
                    videoCallback.onVideoComplete(adSlot);
                }

                @Override
                public final void onError() {
                    // Playback errors carry code 0 and a fixed message, because this SDK callback
                    // gives no detail.
                    videoCallback.onVideoError(0, "bdVideoError");
                    Log.i(TAG, "onError: " + baiduNativeAdapter.getTitle());
                }
            });
            videoview.render();
        }
    }

    /**
     * 应用版本、开发者、隐私链接和权限链接均不为空时返回 true。
     */
    private static boolean hasFullAppInfo(NativeResponse nativeResponse) {
        // TextUtils.isEmpty counts null as empty, so one missing field is enough to return false.
        return !(TextUtils.isEmpty(nativeResponse.getAppVersion()) || TextUtils.isEmpty(nativeResponse.getPublisher()) ||
                TextUtils.isEmpty(nativeResponse.getAppPrivacyLink()) || TextUtils.isEmpty(nativeResponse.getAppPermissionLink()));
    }


}
