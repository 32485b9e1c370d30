// Stand-in for the Yue mediation ad SDK (com.yuemediation.yuead): init and the ad factory.
package com.yuemediation.yuead.adbase;

import android.content.Context;

import com.yuemediation.yuead.adapter.INative.YueRewardAd;
import com.yuemediation.yuead.adapter.INative.YueSplashAd;

public class YueAdUtil {
    private static final AdManager MANAGER = new AdManager();

    public static void initAd(Context context, String appId, String secret) {
    }

    public static AdManager getAdManager() {
        return MANAGER;
    }

    public static class AdManager {
        public YueSplashAd createSplashAd() {
            return new YueSplashAd();
        }

        public YueRewardAd createRewardAd() {
            return new YueRewardAd();
        }
    }
}
