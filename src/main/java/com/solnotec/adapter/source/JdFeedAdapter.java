/*
 * Loads one JD feed ad. When the config's extra JSON sets checkMaterial to 1, it holds the result
 * back until the ad's images have been downloaded and submitted for a material check.
 * loadNativeFeed stores the activity, listener, config and placement id in fields because the
 * asynchronous download, check and report steps read them later. downloadImages fetches every
 * non-empty image URL on a background task and records each file's MD5 against its URL. When the
 * last download returns, checkAllImagesLoaded builds one combined digest, reports it as a
 * monitoring event and requests the check; only a response code of 1 delivers adList to the
 * listener. bindFeedViews registers the image views with the stored ad and routes exposure and
 * click to the base class hooks.
 */
package com.solnotec.adapter.source;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jd.ad.sdk.JadNative;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.core.an.JadNativeAdInteractionListener;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.model.error.JadError;
import com.ubix.img.imgcache.ImageLoader;
import com.ubix.util.AndroidUtils;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.selfrendering.INativeFeedAdActionListener;
import com.solnotec.adadapter.selfrendering.NativeAdBean;
import com.solnotec.adadapter.selfrendering.feed.NativeFeedAdapter;
import com.solnotec.adadapter.selfrendering.feed.NativeFeedInnerLoadCallbackListener;
import com.solnotec.bean.AdConstant;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.bean.ExtraBean;
import com.solnotec.network.AdEventParams;
import com.solnotec.network.EventTracker;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.AdsJsonParser;
import com.solnotec.util.FileUtil;
import com.solnotec.util.MaterialCheckUtils;
import com.solnotec.util.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class JdFeedAdapter extends NativeFeedAdapter {

    /**
     * Bean parsed from the last loaded ad; its title and description are sent with the material
     * check.
     */
    private NativeAdBean adBean;
    private JadNativeAd nativeAd;
    /**
     * Single-element list that is handed to the listener on success.
     */
    private List<NativeAdBean> adList;

    /**
     * Counts finished download callbacks, failed ones included, and is reset to zero at the start
     * of each download pass.
     */
    final AtomicInteger loadedImageCount = new AtomicInteger();
    /**
     * Number of non-empty image URLs in the current pass; the completion check waits until
     * loadedImageCount reaches it.
     */
    private int imageCount;
    private String placementId;
    private SdkConfig sdkConfig;
    private NativeFeedInnerLoadCallbackListener loadListener;
    // image md5 -> image url
    private HashMap<String, String> imageUrlMap = new HashMap<>();

    @Override
    public void bindFeedViews(int placementId, ViewGroup container, List<View> clickViews, List<ImageView> imageViews, INativeFeedAdActionListener listener) {
        try {
            super.bindFeedViews(placementId, container, clickViews, imageViews, listener);
            if (nativeAd != null) {
                List<View> clickViewsList = new ArrayList<>();
                clickViewsList.add(container);
                // The ImageViews are copied into a List<View> because Java generics do not let a
                // List<ImageView> be passed where a List<View> is expected.
                List<View> imageViewsList = new ArrayList<>();
                for (int i = 0; i < imageViews.size(); i++) {
                    imageViewsList.add(imageViews.get(i));
                }
                // The image views go in as the third argument and null as the fourth.
                nativeAd.registerNativeView(activity, container, imageViewsList, null, new JadNativeAdInteractionListener() {
                    @Override
                    public void nativeAdBecomeVisible(JadNativeAd jadNativeAd) {
                        logDebug(logPrefix, "nativeAdExposure");
                        // Exposure and click reach the base class through onAdExposure and
                        // onAdClick2; a close is only logged.
                        onAdExposure();
                    }

                    @Override
                    public void nativeAdDidClick(JadNativeAd jadNativeAd, View view) {
                        logDebug(logPrefix, "nativeAdClick");
                        onAdClick2();
                    }

                    @Override
                    public void nativeAdDidClose(JadNativeAd jadNativeAd, View view) {
                        logDebug(logPrefix, "nativeAdDidClose");
                    }
                });
            }
        } catch (Throwable e) {
        }
    }


    @Override
    public void loadAd2() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void loadNativeFeed(Activity activity, SdkConfig sdkConfig, UniteAdParams uniteAdParams, NativeFeedInnerLoadCallbackListener loadListener) {
        // Kept in fields because the download and material check callbacks fire after this method
        // returns.
        this.activity = activity;
        this.loadListener = loadListener;
        this.sdkConfig = sdkConfig;
        this.placementId = uniteAdParams.placementId;
        // Parsed once per load and captured by the callback, which uses it later to decide on
        // checkMaterial.
        ExtraBean extraBean = AdsJsonParser.parseExtra(sdkConfig.getExt());
        if (extraBean.initType == 1) {
            new JdSdkInitializer().reInit(sdkConfig.getAppId());
        }
        final JadNativeSlot jadSlot = new JadNativeSlot.Builder()
                .setPlacementId(uniteAdParams.placementId)                               // 广告位Id
                .setImageSize(uniteAdParams.width, uniteAdParams.height)
                .build();
        logPrefix += "JD ";
        JadNative.getInstance().loadFeedAd(activity, jadSlot, new JadNativeAdCallback() {
            @Override
            public void nativeAdDidLoad(JadNativeAd data) {
                logDebug(logPrefix, "nativeAdDidLoad");
                // A load counts as successful only when the ad, its data list and the list's first
                // entry are all present; otherwise the listener gets an error with code -1.
                if (data != null && data.getDataList() != null && !data.getDataList().isEmpty() && data.getDataList().get(0) != null) {
                    nativeAd = data;
                    List<NativeAdBean> tempList = new ArrayList<>();
                    NativeAdBean nativeAdBean = NativeAdParser.fromJingmei(data);
                    adBean = nativeAdBean;
                    tempList.add(nativeAdBean);
                    adList = tempList;
                    // checkMaterial 1 defers nativeAdLoad until the check answers, and any other
                    // value delivers at once.
                    if (extraBean.checkMaterial == 1) {
                        downloadImages(tempList);
                    } else {
                        loadListener.nativeAdLoad(adList, sdkConfig);
                    }
                } else {
                    logDebug(logPrefix, "nativeAdDidLoad  图片为空，回调失败");
                    if (loadListener != null) {
                        loadListener.onError(new ErrorInfo(-1, "nativeAdDidLoad  图片为空，回调失败", sdkConfig, "dataError"));
                    }
                }
            }

            @Override
            public void nativeAdDidFail(JadNativeAd data, JadError jadError) {
                logDebug(logPrefix, "nativeAdDidFail");
                if (loadListener != null) {
                    loadListener.onError(new ErrorInfo(jadError.getCode(), jadError.getMessage(), sdkConfig, "dataError"));
                }
            }
        });
    }

    private void downloadImages(List<NativeAdBean> dataList) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (dataList == null || dataList.size() <= 0) {
                    return;
                }
                NativeAdBean adData = dataList.get(0);
                List<String> imageUrlList = adData.imgList;
                // Resetting both the counter and the map keeps results from an earlier pass out of
                // this one's completion test.
                loadedImageCount.set(0);
                imageUrlMap.clear();
                // Only non-empty URLs are counted: for example ["a", "", "b"] gives a count of 2
                // and two downloads. A count of 0 reports an error and stops.
                int count = 0;
                if (imageUrlList != null) {
                    for (String imageUrl : imageUrlList) {
                        if (!TextUtils.isEmpty(imageUrl)) {
                            count++;
                        }
                    }
                }
                if (count <= 0) {
                    if (loadListener != null) {
                        loadListener.onError(new ErrorInfo(-1, "nativeAdDidLoad  图片为空，回调失败", sdkConfig, "dataError"));
                    }
                    return;
                }
                imageCount = count;
                for (String url : adData.imgList) {
                    if (!TextUtils.isEmpty(url)) {
                        ImageLoader.getInstance(AndroidUtils.getContext())
                                .downloadImage(url, 10, new ImageLoader.ImageCallback() {
                                    @Override
                                    public void onImageLoaded(Bitmap bitmap, byte[] data, String type, String path) {
                                        // The counter is bumped for every callback, even when the
                                        // bitmap is null, so the completion check still runs after
                                        // a failed download.
                                        loadedImageCount.getAndAdd(1);
                                        // Only a download that returns a bitmap and a file path
                                        // adds an MD5 entry.
                                        if (bitmap != null && !TextUtils.isEmpty(path)) {
                                            File bitmapFile = new File(path);
                                            String md5 = FileUtil.md5OfFile(bitmapFile);
                                            imageUrlMap.put(md5, url);
                                        }
                                        checkAllImagesLoaded();
                                    }
                                });
                    }
                }
            }
        });
    }

    private void checkAllImagesLoaded() {
        try {
            // Runs after each callback but acts only once the number of finished callbacks equals
            // imageCount.
            if (imageCount == loadedImageCount.get()) {
                // The map must hold one entry per image. A failed download, or two files with the
                // same MD5 collapsing into one key, leaves fewer entries and ends in an error: for
                // example 3 URLs with one failure gives 2 entries against 3, so the error is
                // reported.
                if (imageUrlMap.keySet().size() == imageCount) {
                    logDebug(logPrefix, "开始审核素材 size：" + imageCount);
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder imgUrl = new StringBuilder();
                    Set<String> imageMd5Set = imageUrlMap.keySet();
                    String[] keys = imageMd5Set.toArray(new String[imageMd5Set.size()]);
                    // Sorting the MD5s makes the combined digest independent of download
                    // completion order; keys "b1" and "a9" always join as "a9,b1", with the URLs
                    // listed in the same order.
                    Arrays.sort(keys);
                    for (int i = 0; i < keys.length; i++) {
                        if (i == 0) {
                            stringBuilder.append(keys[i]);
                            imgUrl.append(imageUrlMap.get(keys[i]));
                        } else {
                            stringBuilder.append(",").append(keys[i]);
                            imgUrl.append(",").append(imageUrlMap.get(keys[i]));
                        }
                    }
                    // The reported id is the MD5 of the comma-joined sorted MD5s, not of any
                    // single image.
                    String resultMd5 = FileUtil.md5(stringBuilder.toString());
                    String resultUrl = imgUrl.toString();
                    // The monitoring report is sent before the check request and does not wait for
                    // its result.
                    reportMaterialStatus(resultMd5, resultUrl);
                    checkMaterial(adBean, resultUrl, resultMd5);
                } else {
                    logDebug(logPrefix, "nativeAdDidLoad  图片未审核完");
                    if (loadListener != null) {
                        loadListener.onError(new ErrorInfo(-1, "nativeAdDidLoad  图片为空，回调失败", sdkConfig, "dataError"));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void checkMaterial(NativeAdBean adBean, String imgUrl, String imgMd5) {
        try {
            // Null title, description or digest is sent as an empty string.
            String title = adBean.title == null ? "" : adBean.title;
            String content = adBean.description == null ? "" : adBean.description;
            String mD5 = imgMd5 == null ? "" : imgMd5;
            logDebug(logPrefix, "开始送审");
            MaterialCheckUtils.requestMaterialCheck(2, imgUrl, title, content, mD5, new MaterialCheckUtils.MaterialCheckListener() {
                @Override
                public void onResponse(int code) {
                    if (loadListener != null) {
                        // Only code 1 delivers the ad; any other code, and onFail as well, reports
                        // jdDataError.
                        if (code == 1) {
                            logDebug(logPrefix, "素材审核成功");
                            loadListener.nativeAdLoad(adList, sdkConfig);
                        } else {
                            logDebug(logPrefix, "素材审核失败");
                            loadListener.onError(new ErrorInfo(AdConstant.ErrorCode.jdDataError, "京东自渲染广告缓存", sdkConfig, "dataError"));
                        }
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    logDebug(logPrefix, "nativeAdDidLoad  图片为空，回调失败");
                    if (loadListener != null) {
                        loadListener.onError(new ErrorInfo(AdConstant.ErrorCode.jdDataError, "京东自渲染广告缓存", sdkConfig, "dataError"));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportMaterialStatus(String resultMd5, String resultUrl) {
        try {
            // Event parameters carry the placement id both in the base map and as ads_slot_id.
            Map<String, String> map = AdEventParams.getRequestTypeParams("material_msg", "", "2", placementId);
            map.put("ads_slot_id", placementId);
            map.put("status_code", "4");
            // status_msg holds a JSON object with the joined URLs as img_url and the combined
            // digest as img_id.
            JSONObject original_node = new JSONObject();
            try {
                original_node.put("img_url", resultUrl);
                original_node.put("img_id", resultMd5 == null ? "" : resultMd5);
            } catch (Exception e) {
                e.printStackTrace();
            }
            map.put("status_msg", original_node.toString());
            logDebug("-----jd material ", "  md5值：" + resultMd5 + " url: " + resultUrl);
            EventTracker.getInstance(AndroidUtils.getContext()).track("monitor_md", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
