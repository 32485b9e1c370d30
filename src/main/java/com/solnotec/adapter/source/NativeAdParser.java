/*
 * Converts native ad objects from several ad SDKs into the shared NativeAdBean read by the
 * self-rendering code. Each static method reads one SDK type and copies title, description, image
 * URLs and whichever of price, icon, logo, app and video fields that SDK offers. Each method maps
 * the SDK's own material code to the bean's 0 or 1 with its own rule. Null input is handled
 * differently: fromLenovo and fromOppo return a bean left at its defaults, while fromBaidu,
 * fromPangle, fromJingmei and fromKuaishou return null. fromKuaishou also registers a download
 * listener that forwards events to the bean's downloadListener field, which it reads when each
 * event fires.
 */
package com.solnotec.adapter.source;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.jd.ad.sdk.core.an.JadMaterialData;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsNativeAd;
import com.lenovo.sdk.open.QcNativeData;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.sigmob.windad.natives.NativeADData;
import com.ubix.bean.NativeFeedBean;
import com.ubix.util.ULog;
import com.solnotec.adadapter.selfrendering.NativeAdBean;
import com.solnotec.pb.api.SdkConfig;

/**
 * Description：解析各平台的原生广告数据
 */

public class NativeAdParser {
    /**
     * 联想
     */
    public static NativeAdBean fromLenovo(Context context, QcNativeData data) {
        // The bean is created before the null check, so null data yields a default bean rather
        // than null.
        NativeAdBean bean = new NativeAdBean();
        if (data != null) {
            bean.platformName = SdkConfig.Platform.Lenovo.toString();
            // The SDK's image list is preferred; the single image URL is used only when that list
            // is null or empty, and an empty URL is skipped.
            if (data.getImgList() != null && data.getImgList().size() > 0) {
                bean.imgList.addAll(data.getImgList());
            } else if (!TextUtils.isEmpty(data.getImgUrl())) {
                bean.imgList.add(data.getImgUrl());
            }
            bean.title = data.getTitle();
            bean.description = data.getDescription();
            // The video view is built from data with the captured context each time getVideoView
            // is called; this source supplies no WebView.
            bean.iAdViews = new NativeAdBean.IAdViews() {
                @Override
                public View getVideoView() {
                    return data.getMediaView(context);
                }
                @Override
                public WebView getWebView() {
                    return null;
                }
            };

            // The SDK's interaction type is shifted up by one, so a value of 0 is stored as 1.
            bean.interactionType = data.getInteractionType() + 1;
            bean.logoUrl = data.getIconUrl();
            // Material types 5 and 6 map to 0 and every other value maps to 1.
            if (data.getMaterialType() == 5 || data.getMaterialType() == 6) {
                bean.materialType = 0;
            } else {
                bean.materialType = 1;
            }
            // Version, size, author, image height and width, and video duration are copied only
            // when app info is present; otherwise they all keep the bean's defaults, even though
            // height, width and duration are read from data itself.
            if (data.getNativeAppInfo() != null) {
                bean.appVersion = data.getNativeAppInfo().getVersionName();
                bean.appSize = data.getNativeAppInfo().getAppSize();
                bean.brandName = data.getNativeAppInfo().getAuthorName();
                bean.containerHeight = data.getImageHeight();
                bean.cntainerWidth = data.getImageWidth();
                bean.duration = data.getVideoDuration();
            }
        }
        return bean;
    }


    /**
     * 百度
     */
    public static NativeAdBean fromBaidu(NativeResponse nativeResponse) {
        if(  nativeResponse!=null){
            NativeAdBean bean = new NativeAdBean();
            bean.platformName = SdkConfig.Platform.BAIDU.toString();
            // Any non-null multi-picture list is used, even an empty one, and then the single
            // image URL is not consulted.
            if (nativeResponse.getMultiPicUrls() != null) {
                bean.imgList.addAll(nativeResponse.getMultiPicUrls());
            } else if (!TextUtils.isEmpty(nativeResponse.getImageUrl())) {
                bean.imgList.add(nativeResponse.getImageUrl());
            }
            bean.title = nativeResponse.getTitle();
            bean.description = nativeResponse.getDesc();
            bean.videoUrl = nativeResponse.getVideoUrl();
            bean.actButtonString = nativeResponse.getActButtonString();
            bean.interactionType = nativeResponse.getAdActionType();
            bean.logoUrl = nativeResponse.getAdLogoUrl();
            // Only the exact string "video" gives 1; any other value, including null, gives 0.
            bean.materialType = ("video".equals(nativeResponse.getAdMaterialType())) ? 1 : 0;
            bean.appVersion = nativeResponse.getAppVersion();
            bean.appSize = nativeResponse.getAppSize();
            bean.brandName = nativeResponse.getBrandName();
            bean.containerHeight = nativeResponse.getContainerHeight();
            bean.cntainerWidth = nativeResponse.getContainerWidth();
            bean.duration = nativeResponse.getDuration();
            bean.videoUrl = nativeResponse.getVideoUrl();
            bean.downloadStatus = nativeResponse.getDownloadStatus();
            bean.extraMap.putAll(nativeResponse.getExtras());
            bean.iconUrl = nativeResponse.getIconUrl();
            bean.publisher = nativeResponse.getPublisher();
            // The response itself is kept on the bean so later code can reach the Baidu object
            // directly.
            bean.bdVideoObj = nativeResponse;

            // This source supplies only a WebView, taken from the response; the video view is
            // always null.
            bean.iAdViews =new NativeAdBean.IAdViews() {
                @Override
                public View getVideoView() {
                    return null;
                }
                @Override
                public WebView getWebView() {
                    return nativeResponse.getWebView();
                }
            };

            return bean;
        }
        return null;
    }

    /**
     * 穿山甲
     */
    public static NativeAdBean fromPangle(TTFeedAd ttFeedAd) {
        if (ttFeedAd != null) {
            NativeAdBean bean = new NativeAdBean();
            bean.platformName = SdkConfig.Platform.PANGLE.name();
            if (ttFeedAd.getImageList() != null) {
                // Image URLs are appended in the SDK's list order.
                for (int i = 0; i < ttFeedAd.getImageList().size(); i++) {
                    bean.imgList.add(ttFeedAd.getImageList().get(i).getImageUrl());
                }
            }
            bean.title = ttFeedAd.getTitle();
            bean.description = ttFeedAd.getDescription();
            if (ttFeedAd.getVideoCoverImage() != null) {
                bean.videoUrl = ttFeedAd.getVideoCoverImage().getImageUrl();
            }
            bean.actButtonString = ttFeedAd.getButtonText();
            bean.interactionType = ttFeedAd.getInteractionType();
            // Image modes 5, 15 and 166 give material type 1, and every other mode gives 0.
            if (ttFeedAd.getImageMode() == 5 || ttFeedAd.getImageMode() == 15 || ttFeedAd.getImageMode() == 166) {
                bean.materialType = 1;
            } else {
                bean.materialType = 0;
            }

            bean.appSize = ttFeedAd.getAppSize();
            // The int cast drops any fraction of the duration, e.g. 15.8 becomes 15.
            bean.duration = (int) ttFeedAd.getVideoDuration();
            if (ttFeedAd.getIcon() != null) {
                bean.iconUrl = ttFeedAd.getIcon().getImageUrl();
            }

            return bean;
        }
        return null;
    }

    /**
     * oppo
     */
    public static NativeAdBean fromOppo(INativeAdvanceData nativeAdvanceData) {
        NativeAdBean bean = new NativeAdBean();
        if (nativeAdvanceData != null) {
            // Any exception is printed and the bean is returned as filled so far; e.g. an empty
            // icon list throws at get(0) after the title, description and material type are set,
            // and iconUrl stays unset.
            try {
                bean.platformName = SdkConfig.Platform.OPPO.toString();
                if (nativeAdvanceData.getImgFiles() != null && nativeAdvanceData.getImgFiles().size() > 0) {
                    for (int i = 0; i < nativeAdvanceData.getImgFiles().size(); i++) {
                        bean.imgList.add(nativeAdvanceData.getImgFiles().get(i).getUrl());
                    }
                }
                bean.title = nativeAdvanceData.getTitle();
                bean.description = nativeAdvanceData.getDesc();
                // Creative type 13 gives material type 1, and every other type gives 0.
                bean.materialType = nativeAdvanceData.getCreativeType() == 13 ? 1 : 0;
                if (nativeAdvanceData.getIconFiles().get(0) != null && nativeAdvanceData.getIconFiles().get(0).getUrl() != null) {
                    bean.iconUrl = nativeAdvanceData.getIconFiles().get(0).getUrl();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bean;
    }

    /**
     * 京媒
     */
    public static NativeAdBean fromJingmei(JadNativeAd jadNativeAd) {
        // At least one material is required, and only the first is converted.
        if (jadNativeAd != null&&jadNativeAd.getDataList().size()>0) {
            JadMaterialData material = jadNativeAd.getDataList().get(0);
            // The price from the ad's JadExtra and the platform name go in through the
            // constructor.
            NativeAdBean bean = new NativeAdBean(jadNativeAd.getJadExtra().getPrice(),SdkConfig.Platform.JINGMEI.toString());
            bean.imgList.addAll(material.getAdImages());
            bean.title = material.getAdTitle();
            bean.description = material.getAdDescription();
            bean.videoUrl = material.getAdVideo();
            bean.videoCoverImageUrl = material.getAdVideo();

            // The logo comes from a static call on JadNativeAd, not from this ad's material.
            bean.logoBitmap = JadNativeAd.getLogo();
            return bean;
        }
        return null;
    }

    /**
     * 快手
     */
    public static NativeAdBean fromKuaishou(KsNativeAd ksNativeAd) {
        if (ksNativeAd != null) {
            // The SDK's ECPM is passed in as the bean's price.
            NativeAdBean bean = new NativeAdBean(ksNativeAd.getECPM(),SdkConfig.Platform.KUAISHOU.toString());
            for (int i = 0; i < ksNativeAd.getImageList().size(); i++) {
                bean.imgList.add(ksNativeAd.getImageList().get(i).getImageUrl());
            }
            bean.description = ksNativeAd.getAdDescription();
            // Material type 1 is kept as 1, and every other value becomes 0.
            bean.materialType = (ksNativeAd.getMaterialType() == 1) ? 1 : 0;
            bean.interactionType = ksNativeAd.getInteractionType();
            bean.videoUrl = ksNativeAd.getVideoUrl();
            bean.appName = ksNativeAd.getAppName();
            bean.appDesc = ksNativeAd.getAdDescription();
            bean.appIcon = ksNativeAd.getAppIconUrl();
            bean.videoUrl = ksNativeAd.getVideoUrl();
            if (ksNativeAd.getVideoCoverImage() != null) {
                bean.videoCoverImageUrl = ksNativeAd.getVideoCoverImage().getImageUrl();
            }
            // Each SDK download event is forwarded only if bean.downloadListener is set when the
            // event fires, so callers can assign it after parsing; events that arrive while it is
            // null are dropped.
            ksNativeAd.setDownloadListener(new KsAppDownloadListener() {

                @Override
                public void onIdle() {
                    if (bean.downloadListener != null) {
                        bean.downloadListener.onIdle();
                    }
                }

                @Override
                public void onDownloadStarted() {
                    if (bean.downloadListener != null) {
                        bean.downloadListener.onDownloadStarted();
                    }
                }

                @Override
                public void onProgressUpdate(int i) {
                    if (bean.downloadListener != null) {
                        bean.downloadListener.onProgressUpdate(i);
                    }
                }

                @Override
                public void onDownloadFinished() {
                    if (bean.downloadListener != null) {
                        bean.downloadListener.onDownloadFinished();
                    }
                }

                @Override
                public void onInstalled() {
                    if (bean.downloadListener != null) {
                        bean.downloadListener.onInstalled();
                    }
                }

                @Override
                public void onDownloadFailed() {
                    if (bean.downloadListener != null) {
                        bean.downloadListener.onDownloadFailed();
                    }
                }
            });
            return bean;
        }
        return null;
    }


    /**
     * 广点通
     */
    public static NativeAdBean fromGdt(NativeUnifiedADData nativeUnifiedADData) {
        NativeAdBean bean = new NativeAdBean();
        bean.title = nativeUnifiedADData.getTitle();
        bean.description = nativeUnifiedADData.getDesc();
        // Unlike fromLenovo, the single image URL is added in the fallback even when it is null or
        // empty.
        if (nativeUnifiedADData.getImgList() != null && nativeUnifiedADData.getImgList().size() > 0) {
            bean.imgList.addAll(nativeUnifiedADData.getImgList());
        } else {
            bean.imgList.add(nativeUnifiedADData.getImgUrl());
        }
        // The bean's price comes from the SDK's ECPM.
        bean.price = nativeUnifiedADData.getECPM();
        // Ad pattern type 2 gives material type 1, and every other type gives 0.
        bean.materialType = (nativeUnifiedADData.getAdPatternType() == 2) ? 1 : 0;
        bean.logoUrl = nativeUnifiedADData.getApkInfoUrl();
        bean.iconUrl = nativeUnifiedADData.getIconUrl();
        bean.platformName = SdkConfig.Platform.GDT.name();
        return bean;
    }

    /**
     * Sigmob
     */
    public static NativeAdBean fromSigmob(NativeADData nativeADData) {
        NativeAdBean bean = new NativeAdBean();
        bean.title = nativeADData.getTitle();
        bean.description = nativeADData.getDesc();
        // The icon URL is the only entry placed in the image list.
        bean.imgList.add(nativeADData.getIconUrl());

        bean.logoBitmap =nativeADData.getAdLogo();

        // Ad pattern type 4 gives material type 1, and every other type gives 0.
        bean.materialType = (nativeADData.getAdPatternType() == 4 ) ? 1 : 0;
        bean.platformName = SdkConfig.Platform.SIGMOB.name();

        ULog.eNoClassName("--------parseSigmobNativeAdBean ","NativeADData " + nativeADData.getTitle() + " getDesc " + nativeADData.getDesc() + " " + nativeADData.getIconUrl() +nativeADData.getCTAText() );

        return bean;
    }


    /**
     * Ubix
     */
    public static NativeAdBean fromUbix(NativeFeedBean nativeFeedBean) {
        NativeAdBean bean = new NativeAdBean();
        bean.title = nativeFeedBean.title;
        bean.description = nativeFeedBean.description;
        bean.imgList.addAll(nativeFeedBean.imageList);

        // The int cast drops any fraction of the price, e.g. 12.9 becomes 12.
        bean.price = (int) nativeFeedBean.price;
        bean.platformName = SdkConfig.Platform.UBIX.name();
        return bean;
    }


}
