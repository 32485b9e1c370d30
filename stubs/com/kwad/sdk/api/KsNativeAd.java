// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a self-render native ad: plain fields (an image ad); registering the views reports the
// show, a tap on a registered view the click.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class KsNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public interface VideoPlayListener {
        void onVideoPlayReady();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayComplete();

        void onVideoPlayError(int what, int extra);
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
                                           final AdInteractionListener l) {
        for (View v : clickViews) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    l.onAdClicked(view, KsNativeAd.this);
                }
            });
        }
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                l.onAdShow(KsNativeAd.this);
            }
        });
    }

    public void setDownloadListener(KsAppDownloadListener l) {
    }

    public void setVideoPlayListener(VideoPlayListener l) {
    }

    /** 2: single image (1 would be a video). */
    public int getMaterialType() {
        return 2;
    }

    /** 2: opens a web page (1 would be an app download). */
    public int getInteractionType() {
        return 2;
    }

    public List<KsImage> getImageList() {
        List<KsImage> list = new ArrayList<>();
        list.add(new KsImage());
        return list;
    }

    public KsImage getVideoCoverImage() {
        return null;
    }

    public String getAdDescription() {
        return "广告";
    }

    public String getVideoUrl() {
        return "";
    }

    public String getAppName() {
        return "";
    }

    public String getAppIconUrl() {
        return "";
    }

    public String getActionDescription() {
        return "查看详情";
    }

    public String getAppPackageName() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }

    public String getCorporationName() {
        return "";
    }

    public long getAppPackageSize() {
        return 0;
    }

    public String getAppPrivacyUrl() {
        return "";
    }

    public String getPermissionInfo() {
        return "";
    }

    public float getAppScore() {
        return 0;
    }

    public String getAppDownloadCountDes() {
        return "";
    }

    public int getVideoDuration() {
        return 0;
    }

    /** No video: the placeholder stands in for the player view. */
    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return AdStandIn.view(context, "KS AD", null);
    }

    public int getECPM() {
        return 100;
    }
}
