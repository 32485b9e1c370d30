/*
 * Reports whether a given ad platform's SDK is present in the app by loading one known class from
 * that SDK with Class.forName. The answer for each platform is cached in a static map on the first
 * query, so later calls never probe the classpath again. All access goes through a lock on the
 * class object. Platforms with no listed class, and any probe that throws, are cached as
 * unavailable.
 */
package com.solnotec.bean;

import com.solnotec.pb.api.SdkConfig;

import java.util.HashMap;

public class SDKStatus {

    /**
     * Cache of probe results keyed by platform. No entry means not yet probed, true means the SDK
     * class loaded, and false means it did not or the platform has no listed class.
     */
    private static HashMap<SdkConfig.Platform, Boolean> platformStatus = new HashMap<>();

    public static boolean isPlatformCanload(SdkConfig.Platform platform) {
        // The lock makes check-then-put atomic, so two threads never probe the same platform at
        // once and the HashMap is never written concurrently.
        synchronized (SDKStatus.class) {
            if(platformStatus.get(platform)==null){
                try {
                    if (SdkConfig.Platform.PANGLE==platform) {
                        Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                        platformStatus.put(platform, true);
                    } else if (SdkConfig.Platform.GDT==platform) {
                        Class.forName("com.qq.e.comm.managers.GDTAdSdk");
                        platformStatus.put(platform, true);
                    } else if (SdkConfig.Platform.KUAISHOU ==platform) {
                        Class.forName("com.kwad.sdk.api.KsAdSDK");
                        platformStatus.put(platform, true);
                    } else if (SdkConfig.Platform.JINGMEI==platform) {
                        Class.forName("com.jd.ad.sdk.JadYunSdk");
                        platformStatus.put(platform, true);
                    } else if(SdkConfig.Platform.UBIX==platform){
                        Class.forName("com.ubix.UbixAdManger");
                        platformStatus.put(platform, true);
                    }else if(SdkConfig.Platform.BAIDU==platform){
                        Class.forName("com.baidu.mobads.sdk.api.BDAdConfig");
                        platformStatus.put(platform, true);
                    }else if(SdkConfig.Platform.SIGMOB==platform){
                        Class.forName("com.sigmob.windad.WindAds");
                        platformStatus.put(platform, true);
                    }else if(SdkConfig.Platform.HUAWEI ==platform){
                        Class.forName("com.huawei.hms.ads.HwAds");
                        platformStatus.put(platform, true);
                    }else if(SdkConfig.Platform.ADHUB==platform){
                        Class.forName("com.beizi.fusion.BeiZis");
                        platformStatus.put(platform, true);
                    }else if(SdkConfig.Platform.Lenovo==platform){
                        Class.forName("com.lenovo.sdk.open.QcSDK");
                        platformStatus.put(platform, true);
                    }else if(SdkConfig.Platform.OPPO==platform){
                        Class.forName("com.heytap.msp.mobad.api.MobAdManager");
                        platformStatus.put(platform, true);
                    }else if(SdkConfig.Platform.NOW==platform){
                        Class.forName("com.ubixnow.core.api.UMNAdManager");
                        platformStatus.put(platform, true);
                    } else {
                        platformStatus.put(platform, false);
                    }
                } catch (Exception e) {
                    // Class.forName throws ClassNotFoundException when the SDK is absent. The
                    // false result is cached, so a platform found missing stays missing for the
                    // life of the process.
                    platformStatus.put(platform, false);
                }
            }
            // Unboxes the cached Boolean and treats a missing entry as false.
            return platformStatus != null && platformStatus.get(platform) != null
                    && platformStatus.get(platform);
        }
    }
}
