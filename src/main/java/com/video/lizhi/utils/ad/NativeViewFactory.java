package com.video.lizhi.utils.ad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;
import com.video.lizhi.R;

/**
 * 华为原生广告按素材类型生成展示视图：纯图、大图/视频带标题、带下载按钮、小图带标题。
 */
public class NativeViewFactory {

    public static View createImageOnlyAdView(NativeAd nativeAd, ViewGroup parentView) {
        return createAdView(nativeAd, parentView, false, false);
    }

    public static View createMediumAdView(NativeAd nativeAd, ViewGroup parentView) {
        return createAdView(nativeAd, parentView, true, false);
    }

    public static View createAppDownloadButtonAdView(NativeAd nativeAd, ViewGroup parentView) {
        return createAdView(nativeAd, parentView, true, true);
    }

    public static View createSmallImageAdView(NativeAd nativeAd, ViewGroup parentView) {
        return createAdView(nativeAd, parentView, true, false);
    }

    private static View createAdView(NativeAd nativeAd, ViewGroup parentView, boolean showTitle, boolean showButton) {
        NativeView nativeView = (NativeView) LayoutInflater.from(parentView.getContext()).inflate(R.layout.huawei_native_ad_az, parentView, false);
        nativeView.setMediaView((MediaView) nativeView.findViewById(R.id.ad_media));
        TextView title = nativeView.findViewById(R.id.title);
        title.setText(nativeAd.getTitle());
        title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        nativeView.findViewById(R.id.ad_btn).setVisibility(showButton ? View.VISIBLE : View.GONE);
        nativeView.setNativeAd(nativeAd);
        return nativeView;
    }
}
