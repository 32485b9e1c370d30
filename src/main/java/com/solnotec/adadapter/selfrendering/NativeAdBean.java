package com.solnotec.adadapter.selfrendering;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Material of a self-render ad as the caller needs it to draw its own views
 * (materialType 0 image, 1 video).
 */
public class NativeAdBean {
    public int price;
    public String platformName;
    public String title;
    public String description;
    public List<String> imgList = new ArrayList<>();
    public int materialType;
    public int interactionType;
    public String iconUrl;
    public String logoUrl;
    public Bitmap logoBitmap;
    public String videoUrl;
    public String videoCoverImageUrl;
    public int duration;
    public String actButtonString;
    public String appName;
    public String appVersion;
    public long appSize;
    public String appDesc;
    public String appIcon;
    public String publisher;
    public String brandName;
    public int containerHeight;
    public int cntainerWidth;
    public int downloadStatus;
    public Map<String, Object> extraMap = new HashMap<>();
    public Object bdVideoObj;
    public IAdViews iAdViews;
    public DownloadListener downloadListener;

    public NativeAdBean() {
    }

    public NativeAdBean(int price, String platformName) {
        this.price = price;
        this.platformName = platformName;
    }

    /** Views the SDK draws itself (video player, web view). */
    public interface IAdViews {
        View getVideoView();

        WebView getWebView();
    }

    /** App-download progress of a download ad. */
    public interface DownloadListener {
        void onIdle();

        void onDownloadStarted();

        void onProgressUpdate(int progress);

        void onDownloadFinished();

        void onInstalled();

        void onDownloadFailed();
    }
}
