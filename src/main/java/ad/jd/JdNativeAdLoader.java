/*
 * Loads one feed ad through JadNative for a placement, checks its price against the bean's
 * minimum, and turns the first material into an inflated image view that is handed to the
 * AdCallback. The constructor initializes the SDK for the app id unless HlAdClient.initSuccessMap
 * already marks it done, and builds the slot once. loadAd then starts a request with this object
 * as the JadNativeAdCallback, so results arrive in nativeAdDidLoad or nativeAdDidFail. The
 * pendingExposure and clicked flags are reset by each loadAd, so exposure and click reach the
 * callback at most once per load. The last loaded JadNativeAd is kept so that a newer ad or
 * release can destroy it.
 */
package ad.jd;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hling.core.ad.common.AdBean;
import com.hling.core.common.util.TimeUtil;
import com.hling.core.common.utils.MyUtils;
import com.hling.sdk.HlAdClient;
import com.huanju.fs.sdk.R;
import com.jd.ad.sdk.JadNative;
import com.jd.ad.sdk.core.an.JadMaterialData;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.core.an.JadNativeAdInteractionListener;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.model.error.JadError;

import ads.mediation.core.platform.AdCallback;
import ads.mediation.core.platform.AdLoadable;
import app.ads.init.AdReporter;
import app.ads.init.AdSdkInitializer;

import java.util.ArrayList;
import java.util.List;

public final class JdNativeAdLoader implements AdLoadable, JadNativeAdCallback {

    /**
     * Cleared by the first visibility event after a load so onAdExposure fires once; loadAd sets
     * it back to true.
     */
    boolean pendingExposure = true;
    boolean clicked = false;
    final AdCallback callback;
    private final Activity activity;
    private final JadNativeSlot slot;
    /**
     * Ad currently bound to the view; it is replaced in nativeAdDidLoad and destroyed there or in
     * release.
     */
    private JadNativeAd nativeAd;
    AdBean adBean;

    public JdNativeAdLoader(Activity context, AdBean bean, AdCallback callback) {
        activity = context;
        adBean = bean;
        // A null entry, meaning the app id was never seen, is treated like false, so
        // initialization is attempted; if initJd throws, the map is left unchanged and the next
        // loader tries again.
        Boolean initSuc = HlAdClient.initSuccessMap.get(bean.appId);
        if (initSuc == null || !initSuc) {
            try {
                AdSdkInitializer.initJd(bean.appId);
                HlAdClient.initSuccessMap.put(bean.appId, true);
            } catch (Exception e) {
                //sdk初始化异常
                e.printStackTrace();
            }
        }
        this.callback = callback;
        int screenWidthDip = MyUtils.getScreenWidthDip(context);
        // Image height is width divided by 1.66, e.g. a 360 dip wide screen asks for 360 by about
        // 216.9.
        slot = new JadNativeSlot.Builder()
                .setPlacementId(bean.placementId)
                .setImageSize(screenWidthDip, screenWidthDip / 1.66f)
                .build();
    }

    @Override
    public final void loadAd() {
        // Reset before requesting so a reused loader reports exposure and click again for the new
        // ad.
        pendingExposure = true;
        clicked = false;
        JadNative.getInstance().loadFeedAd(activity, slot, this);
    }

    @Override
    public final void nativeAdDidFail(JadNativeAd ad, JadError error) {
        String msg = "jdNative:" +
                " errorTime==" + TimeUtil.currentTime() + "==errorMsg:" + error.getMessage() + "==errorCode==" + error.getCode();
        AdReporter.getInstance();
        AdReporter.report(adBean, "error", "", AdReporter.getInstance().getNativeType(), msg);
        if (callback != null) {
            callback.onAdFailed(error.getMessage(), error.getCode(), "sdk_jzt", adBean);
        }
    }

    @Override
    public final void nativeAdDidLoad(JadNativeAd ad) {
        try {
            // A finishing activity cannot host the inflated view, so the ad is rejected with code
            // 102.
            if (activity != null && !activity.isFinishing()) {
                // Destroys the previous ad only when a different instance arrives, so the same ad
                // delivered twice is not destroyed before it is reused.
                if (nativeAd != null && nativeAd != ad) {
                    nativeAd.destroy();
                }
                nativeAd = ad;
                final int jdPrice = ad.getJadExtra().getPrice();
                Log.e("11111", "====price====" + jdPrice);
                // Price floor is inclusive: with minPrice 50, a price of 50 passes and 49 fails
                // with code 102, with both numbers in the message.
                if (adBean.minPrice <= jdPrice) {
                    List<JadMaterialData> dataList = ad.getDataList();
                    if (!dataList.isEmpty()) {
                        // Only the first material is used; any others in the list are ignored.
                        JadMaterialData data = dataList.get(0);
                        View view = LayoutInflater.from(activity).inflate(R.layout.item_jd_image_view, null);
                        ImageView imageView = view.findViewById(R.id.ad_image);
                        List<String> adImages = data.getAdImages();
                        List<View> views = new ArrayList<>();
                        views.add(imageView);
                        // Only the first image URL is loaded through Glide; with no images the
                        // load fails with code 100 and the ad is neither registered nor reported
                        // ready.
                        if (!adImages.isEmpty() && activity != null) {
                            Glide.with(activity).load(adImages.get(0)).into(imageView);
                        } else {
                            callback.onAdFailed("jd:图片素材为空", 100, "sdk_jzt", adBean);
                            return;
                        }
                        // The image view is the only click view; the listener methods share the
                        // loader's flags, so repeat visibility or click events after the first are
                        // dropped until the next loadAd.
                        ad.registerNativeView(activity, (ViewGroup) view, views, null, new JadNativeAdInteractionListener() {
                            @Override
                            public final void nativeAdBecomeVisible(JadNativeAd ad) {
                                if (pendingExposure) {
                                    pendingExposure = false;
                                    callback.onAdExposure(null, adBean);
                                }
                            }

                            @Override
                            public final void nativeAdDidClick(JadNativeAd ad, View view) {
                                if (!clicked) {
                                    clicked = true;
                                    callback.onAdClick(null, adBean);
                                }
                            }

                            @Override
                            public final void nativeAdDidClose(JadNativeAd ad, View view) {
                                callback.onADClose(null); //点x
                            }
                        });
                        //广告渲染成功
                        callback.onAdReady(view, "sdk_jzt", adBean, 10000);
                    } else {
                        callback.onAdFailed("jd:无信息返回", 100, "sdk_jzt", adBean);
                    }
                } else {
                    callback.onAdFailed("jdNative:价格低" + adBean.minPrice + "===jdPrice===" + jdPrice, 102, "sdk_jzt", adBean);
                }
            } else {
                callback.onAdFailed("jdNative:finish", 102, "sdk_jzt", adBean);
            }
        } catch (Exception e) {
            // Any exception in this chain, such as from inflation or the SDK objects, becomes a
            // failure with code 100 instead of propagating into the SDK callback.
            callback.onAdFailed("jd:catchError" + e, 100, "sdk_jzt", adBean);
        }
    }

    @Override
    public final void release() {
        // Frees the last loaded ad, if any; the field keeps its reference afterwards.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
