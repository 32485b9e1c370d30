package com.lenovo.sdk.ads;

import java.util.ArrayList;
import java.util.List;

/** The material of one ad of an ad response (AdResponseParser2). */
public class NativeAdInfo {
    public String pid, tpid, clickUrl, downloadUrl, deepLinkUrl, adLogo, title, description, imageUrl,
            iconUrl, authorityUrl, appVersion, packageName, appMd5, brandName, appName, versionName,
            developer, privacyUrl, updateTime, videoUrl, videoComplete, trackingLinks;
    public int imageWidth, imageHeight, rating, comments, appSize, creativeType, interactionType,
            downType, videoDuration, videoSize;
    public List<String> imageList = new ArrayList<>();
    public AdEffectModel effectModel;
}
