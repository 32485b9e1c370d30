/*
 * Implements the LuckyCat log service callbacks. It adds version, app and login fields to event
 * and URL parameters, sends log lines on to AdLogger and passes monitor events to MonitorReporter.
 * Each method works on the object or map that the caller passes in and keeps no state of its own.
 */
package com.bytedance.pangrowth.reward.core.helper

import android.util.Log
import com.bytedance.pangrowthsdk.luckycat.api.basic.log.ILogService
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.ug.product.luckycat.impl.config.LuckyCatToBConfigManager
import com.bytedance.ug.sdk.luckycat.api.LuckyCatSDK
import org.json.JSONException
import org.json.JSONObject

class LogServiceImpl : ILogService {
    override fun addApplogCommonParams(params: JSONObject) {
        // A JSONException from any put skips the puts after it, while fields already added stay in
        // params.
        try {
            params.put("pangrowth_luckycat_version", "1.0.1.0")
            params.put("pangrowth_luckycat_version_code", LuckyCatSDK.VERSION_CODE.toString())
            params.put("pangrowth_luckycat_version_name", LuckyCatSDK.VERSION_NAME)
            params.put("app_id", RedPackageManager.getRedConfig().getmAppId())
            // Login state is sent as 1 or 0 rather than as a JSON boolean.
            params.put("is_loggedin", if (LuckyCatToBConfigManager.getInstance().isLogin) 1 else 0)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun addUrlCommonParams(params: MutableMap<String, String>) {
        params["pangrowth_luckycat_version_code"] = LuckyCatSDK.VERSION_CODE.toString()
        params["pangrowth_luckycat_version_name"] = LuckyCatSDK.VERSION_NAME
        // The ad SDK version is read on every call, so TTAdSdk's ad manager must be reachable
        // whenever URL parameters are built.
        val adSdkVersion = TTAdSdk.getAdManager().sdkVersion
        params["pangrowth_ad_version"] = adSdkVersion
    }

    override fun onALogEvent(level: Int, tag: String, msg: String?, tr: Throwable?) {
        AdLogger.log(level, tag, msg, tr)
    }

    /**
     * When a dimension map is given, the version key is written into the caller's own map, so that
     * same map reaches MonitorReporter with the key added.
     */
    override fun onMonitorEvent(serviceName: String?, dimension: MutableMap<String, String>?, metric: MutableMap<String, Double>?) {
        (dimension ?: HashMap<String, String>())["pangrowth_luckycat_version"] = LuckyCatSDK.VERSION_CODE.toString()

        Log.d("RedLogImpl", "event = $serviceName dimension = $dimension metric = $metric")

        MonitorReporter.report(serviceName, dimension, metric)
    }

    companion object
}
