/*
 * Base for splash ad adapters. start2 records the request and clears adLoaded. A subclass reports
 * each platform result through handleLoadResult, which sets adLoaded only on success, and
 * reportMonitor sends its event only while adLoaded is set.
 */
package com.solnotec.adadapter.template.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.solnotec.adadapter.BaseAdAdapter;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.network.EventTracker;
import com.solnotec.pb.api.SdkConfig;

import java.util.HashMap;
import java.util.Map;

public abstract class SplashAdapter extends BaseAdAdapter {
    /**
     * 广告事件回调
     */
    protected SplashEventListener2 listener;
    protected UniteAdParams adParams;
    protected ViewGroup container;
    protected int slot;
    public String logTag = "------SplashManager_lm";
    protected boolean adLoaded = false;
    protected String placementId = "";
    protected long showTime = 0;

    protected boolean biddingEnabled = false;
    protected long startTime = 0;


    /**
     * 展示广告
     */
    public void onShow(){

    }


    /**
     * init3 runs first with the placement id, before any field here is set. Clearing adLoaded
     * keeps a load from an earlier start2 call from counting for this one.
     */
    public void start2(Activity activity, SdkConfig sdkConfig, int slot, UniteAdParams adParams, ViewGroup container, SplashEventListener2 listener) {
        init3(activity, adParams.placementId);
        this.placementId = adParams.placementId;
        this.adParams = adParams;
        this.container = container;
        this.slot = slot;
        this.listener = listener;
        adLoaded = false;

    }

    /**
     * 监测上报
     */
    protected void reportMonitor(String sdkSource) {
        // Nothing is sent before a load has succeeded; ad_type "1" and monitor_show_error "0" are
        // always the same.
        if (adLoaded) {
            Map<String, String> map = new HashMap<>();
            map.put("ad_type", "1");
            map.put("ads_slot_id", placementId);
            map.put("platform_name", sdkSource);
            map.put("monitor_show_error", "0");
            EventTracker.getInstance(activity).track("monitor_md", map);
        }
    }

    /**
     * Example: with a config bid price of 100, a bidding result of 80 goes to filterBelowFloor and
     * leaves adLoaded as it was. A result of 80 without bidding, or 120 with it, sets adLoaded and
     * reports success with that price. Without a listener nothing happens.
     */
    protected void handleLoadResult(boolean isBidding, SdkConfig config, long price) {
        if (listener != null) {
            // bidding enable 平台价格要小于floor 即是低价
            if (isBidding && price < config.getBidPrice()) {
                filterBelowFloor(listener, config);
            } else {
                adLoaded = true;
                listener.onAdLoadSuccess(config, price);
            }
        }
    }

}
