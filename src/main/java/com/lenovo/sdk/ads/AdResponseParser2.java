/*
 * Converts the data.ads array of an ad reply into ad objects. Each entry is read into a
 * NativeAdInfo, dropped when it lacks a material object or any image URL, given fallback values
 * for empty app fields, and has its interaction type checked; its tracking links are packed into
 * one JSON string. The interaction type then picks DownloadAd, LandingPageAd or DeepLinkAd, and
 * entries of any other type are dropped. parseLinks and buildTrackingLinks prefix each URL with
 * get>> or post>>, and buildDownloadLinks groups four download and install link sets.
 */
package com.lenovo.sdk.ads;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdResponseParser2 {

    /**
     * Formats the instant 24 * 60 * 60 * 1000 = 86,400,000 ms before now in the default time zone
     * and locale, as year, month and day joined by CJK unit characters.
     */
    private static String getYesterdayDate(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        long temp = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
        Date date = new Date(temp);
        return sdf.format(date);
    }

    public static List<AdItem> parseAds(Context context, JSONObject rootObject, AdConfig adConfig) {
        JSONObject data = rootObject.optJSONObject("data");
        // Unlike an empty list, a null result means the reply had no data object.
        if (data == null)
            return null;
            
        //广告位id
        data.optString("pos_id", "");
        data.optInt("ads_num",0);
        //获取广告数组
        JSONArray ads = data.optJSONArray("ads");
        List<AdItem> adResponseList = new ArrayList<>();
        if (ads != null) {
            JSONObject adObject;
            int size = ads.length();
            for (int i = 0; i < size; i++) {
                // Non-object entries are skipped without ending the loop.
                adObject = ads.optJSONObject(i);
                if (adObject == null)
                    continue;
                    
                //素材类型
                adObject.optInt("macro_type",0);
                String mobAdLogo = adObject.optString("mob_adlogo","");
                adObject.optString("mob_adtext","");

                NativeAdInfo adItem = new NativeAdInfo();
                adItem.clickUrl = adObject.optString("click_url","");
                // downloadUrl starts as a copy of click_url; the interaction handling below may
                // keep it or clear it.
                adItem.downloadUrl = adObject.optString("click_url","");
                //唤起
                adItem.deepLinkUrl = adObject.optString("deep_link_url","");

                JSONObject mediaStruct = adObject.optJSONObject("material");
                // An entry without material is dropped before pid and tpid are set.
                if (mediaStruct == null)
                    continue;

                // Every item takes pid and tpid from the request's config, not from the reply.
                adItem.pid = adConfig.pid;
                adItem.tpid = adConfig.tpid;

                adItem.adLogo = mobAdLogo;

                //素材
                int picWidth = mediaStruct.optInt("img_width",0);
                adItem.imageWidth = picWidth;
                int picHeight = mediaStruct.optInt("img_height",0);
                adItem.imageHeight = picHeight;
                adItem.title = mediaStruct.optString("title", "");
                adItem.description = mediaStruct.optString("description", "");
                adItem.imageUrl = mediaStruct.optString("img_url", "");
                adItem.iconUrl = mediaStruct.optString("icon_url", "");


                JSONArray img_list = mediaStruct.optJSONArray("img_list");
                if (img_list != null) {
                    int size2 = img_list.length();
                    for (int j = 0; j < size2; j++) {
                        adItem.imageList.add(img_list.optString(j));
                    }
                }


                // img_url wins; only when it is empty does the first img_list entry fill in. For
                // example img_url "" with img_list [a, b] gives a.
                if (TextUtils.isEmpty(adItem.imageUrl)) {
                    if (adItem.imageList.size() > 0) {
                        adItem.imageUrl = adItem.imageList.get(0);
                    }
                }

                // 如果是必填项没有的话broke
                if (TextUtils.isEmpty(adItem.imageUrl)) {
                    continue;
                }


                //星级
                int rating = mediaStruct.optInt("rating",0);
                adItem.rating = rating;
                //投票
                int comments = mediaStruct.optInt("comments",0);
                adItem.comments = comments;

                adItem.authorityUrl = mediaStruct.optString("authority_url", "");

                //版本号
                adItem.appVersion = mediaStruct.optString("app_version", "");
                //包名
                String package_name = mediaStruct.optString("app_package", "");
                adItem.packageName = package_name;
                //app_md5
                String app_md5 = mediaStruct.optString("app_md5", "");
                adItem.appMd5 = app_md5;
                //品牌
                String brand_name = mediaStruct.optString("brand_name", "");
                adItem.brandName = brand_name;
                //app名称
                String app_name = mediaStruct.optString("app_name", "");
                adItem.appName = app_name;
                mediaStruct.optString("app_info_url", "");

                // An empty app_name falls back to brand_name; developer below falls back the same
                // way.
                if (TextUtils.isEmpty(adItem.appName))
                    adItem.appName = adItem.brandName;

                //size
                adItem.appSize = mediaStruct.optInt("app_size",0);
                // A missing or zero app_size becomes 30000.
                if(adItem.appSize==0){
                    adItem.appSize = 30000;
                }
                //版本号
                adItem.versionName = mediaStruct.optString("app_version", "");
                // versionName reads the same app_version key as appVersion, and an empty value
                // becomes "3.2.1".
                if(TextUtils.isEmpty(adItem.versionName)){
                    adItem.versionName = "3.2.1";
                }
                //开发者
                String developer = mediaStruct.optString("developer", "");
                adItem.developer = developer;
                if(TextUtils.isEmpty(adItem.developer)){
                    adItem.developer = adItem.brandName;
                }

                //隐私策略
                adItem.privacyUrl = mediaStruct.optString("private_url", "");
                // An empty private_url is replaced by a fixed URL.
                if(TextUtils.isEmpty(adItem.privacyUrl)){
                    adItem.privacyUrl = "https://privacy.tencent.com/";
                }


                //更新日期
                adItem.updateTime = mediaStruct.optString("update_time", "");
                // An empty update_time becomes yesterday's date from getYesterdayDate.
                if(TextUtils.isEmpty(adItem.updateTime)){
                    adItem.updateTime = getYesterdayDate();
                }

                //创意类型
                adItem.creativeType = mediaStruct.optInt("creative_type",0);

                adItem.interactionType = mediaStruct.optInt("interaction_type",0);
                // down_type defaults to 1 when absent.
                adItem.downType = mediaStruct.optInt("down_type",1);
                // For type 2, down type 1 with an empty downloadUrl copies clickUrl, down type 2
                // clears downloadUrl, and other down types keep it.
                if(adItem.interactionType==2){
                    if(adItem.downType ==1 &&  TextUtils.isEmpty(adItem.downloadUrl)){
                        adItem.downloadUrl = adItem.clickUrl;
                    }else if(adItem.downType == 2){
                        adItem.downloadUrl = "";
                    }
                }else if (adItem.interactionType == 3) {
                    // Type 3 survives only if the deep link is non-empty and DeepLinkUtil.canOpen
                    // accepts it. Example: deep_link_url set but canOpen false turns the entry
                    // into type 1, built below as a LandingPageAd.
                    if(!TextUtils.isEmpty(adItem.deepLinkUrl) && DeepLinkUtil.canOpen(context,adItem.deepLinkUrl)){
                    }else{
                        adItem.interactionType = 1;
                    }
                }


                adItem.videoUrl = mediaStruct.optString("video_url", "");
                adItem.videoDuration = mediaStruct.optInt("video_duration",0);
                adItem.videoSize = mediaStruct.optInt("video_size",0);
                adItem.videoComplete = mediaStruct.optString("video_complete","");

                /* 视觉类广告使用单独的效果模型 */
                AdEffectModel adEffectModel;
                // Same category "2" with display style 1 or 3 test that makes AdLoader send extra
                // tracking.
                if (adConfig.category.equals("2") && (adConfig.displayStyle == 1 || adConfig.displayStyle == 3)) {
                    adEffectModel = new VisualAdEffectModel();
                } else {
                    adEffectModel = new AdEffectModel();
                }

                adItem.effectModel = adEffectModel;


                /* 将link数组组装成一个JSONObject */

                try {
                    JSONObject linksJsonObject = new JSONObject();

                    // parseLinks returns an empty array when the key is missing and null only on
                    // an exception, so expose, click and skip are normally present even if empty.
                    JSONArray impressionArray = parseLinks(adObject, "impression_links");
                    JSONArray clickArray = parseLinks(adObject, "click_links");
                    JSONArray skipArray = parseLinks(adObject, "skip_links");
                    parseLinks(adObject, "close_links");
                    parseLinks(adObject, "video_play_links");
                    parseLinks(adObject, "video_finish_links");

                    // Yields pid, tpid and the four link groups unless building throws.
                    JSONObject downLoadArray = buildDownloadLinks(adObject,adConfig,context);

                    if (impressionArray != null) {
                        linksJsonObject.put("expose", impressionArray);
                    }
                    if (clickArray != null) {
                        linksJsonObject.put("click", clickArray);
                    }
                    if (skipArray != null) {
                        linksJsonObject.put("skip", skipArray);
                    }

                    if (downLoadArray != null) {
                        linksJsonObject.put("download", downLoadArray);
                    }
                    JSONArray awakenArray = parseLinks(adObject, "awaken_links");
                    if (awakenArray != null) {
                        linksJsonObject.put("deepsucc", awakenArray);
                    }
                    // Example result:
                    // {"expose":["get>>u1"],"click":[],"skip":[],"download":{...},"deepsucc":[]}.
                    // If any step throws, trackingLinks is not assigned and the item is still
                    // built.
                    adItem.trackingLinks = linksJsonObject.toString();

                } catch (Exception e) {
                    e.printStackTrace();
                }




                BaseNativeAd itemAd = null;
                // Type 2 gives no ad when the config has blockDownload set to 1; types other than
                // 1, 2 and 3 give none either, and a null itemAd is not added.
                switch (adItem.interactionType) {
                    case 2:
                        if (adConfig.blockDownload == 1) {
                            break;
                        }
                        itemAd = new DownloadAd(adItem, adConfig,context);
                        break;
                    case 1:
                        itemAd = new LandingPageAd(adItem, adConfig);
                        break;
                    case 3:
                        itemAd = new DeepLinkAd(adItem, adConfig);
                        break;
                }
                if (itemAd != null)
                    adResponseList.add(itemAd);

            }
        }
        return adResponseList;
    }


    /**
     * Copies the non-empty strings under key into a new array, each prefixed with "get>>"; for
     * example ["u1", ""] becomes ["get>>u1"].
     */
    private static JSONArray parseLinks(JSONObject adObject, String key) {
        try {
            JSONArray linksArray = new JSONArray();
            JSONArray array = adObject.optJSONArray(key);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    String url = array.optString(i, "");
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    linksArray.put("get>>" + url);
                }
            }
            return linksArray;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }



    /**
     * Builds {pid, tpid, startdownload, download, startinstall, install} from the download_links,
     * downloaded_links, install_links and installed_links arrays, paired with event codes "4",
     * "10", "5" and "11"; a group whose builder returned null is left out.
     */
    private static JSONObject buildDownloadLinks(JSONObject adObject, AdConfig mConfig, Context context) {

        JSONObject clickDownloadJsonObject = buildTrackingLinks(adObject, "4", "download_links", mConfig, context);
        JSONObject finishDownloadJsonObject = buildTrackingLinks(adObject, "10", "downloaded_links", mConfig, context);
        JSONObject clickInstallJsonObject = buildTrackingLinks(adObject, "5", "install_links", mConfig, context);
        JSONObject finishInstallJsonObject = buildTrackingLinks(adObject, "11", "installed_links", mConfig, context);

        try {
            JSONObject linksJsonObject = new JSONObject();
            linksJsonObject.put("pid", mConfig.pid);
            linksJsonObject.put("tpid", mConfig.tpid);
            if (clickDownloadJsonObject != null) {
                linksJsonObject.put("startdownload", clickDownloadJsonObject);
            }
            if (finishDownloadJsonObject != null) {
                linksJsonObject.put("download", finishDownloadJsonObject);
            }
            if (clickInstallJsonObject != null) {
                linksJsonObject.put("startinstall", clickInstallJsonObject);
            }
            if (finishInstallJsonObject != null) {
                linksJsonObject.put("install", finishInstallJsonObject);
            }
            return linksJsonObject;
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns {"url": [...]} whose first element is "post>>" + request URL + ">>" + request body
     * from a TrackingRequest for eventType, followed by the reply's non-empty URLs under key with
     * a "get>>" prefix; any exception, including one from the request, yields null.
     */
    private static JSONObject buildTrackingLinks(JSONObject adObject, String eventType, String key, AdConfig mConfig, Context context) {
        try {
            JSONArray linksArray = new JSONArray();

            TrackingRequest report = new TrackingRequest(eventType, mConfig, "");
            String postLink = report.getUrl(context) + ">>" + report.getBody(context).toString();
            linksArray.put("post>>" + postLink);

            JSONArray array = adObject.optJSONArray(key);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    String url = array.optString(i, "");
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    linksArray.put("get>>" + url);
                }
            }
            JSONObject trackingLinks = new JSONObject();
            trackingLinks.put("url", linksArray);
            return trackingLinks;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
