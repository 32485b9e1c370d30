/*
 * Base for ad adapters. It stores the Activity at init and offers empty hooks for loading, bid
 * price and bid result, which subclasses override. It also shares helpers for reporting a
 * below-floor bid and for logging only when debug is on.
 */
package com.solnotec.adadapter;

import android.app.Activity;

import com.ubix.util.ULog;
import com.solnotec.UniteAdInitManger;
import com.solnotec.bean.ErrorInfo;
import com.solnotec.pb.api.SdkConfig;

public abstract class BaseAdAdapter {
    /**
     * Built from the runtime subclass name, e.g. a subclass FooAdapter gets "FooAdapter----".
     */
    protected String tag = "" + getClass().getSimpleName() + "----";
    protected Activity activity;

    public void init3(Activity activity, String appId) {
        this.activity = activity;
    }

    public void loadAd2() {
    }

    public void onBidPrice(double price) {

    }

    //竞价价格低于底价时，回调过滤错误
    protected void filterBelowFloor(IBaseListener mAdListener, SdkConfig adConfig) {
        try {
            logDebug(tag, "");
            mAdListener.onError(new ErrorInfo(-4004, "bidding价格低于设置的底价，被过滤" + adConfig.getPlatformId().name(), adConfig, "dataError"));
        } catch (Exception ignored) {
        }
    }

    public void onBidResult(Double win_price, String currency, String loss_reason) {

    }

    /**
     * Prints only while UniteAdInitManger.debugEnabled is true.
     */
    public void logDebug(String tag, String logStr) {
        if (UniteAdInitManger.debugEnabled)
            ULog.eNoClassName(tag, logStr);
    }
}
