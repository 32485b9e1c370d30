// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): one self-render feed ad: plain fields (an image ad); registering the views reports the
// exposure, a tap on a registered view the click.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.AdStandIn;

public class NativeResponse {
    public enum MaterialType {
        NORMAL, VIDEO
    }

    public interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    public interface AdDownloadWindowListener {
        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADPrivacyClick();

        void onADPermissionShow();

        void onADPermissionClose();
    }

    final Context context;

    NativeResponse(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return "广告";
    }

    public String getDesc() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    public String getIconUrl() {
        return "";
    }

    public String getAdLogoUrl() {
        return "";
    }

    public String getVideoUrl() {
        return "";
    }

    public String getActButtonString() {
        return "查看详情";
    }

    public String getBrandName() {
        return "";
    }

    public String getPublisher() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }

    public long getAppSize() {
        return 0;
    }

    public String getAppPrivacyLink() {
        return "";
    }

    public String getAppPermissionLink() {
        return "";
    }

    /** 1: opens a web page (2 would be an app download). */
    public int getAdActionType() {
        return 1;
    }

    public String getAdMaterialType() {
        return "normal";
    }

    public MaterialType getMaterialType() {
        return MaterialType.NORMAL;
    }

    public int getContainerHeight() {
        return 0;
    }

    public int getContainerWidth() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    public int getDownloadStatus() {
        return -1;
    }

    public Map<String, Object> getExtras() {
        return new HashMap<>();
    }

    public String getECPMLevel() {
        return "100";
    }

    public WebView getWebView() {
        return null;
    }

    public void recordImpression(View view) {
    }

    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener l) {
        for (View v : clickViews) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    l.onAdClick();
                }
            });
        }
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                l.onADExposed();
            }
        });
    }
}
