package com.solnotec.network;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.ubix.util.AndroidUtils;
import com.solnotec.UniteAdInitManger;
import com.solnotec.adadapter.AdSourceConfig;
import com.solnotec.adadapter.template.BaseAdManager;
import com.solnotec.pb.api.Response;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.PriceParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the string attribute maps passed to EventTracker.track. Every value is stringified, and
 * each builder returns a fresh mutable HashMap that callers may add to.
 */
public class AdEventParams {

    /**
     * Strategy keys appear only when a strategy is given. ad_request_id is always put, even when
     * null. Any failure is reported as a monitor_md event, and the partly filled map is still
     * returned.
     */
    public final static Map<String, String> getBaseMap(String mAdRequestId, Context context, Response.Strategy mStrategyInfo) {
        Map<String, String> attrs = new HashMap<>();
        try {
            if (mStrategyInfo != null) {
                attrs.put("ad_slot_id", mStrategyInfo.getMediationSlotId());
                attrs.put("ad_type", mStrategyInfo.getAdType() + "");
                attrs.put("ad_timeout", mStrategyInfo.getTotalTimeout() + "");
                attrs.put("ad_strategy_id", mStrategyInfo.getStrategyId() + "");
                attrs.put("ab_test_id", mStrategyInfo.getTestId() + "");
                attrs.put("ab_test_group", mStrategyInfo.getAB());

            }
            attrs.put("ad_request_id", mAdRequestId);
            if (context != null) {
                // 屏幕方向获取失败时只打印异常，不上报
                try {
                    // Landscape maps to "2"; portrait, square or undefined orientation all map to
                    // "1".
                    attrs.put("creative_orient", context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "2" : "1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventTracker.getInstance(AndroidUtils.getContext()).track("monitor_md", getExceptionParams(e,"getBaseMap"));

        }
        return attrs;
    }

    /**
     * Adds the per-source fields to the base map. With a null config, only the base keys come
     * back.
     */
    public final static Map<String, String> getConfigParams(Context context, String requestId, Response.Strategy currentStrategy, SdkConfig config) {

        Map<String, String> attrs = getBaseMap(requestId, context, currentStrategy);
        if (config == null) return attrs;
        try {
            if (config.getBidPrice() > 0 && PriceParser.parseLong((BaseAdManager.successBiddingPrice))<=0) {
                attrs.put("ads_floor_cpm", config.getBidPrice() + "");
            }
            int status = (PriceParser.parseLong((BaseAdManager.successBiddingPrice))>0 ) ? 1 : 2; // 有竞价成功价格时为1，否则为2
            // The floor price is reported whenever no winning bid parses above zero;
            // getBidClickParams reports the winning price instead.
            if (PriceParser.parseLong((BaseAdManager.successBiddingPrice))<=0) {
                attrs.put("ads_floor_cpm", config.getBidPrice() + "");
            }
            int count = 1;  // 初始化 count 为 1

            int failed = 1;
            if (currentStrategy != null) {
                // Example: 7 sources at concurrency 3 give count = 7 / 3 = 2 and failed = 7 % 3 =
                // 1. With concurrency 0 or less, count is the source count and failed stays 1.
                count = currentStrategy.getConcurrentCount() > 0 ?  currentStrategy.getWaterfallAdSourcesCount()/currentStrategy.getConcurrentCount() :  currentStrategy.getWaterfallAdSourcesCount();
                if (currentStrategy.getConcurrentCount() > 0) {
                    failed = currentStrategy.getWaterfallAdSourcesCount() % currentStrategy.getConcurrentCount();
                }
                attrs.put("ads_timeout", "" + currentStrategy.getParallelTimeout());
            }


            // Format is status:count:failed. For example, "2:2:1" means no winning bid, 7 sources
            // and concurrency 3.
            attrs.put("ad_layout_info", status+":"+count+":"+failed);

            attrs.put("ads_id", config.getPlatformIdValue() + "");
            attrs.put("ads_app_id", config.getAppId());
            attrs.put("ads_slot_id", config.getSlotId());

        } catch (Exception e) {
            // Failures here are only printed; keys put before the failure stay in the map.
            e.printStackTrace();
        }
        return attrs;
    }

    public final static Map<String, String> getDefaultParams(Context context, String adRequestId, Response.Strategy mStrategyInfo, SdkConfig mConfig) {

        return getConfigParams(context, adRequestId, mStrategyInfo, mConfig);
    }

    public final static Map<String, String>  getAdsParams(AdSourceConfig config, String requestId) {
        // config must be non-null. ads_id carries requestId, ads_app_id carries config.slotId, and
        // status_code is fixed at 200.
        Map<String, String> attrs = new HashMap<>();
        attrs.put("ads_id", requestId);
        attrs.put("ads_app_id", config.slotId);
        attrs.put("status_code", 200 + "");
        return attrs;
    }

    public final static Map<String, String> getDefaultStatusParams(Context context, String adRequestId, Response.Strategy mStrategyInfo, SdkConfig mConfig, int statusCode, long time) {

        return getConfigStatusParams(context, adRequestId, mStrategyInfo, mConfig, statusCode, time);
    }


    public final static Map<String, String>  getConfigClickParams(Context context, String adRequestId, Response.Strategy mStrategyInfo, SdkConfig mConfig, String trigger) {
        Map<String, String> attrs = getConfigParams(context, adRequestId, mStrategyInfo, mConfig);
        attrs.put("status_code", 200 + "");
        attrs.put("click_trigger", trigger);
        return attrs;
    }

    public final static Map<String, String>  getConfigStatusParams(Context context, String adRequestId, Response.Strategy mStrategyInfo, SdkConfig mConfig, int statusCode, long time) {
        // time is a start timestamp in epoch ms. For example, a start of 1000 and a current time
        // of 1450 give duration "450".
        Map<String, String> attrs = getConfigParams(context, adRequestId, mStrategyInfo, mConfig);
        attrs.put("status_code", statusCode + "");
        attrs.put("duration", (System.currentTimeMillis() - time) + "");

        return attrs;
    }

    /**
     * cpm 点击
     */
    public final static Map<String, String>  getBidClickParams(Context context, String adRequestId, Response.Strategy mStrategyInfo, SdkConfig mConfig, String clickTrigger) {
        // ads_bid_cpm is added only when the winning bid price parses above zero.
        Map<String, String> attrs = getConfigParams(context, adRequestId, mStrategyInfo, mConfig);
        if (PriceParser.parseLong((BaseAdManager.successBiddingPrice))>0 ) {
            attrs.put("ads_bid_cpm", BaseAdManager.successBiddingPrice + "");
        }
        attrs.put("click_trigger", clickTrigger);
        return attrs;
    }


    /**
     * 点击
     */
    public final static Map<String, String>  getClickParams(Context context, String adRequestId, Response.Strategy mStrategyInfo, SdkConfig mConfig) {
        Map<String, String> attrs = getConfigParams(context, adRequestId, mStrategyInfo, mConfig);

        attrs.put("click_trigger", "click");
        return attrs;
    }

    public final static Map<String, String>  getStatusDurationParams(Context context, String adRequestId, Response.Strategy mStrategyInfo, SdkConfig mConfig, int statusCode, long duration) {
        // The duration argument is used as a start timestamp in epoch ms; the reported value is
        // the elapsed ms.
        Map<String, String> attrs = getConfigParams(context, adRequestId, mStrategyInfo, mConfig);
        attrs.put("status_code", statusCode + "");
        attrs.put("duration", (System.currentTimeMillis() - duration) + "");
        return attrs;
    }


    public final static Map<String, String>  getStatusMsgParams(Context context, String adRequestId, Response.Strategy mStrategyInfo, SdkConfig mConfig, int statusCode, String error, long duration) {
        Map<String, String> attrs = getConfigParams(context, adRequestId, mStrategyInfo, mConfig);
        attrs.put("status_code", statusCode + "");

        // A null or empty error is reported as "UNKNOWN".
        attrs.put("status_msg", TextUtils.isEmpty(error)? "UNKNOWN":error);
        attrs.put("duration", (System.currentTimeMillis() - duration) + "");

        return attrs;
    }


    /**
     * 给一些通用消息码用
     */
    public static Map<String, String> getRequestStatusParams(String errorCode, String requestId, int adType, String slotId) {
        Map<String, String> params = new HashMap<>();
        params.put("ad_request_id", requestId);
        // String concatenation turns a null appId into the text "null".
        params.put("ads_app_id", UniteAdInitManger.appId+"");
        params.put("status_type", errorCode);
        params.put("ad_type", adType + "");

        params.put("ad_slot_id", slotId);
        return params;
    }

    /**
     * 给一些通用消息码用
     */
    public static Map<String, String> getMonitorParams(String statusType, String requestId, String adType, String slotId, String statusCode, String errorMsg) {
        Map<String, String> params = new HashMap<>();
        params.put("ad_request_id", requestId);
        params.put("ads_app_id", UniteAdInitManger.appId+"");
        params.put("status_code", statusCode);
        params.put("status_type", statusType);
        params.put("status_msg", errorMsg);

        // ad_type is put only when PriceParser yields a value above zero; otherwise the key is
        // absent.
        if (PriceParser.parseLong((adType))>0) {
            params.put("ad_type",adType);
        }

        params.put("ad_slot_id", slotId);
        return params;
    }

    /**
     * 给一些通用消息码用
     */
    public static Map<String, String> getRequestTypeParams(String statusType, String requestId, String adType, String slotId) {
        Map<String, String> params = new HashMap<>();
        params.put("ad_request_id", requestId);
        // status_type is left out when null or empty, but ad_type is put as given, even when null.
        if (!TextUtils.isEmpty(statusType)) {
            params.put("status_type", statusType);
        }
        params.put("ad_type",adType);



        return params;
    }


    /**
     * 给一些通用消息码用
     */
    public static Map<String, String> getErrorParams(String error, String posValue) {
        Map<String, String> params = new HashMap<>();
        // status_msg is left out for a null error but kept when the error is empty.
        if (error != null ) {
            params.put("status_msg", error);
        }
        params.put("error_pos", posValue);
        return params;
    }

    /**
     * 给一些通用消息码用
     */
    public static Map<String, String> getExceptionParams(Exception e, String posValue) {
        Map<String, String> params = new HashMap<>();
        params.put("status_type", "monitor_md_exception");
        // getMessage() may return null, which is then stored as the status_msg value.
        params.put("status_msg", e != null?e.getMessage():"exception null");
        params.put("error_pos", posValue);
        return params;
    }


    public static final Map<String, String> getAdParamsWithType(Activity context,String adRequestId, Response.Strategy mStrategyInfo, int adType) {
        Map<String, String> params = getBaseMap(adRequestId,context,mStrategyInfo);
        // These defaults matter only when no strategy was given, since getBaseMap otherwise fills
        // both keys. An empty slot id is reported as "UNKNOWN".
        if (TextUtils.isEmpty(params.get("ad_type"))) {
            params.put("ad_type", adType+ "");
        }
        if (TextUtils.isEmpty(params.get("ad_slot_id"))) {
            params.put("ad_slot_id", "UNKNOWN");
        }

        return params;
    }
}
