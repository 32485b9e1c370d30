// Stand-in for the Huawei Ads kit (com.huawei.hms.ads): display callbacks of a splash (override the ones needed).
package com.huawei.hms.ads.splash;

public class SplashAdDisplayListener {
    public void onAdShowed() {
    }

    public void onAdClick() {
    }
}
